/*
 * When invoked, writes the conversation's id into idState and then passes a new
 * ForwardMediaCoroutine, built from every captured value, to qe.b0_2.x together with the scope.
 * The constructor only stores arguments, and all the work happens in invoke. idState is written
 * before the coroutine object is handed off, so it already holds the new id when that object
 * receives it.
 */
package app.chat;

import lorvenix.core.ChatMessage;
import lorvenix.core.Conversation;
import lorvenix.core.MainApi;
import lorvenix.core.MessageStore;

public final class LaunchStateJob implements kotlin.jvm.functions.Function0 {
  public final Conversation state;
  public final kotlinx.coroutines.CoroutineScope scope;
  public final androidx.compose.runtime.MutableState idState;
  public final ChatMessage repository;
  public final MainApi flow;
  public final Conversation initial;
  public final androidx.compose.runtime.MutableState loading;
  public final boolean isRefresh;
  public final androidx.compose.runtime.MutableState error;
  public final androidx.compose.runtime.MutableIntState listState;
  public final int pageSize;
  public final MessageStore source;
  public final androidx.compose.runtime.MutableState filterA;
  public final androidx.compose.runtime.MutableState filterB;
  public final androidx.compose.runtime.MutableLongState sortOrder;
  public final androidx.compose.runtime.MutableState selectionA;
  public final androidx.compose.runtime.MutableState selectionB;
  public final androidx.compose.runtime.MutableState selectionC;

  /**
   * Stores the arguments unchanged; both state and initial are Conversation values and are kept
   * apart.
   */
  public LaunchStateJob(Conversation state, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState idState, ChatMessage repository, MainApi flow, Conversation initial, androidx.compose.runtime.MutableState loading, boolean isRefresh, androidx.compose.runtime.MutableState error, androidx.compose.runtime.MutableIntState listState, int pageSize, MessageStore source, androidx.compose.runtime.MutableState filterA, androidx.compose.runtime.MutableState filterB, androidx.compose.runtime.MutableLongState sortOrder, androidx.compose.runtime.MutableState selectionA, androidx.compose.runtime.MutableState selectionB, androidx.compose.runtime.MutableState selectionC) {
    this.state = state;
    this.scope = scope;
    this.idState = idState;
    this.repository = repository;
    this.flow = flow;
    this.initial = initial;
    this.loading = loading;
    this.isRefresh = isRefresh;
    this.error = error;
    this.listState = listState;
    this.pageSize = pageSize;
    this.source = source;
    this.filterA = filterA;
    this.filterB = filterB;
    this.sortOrder = sortOrder;
    this.selectionA = selectionA;
    this.selectionB = selectionB;
    this.selectionC = selectionC;
  }

  @Override
  public final Object invoke() {
    // Runs synchronously on the caller's thread, before anything is handed to the scope.
    this.idState.setValue(this.state.id);
    // The coroutine's argument order differs from this constructor's: idState comes after
    // selectionB and before selectionC, and the trailing null fills its continuation slot. The
    // nulls and 3 are passed to qe.b0_2.x as they stand.
    qe.b0_2.x(this.scope, null, null, new ForwardMediaCoroutine(this.state, this.repository, this.flow, this.initial, this.loading, this.isRefresh, this.error, this.listState, this.pageSize, this.source, this.filterA, this.filterB, this.sortOrder, this.selectionA, this.selectionB, this.idState, this.selectionC, null), 3);
    return kotlin.Unit.INSTANCE;
  }
}
