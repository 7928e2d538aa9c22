/*
 * Per-call state for PagingCollector.emit, holding the resume value and a label. When resumed it
 * stores the value, sets the sign bit of label and calls emit again with null and itself.
 */
package lorvenix.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PagingEmitContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public final PagingCollector this$0;

  public PagingEmitContinuation(PagingCollector collector, Continuation completion) {
    super(completion);
    this.this$0 = collector;
  }

  public final Object invokeSuspend(Object value) {
    this.result = value;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.emit(null, this);
  }
}
