/*
 * Packs six composable screen calls into one Function2 whose kind field picks the target: 0 the
 * publish-article screen, 1 the publish sheet, 2 the nearby status card, 3 the nearby screen, 4
 * the settings choice group, and any other value the video action sheet. The four reference fields
 * carry each screen's arguments in declaration order, except that kind 3 reads the two middle
 * slots in swapped order. When Compose invokes the wrapper with a Composer and an Integer, the
 * matching screen function is called with that Composer and the captured $changed mask.
 */
package app.comments;

import java.util.List;

import lorvenix.core.Article;
import lorvenix.core.MainApi;
import lorvenix.core.NearbyPreferences;
import lorvenix.core.VideoItem;
import app.profile2.ArticleComposables;
import app.profile2.FeedScreens;
import app.profile2.NearbyUsersKt;
import app.profile2.SettingsScreenKt;
import app.profile2.VideoScreensKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import v1.b_2;
import androidx.compose.runtime.Composer;

public final class ComposeWrapper implements kotlin.jvm.functions.Function2 {
    // Selects which of the merged screen lambdas this instance runs.
    public final int kind;
    /**
     * Change mask captured at construction; every branch ORs in the lowest bit before passing it
     * through b_2.C, so a stored 6 goes out as 7 and a stored 7 stays 7.
     */
    public final int $changed;
    public final Object $savedStateRegistry;
    public final Object $viewModelStoreOwner;
    public final Object $viewModelStoreOwner$inlined;
    public final kotlin.Function $viewModelStoreOwner$inlined$1;

    /**
     * Fixes kind to 3 and stores function0 in $viewModelStoreOwner$inlined and function1 in
     * $viewModelStoreOwner, the slots case 3 reads back as NearbyScreen's second and third
     * arguments.
     */
    public ComposeWrapper(MainApi mainApi, Function0 function0, Function1 function1, Function1 function12, int i) {
        this.kind = 3;
        this.$savedStateRegistry = mainApi;
        this.$viewModelStoreOwner$inlined = function0;
        this.$viewModelStoreOwner = function1;
        this.$viewModelStoreOwner$inlined$1 = function12;
        this.$changed = i;
    }

    /**
     * General constructor for the other kinds: obj to obj3 fill the slots in order, and the casts
     * in invoke decide what each must be, so kind 4 needs a String, a List and a String, while the
     * rest need a MainApi first.
     */
    public ComposeWrapper(Object obj, Object obj2, Object obj3, kotlin.Function function, int i, int i2) {
        this.kind = i2;
        this.$savedStateRegistry = obj;
        this.$viewModelStoreOwner = obj2;
        this.$viewModelStoreOwner$inlined = obj3;
        this.$viewModelStoreOwner$inlined$1 = function;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ArticleComposables.PublishArticleScreen((MainApi) this.$savedStateRegistry, (Article) this.$viewModelStoreOwner, (Function0) this.$viewModelStoreOwner$inlined, (Function0) this.$viewModelStoreOwner$inlined$1, composer, b_2.C(this.$changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                FeedScreens.showPublishSheet((MainApi) this.$savedStateRegistry, (String) this.$viewModelStoreOwner, (Function0) this.$viewModelStoreOwner$inlined, (Function0) this.$viewModelStoreOwner$inlined$1, composer2, b_2.C(this.$changed | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                NearbyUsersKt.NearbyStatusCard((MainApi) this.$savedStateRegistry, (NearbyPreferences) this.$viewModelStoreOwner, (Function0) this.$viewModelStoreOwner$inlined, (Function1) this.$viewModelStoreOwner$inlined$1, composer3, b_2.C(this.$changed | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                // R8 left NearbyScreen's lowered form with the changed flags first and the MainApi
                // last; the screen takes them in its own order.
                NearbyUsersKt.NearbyScreen((MainApi) this.$savedStateRegistry, (Function0) this.$viewModelStoreOwner$inlined, (Function1) this.$viewModelStoreOwner, (Function1) this.$viewModelStoreOwner$inlined$1, composer4, b_2.C(this.$changed | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Only branch whose first slot is a String rather than a MainApi.
                SettingsScreenKt.SettingsChoiceGroup((String) this.$savedStateRegistry, (List) this.$viewModelStoreOwner, (String) this.$viewModelStoreOwner$inlined, (Function1) this.$viewModelStoreOwner$inlined$1, composer5, b_2.C(this.$changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                VideoScreensKt.VideoActionSheet((MainApi) this.$savedStateRegistry, (VideoItem) this.$viewModelStoreOwner, (Function0) this.$viewModelStoreOwner$inlined, (Function0) this.$viewModelStoreOwner$inlined$1, composer6, b_2.C(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
