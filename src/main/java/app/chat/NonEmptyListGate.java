package app.chat;

import lorvenix.core.Conversation;
import lorvenix.core.MainApi;
import lorvenix.core.MessageStore;
import java.util.List;

/**
 * Collector over emitted index values. Each value must be a Number, and listHolderA must hold a
 * non-null List. Otherwise a cast or null error is thrown.
 */
public final class NonEmptyListGate implements te.i {
  public final v1.t0_2 listHolderA;
  public final v1.t0_2 listHolderB;
  public final v1.t0_2 listHolderC;
  public final MainApi repository;
  public final Conversation initial;
  public final int pageSize;
  public final MessageStore source;
  public final v1.t0_2 listHolderD;
  public final v1.a1_2 listState;
  public final v1.t0_2 listHolderE;

  public NonEmptyListGate(v1.t0_2 listHolderA, v1.t0_2 listHolderB, v1.t0_2 listHolderC, MainApi repository, Conversation initial, int pageSize, MessageStore source, v1.t0_2 listHolderD, v1.a1_2 listState, v1.t0_2 listHolderE) {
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
  public final Object a(Object value, final ud.c_2 continuation) {
    final int intValue = ((Number)value).intValue();
    // Load earlier messages only when the list has content and index 0 is emitted
    if (!((List)this.listHolderA.getValue()).isEmpty() && intValue == 0) {
      final Object result = CallScreenUtils.loadEarlierMessages(this.listHolderB, this.listHolderC, this.listHolderA, this.repository, this.initial, this.pageSize, this.source, this.listHolderD, this.listState, this.listHolderE, continuation);
      // A suspended load passes COROUTINE_SUSPENDED back so the caller resumes this collector
      // later. Any other result is dropped and qd.a0_2.a returned.
      if (result == vd.a_2.COROUTINE_SUSPENDED) {
        return result;
      }
    }
    return qd.a0_2.a;
  }
}
