/*
 * Adapts a stored MainApi, SessionManager, text and timeout into a two-argument composable
 * callback that renders ChatScreensKt.ConversationBanner.
 */
package app.feed;

import lorvenix.core.MainApi;
import lorvenix.core.SessionManager;
import app.profile2.ChatScreensKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import v1.b_2;
import androidx.compose.runtime.Composer;

public final class SendAction implements Function2 {
    public final long timeout;
    public final MainApi scope;
    public final SessionManager channel;
    public final String text;
    public final int flags;

    public SendAction(MainApi mainApi, SessionManager sessionManager, String str, long j, int i) {
        this.scope = mainApi;
        this.channel = sessionManager;
        this.text = str;
        this.timeout = j;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The stored flags are ORed with 1 before going through b_2.C, so flags 4 becomes 5. The
        // incoming Integer is unboxed but its value is not used.
        int i = this.flags | 1;
        ((Integer) obj2).intValue();
        ChatScreensKt.ConversationBanner(this.scope, this.channel, this.text, this.timeout, (Composer) obj, b_2.C(i));
        return Unit.INSTANCE;
    }
}
