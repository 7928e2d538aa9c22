/*
 * Text-style local whose default value comes from DefaultValueProvider(5).
 */
package app.preview;

import app.composition.LocalTextStyle;
import app.profile.DefaultValueProvider;

public abstract class DefaultPalette {
 public static final LocalTextStyle DEFAULT_STYLE = new LocalTextStyle(new DefaultValueProvider(5));
}
