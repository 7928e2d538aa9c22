/*
 * Saves the locals of MessageSender.send across a suspension and, when resumed, calls send again
 * on the same sender with this object so it can continue.
 */
package app.chat;

/** MessageSender.send 挂起时使用的续体。 */
public final class ProcessContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * Records the step at which send suspended; invokeSuspend sets its sign bit before
     * re-entering.
     */
    public int label;
    public int I$0;
    public int I$1;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public kotlin.jvm.functions.Function0 L$4;
    public kotlinx.coroutines.sync.Mutex L$5;
    public Object result;
    public final MessageSender owner;

    public ProcessContinuation(MessageSender messageSender, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        // Kept so invokeSuspend() re-enters send on the same MessageSender that suspended.
        this.owner = messageSender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells send this is a resumption, so it continues from the step in label
        // using the values saved in these fields.
        this.label |= Integer.MIN_VALUE;
        return this.owner.send(null, null, 0, 0, null, null, null, this);
    }
}
