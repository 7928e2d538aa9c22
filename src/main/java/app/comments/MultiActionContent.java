/*
 * Stores up to two objects and, when invoked with a Composer, casts them according to mode and
 * forwards them to one screen function with a constant b_2.C value; the second invoke argument is
 * never read. The four-argument constructor accepts any mode, while the three-argument one always
 * gives mode 4. Mode 4, like any other unlisted mode, lands in the default branch, which casts
 * both objects to Function0.
 */
package app.comments;

import app.profile2.ActionScreens;
import app.profile2.ArticleComposables;
import app.profile2.AuthFormScreen;
import app.profile2.CameraScanScreen;
import app.profile2.DialogContent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import v1.b_2;
import lorvenix.core.Article;
import lorvenix.core.MainApi;

/**
 * Dispatches on mode to one of five screens. The objects given to the constructor must match the
 * casts in their branch: 0 takes Article and Function0, 1 takes MainApi and Function0, 2 takes two
 * Strings, and 3 takes Function1 and Function0.
 */
public final class MultiActionContent implements Function2 {

    public final int mode;
    public final Object second;
    public final Object first;

    /**
     * The first int is never read; a mode of 4 or higher, or a negative one, reaches the default
     * branch, which needs Function0 objects in both slots.
     */
    public MultiActionContent(int ignored, int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    /**
     * Parameters are stored crosswise and read back crosswise: new MultiActionContent(a, b, 0)
     * sets second to a and first to b, and the default branch then calls TwoActionContent(a, b).
     */
    public MultiActionContent(Function0 second, Function0 first, int ignored) {
        this.mode = 4;
        this.second = second;
        this.first = first;
    }

    @Override
    public final Object invoke(Object obj, Object arg) {

        switch (this.mode) {

            case 0: {
                Article article = (Article) this.first;
                Function0 action = (Function0) this.second;
                Composer composer = (Composer) obj;

                ArticleComposables.ArticleItem(
                        article,
                        action,
                        composer,
                        b_2.C(1)
                );
                return Unit.INSTANCE;
            }

            case 1: {
                MainApi api = (MainApi) this.first;
                Function0 action2 = (Function0) this.second;
                Composer composer2 = (Composer) obj;

                AuthFormScreen.AuthFormContent(
                        api,
                        action2,
                        composer2,
                        b_2.C(1)
                );
                return Unit.INSTANCE;
            }

            case 2: {
                String left = (String) this.first;
                String right = (String) this.second;
                Composer composer3 = (Composer) obj;

                // Only this branch passes b_2.C(7); every other branch passes b_2.C(1).
                DialogContent.TwoColumnRow(
                        left,
                        right,
                        composer3,
                        b_2.C(7)
                );
                return Unit.INSTANCE;
            }

            case 3: {
                Function1 callback = (Function1) this.first;
                Function0 action4 = (Function0) this.second;
                Composer composer4 = (Composer) obj;

                CameraScanScreen.showCameraScanner(
                        callback,
                        action4,
                        composer4,
                        b_2.C(1)
                );
                return Unit.INSTANCE;
            }

            default: {
                // firstAction is read from the second field because the three-argument constructor
                // stored its first parameter there.
                Function0 firstAction = (Function0) this.second;
                Function0 secondAction = (Function0) this.first;
                Composer composer5 = (Composer) obj;

                ActionScreens.TwoActionContent(
                        firstAction,
                        secondAction,
                        composer5,
                        b_2.C(1)
                );
                return Unit.INSTANCE;
            }
        }
    }
}
