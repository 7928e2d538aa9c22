/*
 * Carries per-call state for MessageStore.clearMessagePages, which is two ints, a list, the resume
 * value and a label. When resumed it records the value, sets the sign bit of label and calls that
 * method again, passing 0, 0 and itself.
 */
package lorvenix.core;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearMessagePagesContinuation extends ContinuationImpl {
  public int I$0;

  public int I$1;

  public List L$0;

  public Object result;

  public int label;

  public final MessageStore this$0;

  public ClearMessagePagesContinuation(MessageStore store, ContinuationImpl completion) {
    super(completion);
    this.this$0 = store;
  }

  public final Object invokeSuspend(Object value) {
    this.result = value;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.clearMessagePages(0, 0, this);
  }
}
