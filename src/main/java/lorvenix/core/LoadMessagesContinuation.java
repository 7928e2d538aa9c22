/*
 * Per-call state for MessageStore.loadMessages. When resumed it saves the value, sets the sign bit
 * of label and re-enters loadMessages with 0, 0 and itself.
 */
package lorvenix.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadMessagesContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public final MessageStore this$0;

  public LoadMessagesContinuation(MessageStore store, ContinuationImpl completion) {
    super(completion);
    this.this$0 = store;
  }

  public final Object invokeSuspend(Object value) {
    this.result = value;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.loadMessages(0, 0, this);
  }
}
