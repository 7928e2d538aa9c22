package app.comments;

import app.profile2.FavoritesScreen;
import app.profile2.FeedScreens;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import v1.b_2;
import lorvenix.core.MainApi;

/**
 * Content for a button row. The types of first and second depend on mode: String and Integer for
 * modes 0 and 1, and Function1 callbacks for mode 2.
 */
public final class ButtonRowContent implements Function2 {

    public final int mode;
    public final MainApi api;
    public final Object first;
    public final Object second;
    public final Function0 action;
    public final Function1 callback;
    public final int flags;

    /**
     * This constructor always builds mode 2, which casts first and second to Function1.
     */
    public ButtonRowContent(MainApi api, Function0 action, Function1 callback, Function1 first, Function1 second, int flags) {
        this.mode = 2;
        this.api = api;
        this.action = action;
        this.callback = callback;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    /**
     * The mode is stored as given and should be 0 or 1. Any other value reaches the default
     * branch, which casts a non-null String or Integer to Function1 and throws ClassCastException.
     */
    public ButtonRowContent(MainApi api, String first, Integer second, Function0 action, Function1 callback, int flags, int mode) {
        this.mode = mode;
        this.api = api;
        this.first = first;
        this.second = second;
        this.action = action;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object arg) {

        switch (this.mode) {

            // Modes 0 and 1 run the same call.
            case 0: {
                String text = (String) this.first;
                Integer number = (Integer) this.second;
                Composer composer = (Composer) obj;

                // The argument order differs from the field order: the flags value comes first and
                // api comes last.
                FeedScreens.showFeedContent(
                        b_2.C(this.flags | 1),
                        this.action,
                        this.callback,
                        number,
                        text,
                        composer,
                        this.api
                );
                return Unit.INSTANCE;
            }

            case 1: {
                String text2 = (String) this.first;
                Integer number2 = (Integer) this.second;
                Composer composer2 = (Composer) obj;

                FeedScreens.showFeedContent(
                        b_2.C(this.flags | 1),
                        this.action,
                        this.callback,
                        number2,
                        text2,
                        composer2,
                        this.api
                );
                return Unit.INSTANCE;
            }

            default: {
                Function1 firstCallback = (Function1) this.first;
                Function1 secondCallback = (Function1) this.second;
                Composer composer3 = (Composer) obj;

                // The low bit is forced on before calling b_2.C. For example, flags 0 becomes 1.
                int changed = b_2.C(this.flags | 1);

                FavoritesScreen.FavoritesContent(
                        this.api,
                        this.action,
                        this.callback,
                        firstCallback,
                        secondCallback,
                        composer3,
                        changed
                );
                return Unit.INSTANCE;
            }
        }
    }
}
