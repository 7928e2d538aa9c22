/*
 * Two-argument suspend function that removes one message entry from a DataStore
 * MutablePreferences. create copies the store and the from and last indices and keeps its first
 * argument in L$0. invokeSuspend then deletes the key MessageStore.Companion.messagesKey(from,
 * last) from that object. Both variants run the same removal.
 */
package lorvenix.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SendStatusAction extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * Receives the first argument given to create. invokeSuspend casts it to MutablePreferences, so
   * any other type fails there with a ClassCastException.
   */
  public Object L$0;
  public final int variant;
  public final MessageStore this$0;
  public final int $from;
  public final int $last;

  public SendStatusAction(MessageStore store, int from, int last, Continuation completion, int variant) {
    super(2, completion);
    this.variant = variant;
    this.this$0 = store;
    this.$from = from;
    this.$last = last;
  }

  public final Object invoke(Object target, Object continuation) {
    int kind = this.variant;
    Continuation completion = (Continuation) continuation;
    switch (kind) {
      case 0: {
        // Runs the body on a fresh copy that carries target, then returns Unit whatever the body
        // produced.
        SendStatusAction action = (SendStatusAction) create(target, completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
      }
      default: {
        SendStatusAction action = (SendStatusAction) create(target, completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
      }
    }
  }

  public final Continuation create(Object value, Continuation completion) {
    // A nonzero variant is rebuilt as 1, which runs the same branch as any other nonzero value.
    switch (this.variant) {
      case 0: {
        int last = this.$last;
        SendStatusAction action = new SendStatusAction(this.this$0, this.$from, last, completion, 0);
        action.L$0 = value;
        return action;
      }
      default: {
        int last = this.$last;
        SendStatusAction action = new SendStatusAction(this.this$0, this.$from, last, completion, 1);
        action.L$0 = value;
        return action;
      }
    }
  }

  public final Object invokeSuspend(Object value) {
    switch (this.variant) {
      case 0: {
        // A failed Result in value is rethrown before any key is removed.
        ResultKt.throwOnFailure(value);
        androidx.datastore.preferences.core.MutablePreferences target = (androidx.datastore.preferences.core.MutablePreferences) this.L$0;
        target.remove(MessageStore.Companion.messagesKey(this.$from, this.$last));
        return Unit.INSTANCE;
      }
      default:
        ResultKt.throwOnFailure(value);
        ((androidx.datastore.preferences.core.MutablePreferences) this.L$0).remove(MessageStore.Companion.messagesKey(this.$from, this.$last));
        return Unit.INSTANCE;
    }
  }
}
