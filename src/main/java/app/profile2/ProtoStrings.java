/*
 * Mixed utilities. escapeBytes renders a protobuf byte string as printable text with C-style
 * escapes. The other methods are Compose helpers that remember a saveable scroll position and add
 * scroll handling and layout to a modifier chain. scrollModifier is the vertical case of
 * scrollModifierOrientation.
 */
package app.profile2;

import androidx.compose.foundation.ScrollingLayoutElement;

import app.function.Function0;
import app.gestures.Orientation;
import app.runtime.Composer;
import app.runtime.ComposerCompanion;
import app.camera.impl.TaggedHolder;
import app.scroll.ScrollLambda;
import app.scroll.ScrollPosition;
import app.ui.ModifierChain;

public abstract class ProtoStrings {
    public static String escapeBytes(final androidx.datastore.preferences.protobuf.g_2 bytes) {
        // The size is only the starting capacity, since an escaped byte can take up to four
        // characters.
        final StringBuilder sb = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); ++i) {
            final byte c = bytes.c(i);
            switch (c) {
                case 34: {
                    sb.append("\\\"");
                    break;
                }
                case 13: {
                    sb.append("\\r");
                    break;
                }
                case 12: {
                    sb.append("\\f");
                    break;
                }
                case 11: {
                    sb.append("\\v");
                    break;
                }
                case 10: {
                    sb.append("\\n");
                    break;
                }
                case 9: {
                    sb.append("\\t");
                    break;
                }
                case 8: {
                    sb.append("\\b");
                    break;
                }
                case 7: {
                    sb.append("\\a");
                    break;
                }
                case 92: {
                    sb.append("\\\\");
                    break;
                }
                case 39: {
                    sb.append("\\'");
                    break;
                }
                default: {
                    if (c >= 32 && c <= 126) {
                        sb.append((char)c);
                        break;
                    }
                    // Octal escape for non-printable bytes
                    sb.append('\\');
                    // Bytes are signed, so a byte with its high bit set arrives negative, but
                    // masking each shifted part to 2, 3 and 3 bits still yields its three octal
                    // digits. For example, c = -1 gives 3, 7, 7, written as \377, and 0 gives
                    // \000.
                    sb.append((char)((c >>> 6 & 0x3) + 48));
                    sb.append((char)((c >>> 3 & 0x7) + 48));
                    sb.append((char)((c & 0x7) + 48));
                    break;
                }
            }
        }
        return sb.toString();
    }

    public static final ScrollPosition rememberScrollState(final Composer composer) {
        final Object[] array = new Object[0];
        final TaggedHolder holder = ScrollPosition.holder;
        // Compose matches remembered slots by call position, so changed and rememberedValue must
        // be called in this order on every composition.
        final boolean changed = composer.changed(0);
        Object remembered = composer.rememberedValue();
        if (changed || remembered == ComposerCompanion.EMPTY) {
            // The factory is created only on the first composition or when changed reports a
            // difference, then stored so that later compositions reuse it.
            remembered = new ScrollLambda(0, 2);
            composer.updateRememberedValue(remembered);
        }
        return (ScrollPosition)RememberSaveableUtils.rememberSaveableWithKeys(array, holder, (Function0)remembered, composer, 0, 4);
    }

    public static ModifierChain scrollModifierOrientation(final ModifierChain modifierChain, final ScrollPosition scrollPosition, final boolean vertical) {
        // The orientation follows the vertical flag, and the scroll position's interactionSource
        // is passed along; a ScrollingLayoutElement with the same position and flag is chained
        // after.
        return androidx.compose.foundation.a_2.h(modifierChain, scrollPosition, vertical ? Orientation.Vertical : Orientation.Horizontal, true, null, scrollPosition.interactionSource, true, null, null).then(new ScrollingLayoutElement(scrollPosition, vertical));
    }

    public static ModifierChain scrollModifier(final ModifierChain modifierChain, final ScrollPosition scrollPosition) {
        return scrollModifierOrientation(modifierChain, scrollPosition, true);
    }
}
