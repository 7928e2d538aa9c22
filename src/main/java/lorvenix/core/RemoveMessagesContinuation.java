/*
 * Per-call state for MessageStore.removeMessages, holding the resume value and a label. When
 * resumed it stores the value, sets the sign bit of label and re-enters removeMessages with 0, 0
 * and itself.
 */
package lorvenix.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoveMessagesContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public final MessageStore this$0;

  public RemoveMessagesContinuation(MessageStore store, ContinuationImpl completion) {
    super(completion);
    this.this$0 = store;
  }

  public final Object invokeSuspend(Object value) {
    this.result = value;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.removeMessages(0, 0, this);
  }
}
