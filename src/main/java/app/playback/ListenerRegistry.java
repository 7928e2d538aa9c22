package app.playback;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The copy-on-write list lets iteration see a snapshot while other threads change the entries.
 */
public final class ListenerRegistry {
    public final CopyOnWriteArrayList suppliers = new CopyOnWriteArrayList<>();

    public ListenerRegistry() {
    }

    public ListenerRegistry(Runnable runnable) {
        new HashMap<>();
    }
}
