/*
 * Adapts a two-argument Compose call into ChatScreensKt.ConversationDetail. It replays the five
 * values captured by the constructor, together with the Composer it is given. The stored $changed
 * flags have bit 0 forced on and go through b_2.C before being passed on, and the call always
 * returns Unit.
 */
package app.feed;

import lorvenix.core.MainApi;
import lorvenix.core.SessionManager;
import lorvenix.core.SessionOwner;
import app.profile2.ChatScreensKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import v1.b_2;
import androidx.compose.runtime.Composer;

public final class ComposableWrapper2 implements Function2 {
    public final MainApi $conversation;
    public final String $groupId;
    public final SessionOwner $modifier;
    public final SessionManager $onBack;
    public final long $onNavigateToChat;
    public final int $changed;

    public ComposableWrapper2(MainApi mainApi, SessionManager sessionManager, String str, long value, SessionOwner sessionOwner, int i) {
        this.$changed = i;
        this.$conversation = mainApi;
        this.$onBack = sessionManager;
        this.$groupId = str;
        this.$onNavigateToChat = value;
        this.$modifier = sessionOwner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return i(obj, obj2);
    }

    public final Object i(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changed = b_2.C(this.$changed | 1);
        ChatScreensKt.ConversationDetail(this.$conversation, this.$onBack, this.$groupId, this.$onNavigateToChat, this.$modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
