/*
 * Wraps a one-argument callback and an Integer so the call can be used where a no-argument
 * function is expected. Every kind takes the same path: it passes chatState, which may be null, to
 * the callback and returns Unit.
 */
package app.chat;

public final class InvokeWithArg implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;
    /**
     * Passed unchanged as the callback's only argument on every invoke.
     */
    public final Integer chatState;

    public InvokeWithArg(kotlin.jvm.functions.Function1 object, Integer chatState, int i) {
        this.kind = i;
        this.callback = object;
        this.chatState = chatState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.callback.invoke(this.chatState);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.chatState);
                return kotlin.Unit.INSTANCE;
            default:
                this.callback.invoke(this.chatState);
                return kotlin.Unit.INSTANCE;
        }
    }
}
