/*
 * Holds a single lazily created ContextCache for the whole process, built on the first getCache
 * call and returned to every later caller.
 */
package app.text;

import android.content.Context;

public final class SharedCache {
    public static final SharedCache INSTANCE;
    public ContextCache cache;

    static {
        SharedCache instance = new SharedCache();
        instance.cache = null;
        INSTANCE = instance;
    }

    public static ContextCache getCache(Context context) {
        SharedCache shared = SharedCache.INSTANCE;
        // Locking on INSTANCE stops two concurrent first callers from each building a cache; once
        // the cache exists, the context argument is ignored.
        synchronized(shared) {
            if(shared.cache == null) {
                // The application context is used when it is non-null, otherwise the given
                // context; a null context throws here, but only while no cache exists yet.
                Context appContext = context.getApplicationContext();
                if(appContext != null) {
                    context = context.getApplicationContext();
                }

                shared.cache = new ContextCache(context, false);
            }

            return shared.cache;
        }
    }
}
