package app.chat;

/**
 * All three kinds pass the stored Integer unchanged to the callback and return Unit, so kind never
 * changes the outcome.
 */
public final class InvokeWithArg implements function.Callback {
    public final int kind;
    public final function.ValueCallback callback;
    public final Integer chatState;

    public InvokeWithArg(function.ValueCallback object, Integer chatState, int i) {
        this.kind = i;
        this.callback = object;
        this.chatState = chatState;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                this.callback.invoke(this.chatState);
                return lang.Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.chatState);
                return lang.Unit.INSTANCE;
            default:
                this.callback.invoke(this.chatState);
                return lang.Unit.INSTANCE;
        }
    }
}
