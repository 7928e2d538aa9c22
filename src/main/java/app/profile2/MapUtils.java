/*
 * Static helpers that treat a SimpleArrayMap as a multimap, plus lazily created process-wide
 * singletons. A key maps to a single value or, once it holds two distinct values, to a
 * ValueCollection. mergePut builds that shape, and removeMapping and removeValue take it apart,
 * dropping the key once no value is left. Each get*Instance method uses double-checked locking on
 * the target class.
 */
package app.profile2;

import android.os.Handler;
import android.os.Looper;

import app.collection.MapMetadata;
import app.collection.SimpleArrayMap;
import app.collection.ValueCollection;
import app.scheduling.HandlerHolder;
import app.scheduling.SchedulerHandler;
import app.scheduling.SharedCache;
import app.scheduling.SharedPool;
import app.scheduling.SharedScheduler;

public abstract class MapUtils {
    // Stores the value under the key; several values for one key are collected in a ValueCollection.
    public static final void mergePut(final SimpleArrayMap map, final Object key, final Object value) {
        // indexOf gives the slot of a present key and a negative code otherwise, turned into an
        // insertion slot with ~ below.
        final int index = map.indexOf(key);
        final boolean absent = index < 0;
        Object existing;
        if (absent) {
            existing = null;
        }
        else {
            existing = map.values[index];
        }
        Object merged;
        if (existing != null) {
            if (existing instanceof ValueCollection) {
                final Object collection = existing;
                ((ValueCollection)collection).add(value);
                merged = collection;
            }
            else if (existing != value) {
                merged = new ValueCollection();
                ((ValueCollection)merged).add(existing);
                ((ValueCollection)merged).add(value);
            }
            else {
                merged = existing;
            }
        }
        else {
            merged = value;
        }
        if (absent) {
            // For example, an index of -4 gives insertion slot 3.
            final int insertionIndex = ~index;
            map.keys[insertionIndex] = key;
            map.values[insertionIndex] = merged;
        }
        else {
            map.values[index] = merged;
        }
    }

    public static SimpleArrayMap newArrayMap() {
        long[] empty = MapMetadata.EMPTY;
        return new SimpleArrayMap();
    }

    public static SharedCache getCacheInstance() {
        if (SharedCache.instance != null) {
            return SharedCache.instance;
        }
        synchronized (SharedCache.class) {
            // Checked again under the lock because another thread may have created the instance
            // between the first check and taking the lock.
            if (SharedCache.instance == null) {
                SharedCache.instance = new SharedCache(0);
            }
            return SharedCache.instance;
        }
    }

    public static SharedPool getPoolInstance() {
        if (SharedPool.instance != null) {
            return SharedPool.instance;
        }
        synchronized (SharedPool.class) {
            if (SharedPool.instance == null) {
                SharedPool.instance = new SharedPool(0);
            }
            return SharedPool.instance;
        }
    }

    public static SharedScheduler getSchedulerInstance() {
        if (SharedScheduler.instance != null) {
            return SharedScheduler.instance;
        }
        synchronized (SharedScheduler.class) {
            if (SharedScheduler.instance == null) {
                SharedScheduler.instance = new SharedScheduler();
            }
            return SharedScheduler.instance;
        }
    }

    public static SchedulerHandler getHandlerInstance() {
        if (HandlerHolder.instance != null) {
            return HandlerHolder.instance;
        }
        synchronized (HandlerHolder.class) {
            if (HandlerHolder.instance == null) {
                // The handler is bound to the main looper.
                HandlerHolder.instance = new SchedulerHandler(new Handler(Looper.getMainLooper()));
            }
            return HandlerHolder.instance;
        }
    }

    /**
     * Returns true only if the value was found for the key; a collection loses that value, and the
     * key is removed once the collection is empty.
     */
    public static final boolean removeMapping(final SimpleArrayMap map, final Object key, final Object value) {
        final Object stored = map.get(key);
        if (stored == null) {
            return false;
        }
        if (stored instanceof ValueCollection) {
            final ValueCollection valueCollection = (ValueCollection)stored;
            final boolean remove = valueCollection.remove(value);
            if (remove && valueCollection.isEmpty()) {
                map.remove(key);
            }
            return remove;
        }
        // A single stored value is matched with equals, whereas mergePut compares by identity.
        if (stored.equals(value)) {
            map.remove(key);
            return true;
        }
        return false;
    }

    /**
     * Removes the value from every key by scanning the slots marked in map.hashes; a key whose
     * single value is the same object, or whose collection is empty afterwards, is removed.
     */
    public static final void removeValue(final SimpleArrayMap map, final Object value) {
        final long[] hashes = map.hashes;
        // Each long holds eight one-byte slot markers; a hashes length under 2 means there is
        // nothing to scan.
        final int lastGroup = hashes.length - 2;
        if (lastGroup < 0) {
            return;
        }
        int groupIndex = 0;
        while (true) {
            long group = hashes[groupIndex];
            // Skip groups that hold no occupied slot.
            if ((~group << 7 & group & 0x8080808080808080L) != 0x8080808080808080L) {
                // This gives 8 for groups before lastGroup and 7 for lastGroup itself. With
                // lastGroup 1: at group 0, ~(0 - 1) = 0 and 0 >>> 31 = 0, giving 8; at group 1, ~0
                // = -1 and -1 >>> 31 = 1, giving 7.
                final int slotCount = 8 - (~(groupIndex - lastGroup) >>> 31);
                for (int slot = 0; slot < slotCount; ++slot) {
                    // A low byte below 128 marks an occupied slot; group is a local copy, so
                    // removeAt does not change the markers read for this group.
                    if ((0xFFL & group) < 128L) {
                        final int index = (groupIndex << 3) + slot;
                        final Object key = map.keys[index];
                        final Object stored = map.values[index];
                        boolean empty;
                        if (stored instanceof ValueCollection) {
                            final ValueCollection valueCollection = (ValueCollection)stored;
                            valueCollection.remove(value);
                            empty = valueCollection.isEmpty();
                        }
                        else {
                            empty = (stored == value);
                        }
                        if (empty) {
                            map.removeAt(index);
                        }
                    }
                    group >>= 8;
                }
                // Only the last group scans fewer than 8 slots, so finishing it ends the scan.
                if (slotCount != 8) {
                    return;
                }
            }
            if (groupIndex == lastGroup) {
                break;
            }
            ++groupIndex;
        }
    }
}
