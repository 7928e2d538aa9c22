package app.chat;

import lorvenix.core.ChatMessage;
import lorvenix.core.Conversation;
import lorvenix.core.MainApi;
import lorvenix.core.MessageStore;

/**
 * Starts loading for a conversation. It records the conversation id, then launches
 * ForwardMediaCoroutine in scope.
 */
public final class LaunchStateJob implements fe.a_2 {
  public final Conversation state;
  public final qe.z_2 scope;
  public final v1.t0_2 idState;
  public final ChatMessage repository;
  public final MainApi flow;
  public final Conversation initial;
  public final v1.t0_2 loading;
  public final boolean isRefresh;
  public final v1.t0_2 error;
  public final v1.z0_2 listState;
  public final int pageSize;
  public final MessageStore source;
  public final v1.t0_2 filterA;
  public final v1.t0_2 filterB;
  public final v1.a1_2 sortOrder;
  public final v1.t0_2 selectionA;
  public final v1.t0_2 selectionB;
  public final v1.t0_2 selectionC;

  public LaunchStateJob(Conversation state, qe.z_2 scope, v1.t0_2 idState, ChatMessage repository, MainApi flow, Conversation initial, v1.t0_2 loading, boolean isRefresh, v1.t0_2 error, v1.z0_2 listState, int pageSize, MessageStore source, v1.t0_2 filterA, v1.t0_2 filterB, v1.a1_2 sortOrder, v1.t0_2 selectionA, v1.t0_2 selectionB, v1.t0_2 selectionC) {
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
  public final Object b() {
    // Set before the launch, so the coroutine already finds this conversation's id in idState.
    this.idState.setValue(this.state.id);
    // Argument order differs from field order. idState sits between selectionB and selectionC,
    // scope is not passed, and the last argument is null.
    qe.b0_2.x(this.scope, null, null, new ForwardMediaCoroutine(this.state, this.repository, this.flow, this.initial, this.loading, this.isRefresh, this.error, this.listState, this.pageSize, this.source, this.filterA, this.filterB, this.sortOrder, this.selectionA, this.selectionB, this.idState, this.selectionC, null), 3);
    return qd.a0_2.a;
  }
}
