/*
 * Source of an optional Painter; EmptyToken returns null here.
 */
package app.preview;

import androidx.compose.ui.graphics.painter.Painter;

public interface TokenProvider {
 Painter getToken();
}
