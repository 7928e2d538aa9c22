package app.chat;

import app.feed.IncomingCall;

import lorvenix.core.Conversation;
import lorvenix.core.MainApi;
import lorvenix.core.SessionManager;

/** Composable content lambda that forwards to CallScreenUtils.VoiceChatScreen. */
public final class ChatSettingsDialogContent implements fe.e_2 {
    public final MainApi accountStore;
    public final Conversation chatSession;
    public final SessionManager sessionManager;
    public final Integer limit;
    public final IncomingCall callbackHost;
    public final fe.a_2 onDismiss;
    public final fe.c_2 onSelect;
    public final fe.c_2 onRename;
    public final fe.c_2 onDelete;
    public final fe.c_2 onShare;

    /**
     * The trailing int parameter is not stored.
     */
    public ChatSettingsDialogContent(
            MainApi accountStore,
            Conversation chatSession,
            SessionManager sessionManager,
            Integer limit,
            IncomingCall callbackHost,
            fe.a_2 onDismiss,
            fe.c_2 onSelect,
            fe.c_2 onRename,
            fe.c_2 onDelete,
            fe.c_2 onShare,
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
    public final Object i(Object p1, Object p2) {
        v1.n_2 composer = (v1.n_2) p1;
        int $changed = v1.b_2.C(113442817);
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
        return qd.a0_2.a;
    }
}
