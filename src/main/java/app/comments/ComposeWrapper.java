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

import fe.a_2;
import fe.c_2;
import qd.a0_2;
import v1.b_2;
import v1.n_2;

/**
 * Re-invokes one screen composable with its captured arguments. The Object fields are cast per
 * kind, so the stored types must match that kind.
 */
public final class ComposeWrapper implements fe.e_2 {
    // Selects which of the merged screen lambdas this instance runs.
    public final int kind;
    public final int $changed;
    public final Object $savedStateRegistry;
    public final Object $viewModelStoreOwner;
    public final Object $viewModelStoreOwner$inlined;
    public final qd.e_2 $viewModelStoreOwner$inlined$1;

    /**
     * Builds kind 3 only. function0 goes to $viewModelStoreOwner$inlined and function1 goes to
     * $viewModelStoreOwner. This is swapped relative to the positional constructor.
     */
    public ComposeWrapper(MainApi mainApi, a_2 function0, c_2 function1, c_2 function12, int i) {
        this.kind = 3;
        this.$savedStateRegistry = mainApi;
        this.$viewModelStoreOwner$inlined = function0;
        this.$viewModelStoreOwner = function1;
        this.$viewModelStoreOwner$inlined$1 = function12;
        this.$changed = i;
    }

    /**
     * kind is the last parameter and $changed is the one before it. Passing 3 here makes b()
     * expect the NearbyScreen layout.
     */
    public ComposeWrapper(Object obj, Object obj2, Object obj3, qd.e_2 function, int i, int i2) {
        this.kind = i2;
        this.$savedStateRegistry = obj;
        this.$viewModelStoreOwner = obj2;
        this.$viewModelStoreOwner$inlined = obj3;
        this.$viewModelStoreOwner$inlined$1 = function;
        this.$changed = i;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                n_2 composer = (n_2) obj;
                ((Integer) obj2).intValue();
                // The cast on the second argument fails fast on a non-Integer. The lowest bit of
                // $changed is always set before b_2.C, so 4 becomes 5 and 5 stays 5.
                ArticleComposables.PublishArticleScreen((MainApi) this.$savedStateRegistry, (Article) this.$viewModelStoreOwner, (a_2) this.$viewModelStoreOwner$inlined, (a_2) this.$viewModelStoreOwner$inlined$1, composer, b_2.C(this.$changed | 1));
                return a0_2.a;
            case 1:
                n_2 composer2 = (n_2) obj;
                ((Integer) obj2).intValue();
                FeedScreens.showPublishSheet((MainApi) this.$savedStateRegistry, (String) this.$viewModelStoreOwner, (a_2) this.$viewModelStoreOwner$inlined, (a_2) this.$viewModelStoreOwner$inlined$1, composer2, b_2.C(this.$changed | 1));
                return a0_2.a;
            case 2:
                n_2 composer3 = (n_2) obj;
                ((Integer) obj2).intValue();
                NearbyUsersKt.NearbyStatusCard((MainApi) this.$savedStateRegistry, (NearbyPreferences) this.$viewModelStoreOwner, (a_2) this.$viewModelStoreOwner$inlined, (c_2) this.$viewModelStoreOwner$inlined$1, composer3, b_2.C(this.$changed | 1));
                return a0_2.a;
            case 3:
                n_2 composer4 = (n_2) obj;
                ((Integer) obj2).getClass();
                // NearbyScreen takes the changed flags first and the MainApi last, unlike the
                // other screens.
                NearbyUsersKt.NearbyScreen(b_2.C(this.$changed | 1), (a_2) this.$viewModelStoreOwner$inlined, (c_2) this.$viewModelStoreOwner, (c_2) this.$viewModelStoreOwner$inlined$1, composer4, (MainApi) this.$savedStateRegistry);
                return a0_2.a;
            case 4:
                n_2 composer5 = (n_2) obj;
                ((Integer) obj2).getClass();
                SettingsScreenKt.SettingsChoiceGroup((String) this.$savedStateRegistry, (List) this.$viewModelStoreOwner, (String) this.$viewModelStoreOwner$inlined, (c_2) this.$viewModelStoreOwner$inlined$1, composer5, b_2.C(this.$changed | 1));
                return a0_2.a;
            default:
                n_2 composer6 = (n_2) obj;
                ((Integer) obj2).intValue();
                VideoScreensKt.VideoActionSheet((MainApi) this.$savedStateRegistry, (VideoItem) this.$viewModelStoreOwner, (a_2) this.$viewModelStoreOwner$inlined, (a_2) this.$viewModelStoreOwner$inlined$1, composer6, b_2.C(this.$changed | 1));
                return a0_2.a;
        }
    }
}
