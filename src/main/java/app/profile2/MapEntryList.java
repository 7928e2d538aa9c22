/*
 * A read-only list view of an ArticleItemSerializer's entries, whose keys and values are
 * interleaved in keysAndValues. size reads the map's entryCount on each call.
 */
package app.profile2;

import java.util.AbstractMap;
import java.util.Objects;

public final class MapEntryList extends ImmutableSequence {
    public final ArticleItemSerializer map;

    public MapEntryList(final ArticleItemSerializer map) {
        super();
        this.map = map;
    }

    @Override
    public final Object get(final int index) {
        final ArticleItemSerializer map = this.map;
        IndexChecks.checkIndex(index, map.entryCount);
        final Object[] keysAndValues = map.keysAndValues;
        // Entry i's key is at 2i and its value at 2i+1; for example, index 3 reads slots 6 and 7.
        // A null key or value throws NullPointerException.
        final int keyIndex = index << 1;
        Objects.requireNonNull(keysAndValues[keyIndex]);
        Objects.requireNonNull(map.keysAndValues[keyIndex + 1]);
        return new AbstractMap.SimpleImmutableEntry<>(map.keysAndValues[keyIndex], map.keysAndValues[keyIndex + 1]);
    }

    @Override
    public final int size() {
        return this.map.entryCount;
    }
}
