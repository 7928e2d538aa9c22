/*
 * Text-style local whose default value comes from DefaultValueProvider(6).
 */
package app.preview;

import app.composition.LocalTextStyle;
import app.profile.DefaultValueProvider;

public abstract class AltPalette {
 public static final LocalTextStyle ALT_STYLE = new LocalTextStyle(new DefaultValueProvider(6));
}
