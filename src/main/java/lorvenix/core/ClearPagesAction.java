/*
 * Wraps one clear-pages step on a MessageStore as a two-argument suspend function. invoke makes a
 * fresh copy through create, and that copy's invokeSuspend hands the captured page list and the
 * from and last indices to the store's kv.clearPages. Both variant values run the same code.
 */
package lorvenix.core;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearPagesAction extends SuspendLambda implements Function2 {
  /**
   * Chooses the switch branch. A value of 0 and every other value behave alike, and create
   * rebuilds any nonzero value as 1.
   */
  public final int variant;
  public final MessageStore this$0;
  public final int $from;
  public final int $last;
  public final List $pages;

  public ClearPagesAction(MessageStore store, int from, int last, List pages, Continuation completion, int variant) {
    super(2, completion);
    this.variant = variant;
    this.this$0 = store;
    this.$from = from;
    this.$last = last;
    this.$pages = pages;
  }

  public final Object invoke(Object scope, Object continuation) {
    int kind = this.variant;
    Continuation completion = (Continuation) continuation;
    switch (kind) {
      case 0: {
        // A fresh copy runs the body, so this instance's captured values are never changed. The
        // body's result is dropped and Unit is returned.
        ClearPagesAction action = (ClearPagesAction) create(scope, completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
      }
      default: {
        ClearPagesAction action = (ClearPagesAction) create(scope, completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
      }
    }
  }

  public final Continuation create(Object value, Continuation completion) {
    switch (this.variant) {
      case 0: {
        List pages = this.$pages;
        return new ClearPagesAction(this.this$0, this.$from, this.$last, pages, completion, 0);
      }
      default: {
        List pages = this.$pages;
        return new ClearPagesAction(this.this$0, this.$from, this.$last, pages, completion, 1);
      }
    }
  }

  public final Object invokeSuspend(Object value) {
    int kind = this.variant;
    Unit unit = Unit.INSTANCE;
    List pages = this.$pages;
    int last = this.$last;
    int from = this.$from;
    MessageStore store = this.this$0;
    switch (kind) {
      case 0:
        // Rethrows if value holds a failed Result, so clearPages is skipped when the resumption
        // carries an exception.
        ResultKt.throwOnFailure(value);
        store.kv.clearPages(pages, from, last);
        return unit;
      default:
        ResultKt.throwOnFailure(value);
        store.kv.clearPages(pages, from, last);
        return unit;
    }
  }
}
