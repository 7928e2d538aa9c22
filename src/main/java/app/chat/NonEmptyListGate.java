/*
 * Collects int values from a flow and starts CallScreenUtils.loadEarlierMessages when a value of 0
 * arrives while listHolderA holds a non-empty list. It forwards its stored states, repository,
 * conversation, page size and source, together with the collector's continuation. Other values,
 * and a 0 that arrives on an empty list, return kotlin.Unit.INSTANCE without loading.
 */
package app.chat;

import lorvenix.core.Conversation;
import lorvenix.core.MainApi;
import lorvenix.core.MessageStore;
import java.util.List;

public final class NonEmptyListGate implements kotlinx.coroutines.flow.FlowCollector {
  public final androidx.compose.runtime.MutableState listHolderA;
  public final androidx.compose.runtime.MutableState listHolderB;
  public final androidx.compose.runtime.MutableState listHolderC;
  public final MainApi repository;
  public final Conversation initial;
  public final int pageSize;
  public final MessageStore source;
  public final androidx.compose.runtime.MutableState listHolderD;
  public final androidx.compose.runtime.MutableLongState listState;
  public final androidx.compose.runtime.MutableState listHolderE;

  /**
   * The constructor only stores its arguments; they are read again on every emission, so later
   * changes to the states are seen.
   */
  public NonEmptyListGate(androidx.compose.runtime.MutableState listHolderA, androidx.compose.runtime.MutableState listHolderB, androidx.compose.runtime.MutableState listHolderC, MainApi repository, Conversation initial, int pageSize, MessageStore source, androidx.compose.runtime.MutableState listHolderD, androidx.compose.runtime.MutableLongState listState, androidx.compose.runtime.MutableState listHolderE) {
    this.listHolderA = listHolderA;
    this.listHolderB = listHolderB;
    this.listHolderC = listHolderC;
    this.repository = repository;
    this.initial = initial;
    this.pageSize = pageSize;
    this.source = source;
    this.listHolderD = listHolderD;
    this.listState = listState;
    this.listHolderE = listHolderE;
  }

  @Override
  public final Object emit(Object value, final kotlin.coroutines.Continuation continuation) {
    // Values must be Numbers, or the cast throws ClassCastException. For example, an emission of 3
    // skips loading, and 0 with a list of one message loads.
    final int intValue = ((Number)value).intValue();
    // Load earlier messages only when the list has content and index 0 is emitted
    if (!((List)this.listHolderA.getValue()).isEmpty() && intValue == 0) {
      // The holders are passed in the order B, C, A, which differs from field order. The
      // continuation is forwarded so the load can suspend this collector.
      final Object result = CallScreenUtils.loadEarlierMessages(this.listHolderB, this.listHolderC, this.listHolderA, this.repository, this.initial, this.pageSize, this.source, this.listHolderD, this.listState, this.listHolderE, continuation);
      // A suspended load passes COROUTINE_SUSPENDED back so the caller resumes this collector
      // later. Any other result is dropped and kotlin.Unit.INSTANCE returned.
      if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
        return result;
      }
    }
    return kotlin.Unit.INSTANCE;
  }
}
