/*
 * Supplies three Function2 singletons for a password input, chosen by index: two draw the key
 * icon, one tinted with the primary color and one untinted, and one draws a fixed hint text.
 * invoke casts its arguments to a Composer and a Number, applies the same skip test as
 * AccountScreenLambda, and returns Unit.INSTANCE on every path.
 */
package app.account;

import app.util.KeyIcon;

import kotlin.Unit;

import material.AppColors;
import material.ButtonComposable;
import material.LocalColors;
import material.TextKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class PasswordFieldLambda implements Function2 {
    public static final PasswordFieldLambda NewPasswordIcon = new PasswordFieldLambda(0);
    public static final PasswordFieldLambda NewPasswordIconUntinted = new PasswordFieldLambda(1);
    public static final PasswordFieldLambda NewPasswordHint = new PasswordFieldLambda(2);
    /**
     * Indices 0 and 1 have their own cases; 2 and any other value use the default text branch.
     */
    public final int index;

    public PasswordFieldLambda(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer;
        switch (this.index) {
            case 0:
                composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Same call as AccountScreenLambda index 8: the AppColors from
                    // LocalColors.localContentColor, its primary field, and last argument 4.
                    ButtonComposable.icon(KeyIcon.get(), null, null, ((AppColors) composer.consume(LocalColors.localContentColor)).primary, composer, 48, 4);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            case 1:
                composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // No color is read; 0L with last argument 12, as for the other untinted icons.
                    ButtonComposable.icon(KeyIcon.get(), null, null, 0L, composer, 48, 12);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            // Serves NewPasswordHint and every index other than 0 or 1.
            default:
                composer = (Composer) composerObject;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    TextKt.text("\u65b0\u5bc6\u7801\uff088\u2013128 \u4f4d\uff09", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    break;
                }
                composer.skipToGroupEnd();
                break;
        }
        return Unit.INSTANCE;
    }
}
