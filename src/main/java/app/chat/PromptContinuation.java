package app.chat;

/** CallScreenUtils.scheduleMessage 挂起时使用的续体。 */
public final class PromptContinuation extends wd.c_2 {
    public v1.t0_2 L$0;
    public v1.t0_2 L$1;
    public v1.t0_2 L$2;
    public v1.t0_2 L$3;
    public v1.t0_2 L$4;
    public v1.t0_2 L$5;
    public v1.t0_2 L$6;
    public Object result;
    public int label;

    public PromptContinuation(ud.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object n(Object result) {
        this.result = result;
        // Saves the resumed result and sets the sign bit of label, then re-enters scheduleMessage
        // with this continuation, which reads its state from L$0–L$6.
        this.label |= Integer.MIN_VALUE;
        return CallScreenUtils.scheduleMessage(null, null, null, null, null, null, null, null, null, null, this);
    }
}
