package app.preview;

import app.graphics.Painter;

/**
 * Supplies a Painter. Implementations may return null, as EmptyToken does.
 */
public interface TokenProvider {
 Painter getToken();
}
