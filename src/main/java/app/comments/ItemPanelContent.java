/*
 * Runs one of three nearly identical composable bodies, chosen by mode. Each body reads a boolean
 * from firstState, negates it into isInactive, and passes it to t3_2.h together with a Function0
 * and a constant that differs by branch. The Function0 is a StartLoadAction kept in the composer:
 * it is replaced only when one of the scope, api, targetId or onFinished checks returns true or
 * the stored value is k_2.a, and is reused otherwise. Modes 0 and 1 build it with their own mode
 * through the eight-argument constructor, and every other mode uses the seven-argument one, which
 * gives StartLoadAction mode 2.
 */
package app.comments;

import app.profile2.ArticleComposables;
import app.profile2.ComposeHelpers;
import app.profile2.DynamicDetailScreen;
import app.group.SettingKeys;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import s1.t3_2;
import androidx.compose.runtime.Composer;
import v1.k_2;
import androidx.compose.runtime.MutableState;
import lorvenix.core.MainApi;

public final class ItemPanelContent implements Function2 {

    public final int mode;
    public final CoroutineScope scope;
    public final MainApi api;
    public final int targetId;
    public final Function0 onFinished;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;

    /**
     * mode is stored as given; 0 and 1 have their own branches, and any other value, such as 2 or
     * -1, takes the default branch.
     */
    public ItemPanelContent(int targetId, int mode, Function0 onFinished, CoroutineScope scope, MutableState firstState, MutableState secondState, MutableState thirdState, MainApi api) {
        this.mode = mode;
        this.scope = scope;
        this.api = api;
        this.targetId = targetId;
        this.onFinished = onFinished;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();

                // Both parts of the check are needed: with intValue 6, 6 & 3 is 2, so the body is
                // skipped after composer.R() when composer.B() is also true; with intValue 7 the
                // low bits are 3 and the body always runs.
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.R();
                    return Unit.INSTANCE;
                }

                // This firstState is the same object as the flagState that StartLoadAction mode 0
                // sets to true through setBooleanState when the action runs.
                boolean isInactive = !ArticleComposables.readEnabledState(this.firstState);

                composer.W(-1224400529);

                // Using | instead of || makes all four checks run every time, even after one of
                // them has returned true.
                boolean changed =
                        composer.i(this.scope) |
                                composer.i(this.api) |
                                composer.e(this.targetId) |
                                composer.g(this.onFinished);

                Object nextValue;
                Object current = composer.L();

                // A new action is made when an input has changed or the stored value equals k_2.a,
                // and the new instance is handed to composer.g0 before it is used.
                if (changed || current == k_2.a) {
                    nextValue = new StartLoadAction(
                            this.targetId,
                            0,
                            this.onFinished,
                            this.scope,
                            this.firstState,
                            this.secondState,
                            this.thirdState,
                            this.api
                    );
                    composer.g0(nextValue);
                } else {
                    nextValue = current;
                }

                Function0 action = (Function0) nextValue;
                composer.p(false);

                t3_2.h(
                        action,
                        null,
                        isInactive,
                        null,
                        null,
                        null,
                        LambdaConstants.MediaLambda,
                        composer,
                        805306368,
                        506
                );

                return Unit.INSTANCE;
            }

            case 1: {
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();

                if ((intValue2 & 3) == 2 && composer2.B()) {
                    composer2.R();
                    return Unit.INSTANCE;
                }

                // In this mode, StartLoadAction sets the same firstState to Boolean.TRUE directly
                // instead of going through a helper.
                boolean isInactive2 = !DynamicDetailScreen.isToggled(this.firstState);

                composer2.W(-1224400529);

                boolean changed2 =
                        composer2.i(this.scope) |
                                composer2.i(this.api) |
                                composer2.e(this.targetId) |
                                composer2.g(this.onFinished);

                Object nextValue2;
                Object current2 = composer2.L();

                if (changed2 || current2 == k_2.a) {
                    nextValue2 = new StartLoadAction(
                            this.targetId,
                            1,
                            this.onFinished,
                            this.scope,
                            this.firstState,
                            this.secondState,
                            this.thirdState,
                            this.api
                    );
                    composer2.g0(nextValue2);
                } else {
                    nextValue2 = current2;
                }

                Function0 action2 = (Function0) nextValue2;
                composer2.p(false);

                t3_2.h(
                        action2,
                        null,
                        isInactive2,
                        null,
                        null,
                        null,
                        LiveLiteralKeys.o,
                        composer2,
                        805306368,
                        506
                );

                return Unit.INSTANCE;
            }

            default: {
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();

                if ((intValue3 & 3) == 2 && composer3.B()) {
                    composer3.R();
                    return Unit.INSTANCE;
                }

                // Here StartLoadAction sees secondState as its flagState and firstState as its
                // second state, so running the action sets this secondState to false and writes
                // true to this firstState through ComposeHelpers.writeVisible.
                boolean isInactive3 = !ComposeHelpers.readVisible(this.firstState);

                composer3.W(-1224400529);

                boolean changed3 =
                        composer3.i(this.scope) |
                                composer3.i(this.api) |
                                composer3.e(this.targetId) |
                                composer3.g(this.onFinished);

                Object nextValue3;
                Object current3 = composer3.L();

                if (changed3 || current3 == k_2.a) {
                    // Argument order matters here: this constructor's second parameter becomes
                    // flagState, so passing secondState before firstState swaps their roles
                    // compared with modes 0 and 1.
                    nextValue3 = new StartLoadAction(
                            this.scope,
                            this.secondState,
                            this.firstState,
                            this.api,
                            this.targetId,
                            this.onFinished,
                            this.thirdState
                    );
                    composer3.g0(nextValue3);
                } else {
                    nextValue3 = current3;
                }

                Function0 action3 = (Function0) nextValue3;
                composer3.p(false);

                t3_2.h(
                        action3,
                        null,
                        isInactive3,
                        null,
                        null,
                        null,
                        SettingKeys.settingUpperN,
                        composer3,
                        805306368,
                        506
                );

                return Unit.INSTANCE;
            }
        }
    }
}
