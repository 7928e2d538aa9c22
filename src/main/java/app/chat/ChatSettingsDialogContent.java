/*
 * A composable lambda that renders CallScreenUtils.VoiceChatScreen using the ten values captured
 * at construction. It uses the Composer from its first argument and ignores its second.
 */
package app.chat;

import app.feed.IncomingCall;

import lorvenix.core.Conversation;
import lorvenix.core.MainApi;
import lorvenix.core.SessionManager;

/** Composable content lambda that forwards to CallScreenUtils.VoiceChatScreen. */
public final class ChatSettingsDialogContent implements kotlin.jvm.functions.Function2 {
    /**
     * The ten fields are passed to VoiceChatScreen in the order they are declared, so that order
     * must follow the screen's parameter list.
     */
    public final MainApi accountStore;
    public final Conversation chatSession;
    public final SessionManager sessionManager;
    public final Integer limit;
    public final IncomingCall callbackHost;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function1 onRename;
    public final kotlin.jvm.functions.Function1 onDelete;
    public final kotlin.jvm.functions.Function1 onShare;

    public ChatSettingsDialogContent(
            MainApi accountStore,
            Conversation chatSession,
            SessionManager sessionManager,
            Integer limit,
            IncomingCall callbackHost,
            kotlin.jvm.functions.Function0 onDismiss,
            kotlin.jvm.functions.Function1 onSelect,
            kotlin.jvm.functions.Function1 onRename,
            kotlin.jvm.functions.Function1 onDelete,
            kotlin.jvm.functions.Function1 onShare,
            int i) {
        this.accountStore = accountStore;
        this.chatSession = chatSession;
        this.sessionManager = sessionManager;
        this.limit = limit;
        this.callbackHost = callbackHost;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.onRename = onRename;
        this.onDelete = onDelete;
        this.onShare = onShare;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        // The changed mask comes from a constant passed through updateChangedFlags rather than
        // from p2, so every call passes the same mask.
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(113442817);
        CallScreenUtils.VoiceChatScreen(
                this.accountStore,
                this.chatSession,
                this.sessionManager,
                this.limit,
                this.callbackHost,
                this.onDismiss,
                this.onSelect,
                this.onRename,
                this.onDelete,
                this.onShare,
                composer,
                $changed);
        return kotlin.Unit.INSTANCE;
    }
}
