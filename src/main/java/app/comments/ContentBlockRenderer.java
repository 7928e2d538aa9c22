/*
 * Carries the arguments of one ArticleComposables.ArticleDetailScreen call and replays them when
 * invoked with a Composer as the first argument. The second invoke argument is never read, and the
 * call always returns Unit. The owner, the two sizes, the two Function1 handlers and the two
 * Function0 contents are passed through unchanged, in constructor order.
 */
package app.comments;

import app.profile2.ArticleComposables;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import v1.b_2;
import lorvenix.core.MainApi;

public final class ContentBlockRenderer implements Function2 {

    public final MainApi owner;
    public final int width;
    public final int height;
    public final Function1 onFirst;
    public final Function0 firstContent;
    public final Function1 onSecond;
    public final Function0 secondContent;
    public final int flags;

    public ContentBlockRenderer(
            MainApi mainApi,
            int i,
            int i2,
            Function1 oneArgFunction,
            Function0 function0,
            Function1 oneArgFunction2,
            Function0 function02,
            int i3)
    {
        this.owner = mainApi;
        this.width = i;
        this.height = i2;
        this.onFirst = oneArgFunction;
        this.firstContent = function0;
        this.onSecond = oneArgFunction2;
        this.secondContent = function02;
        this.flags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;

        // Setting bit 0 before b_2.C means flags 4 is passed on as 5, while flags 5 stays 5; the
        // field itself is left untouched.
        int changedFlags = b_2.C(this.flags | 1);

        ArticleComposables.ArticleDetailScreen(
                this.owner,
                this.width,
                this.height,
                this.onFirst,
                this.firstContent,
                this.onSecond,
                this.secondContent,
                composer,
                changedFlags
        );

        return Unit.INSTANCE;
    }
}
