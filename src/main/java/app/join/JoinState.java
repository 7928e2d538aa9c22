/*
 * Shared join state; onImageAvailable drops frames once joinRequested is true.
 */
package app.join;

import app.net.Client;
import app.session.Session;
import java.util.concurrent.atomic.AtomicBoolean;

public final class JoinState {
    public final AtomicBoolean joinRequested = new AtomicBoolean(false);
    public Client client;
    public Session session;
}
