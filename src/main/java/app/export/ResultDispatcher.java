/*
 * Serves as the click handler for one friend request. invoke forwards the request, the session,
 * the coroutine scope, the api, a callback and seven state holders to
 * FriendRequestScreenKt.handleRequestClick, together with an action string. The state holders are
 * stored as references, so each call works on the caller's own state objects. One instance is
 * bound to one request and one action.
 */
package app.export;

import lorvenix.core.FriendRequestHistoryItem;
import lorvenix.core.MainApi;
import lorvenix.core.SessionManager;

import app.profile2.FriendRequestScreenKt;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

public final class ResultDispatcher implements kotlin.jvm.functions.Function0 {

   public final FriendRequestHistoryItem request;

   public final MutableState $selectedRequestStatus$delegate;
   public final MutableState $processingRequestId$delegate;
   public final MutableState $requestActivityState;
   public final MutableState $refreshing$delegate;
   public final MutableState $records$delegate;
   public final MutableState $error$delegate;
   public final MutableState $resultState;
   /**
    * Picks the action sent on each invoke: 0 sends "accept", and any other value, such as 1 or -1,
    * sends "reject".
    */
   public final int stateDelegateCount;

   public final MainApi source;

   public final SessionManager session;

   public final CoroutineScope scope;

   public final kotlin.jvm.functions.Function0 action;


   /**
    * Arguments arrive in a different order from handleRequestClick's, which takes the request
    * after the state holders, so invoke's calls must be kept in step if either order changes.
    */
   public ResultDispatcher(FriendRequestHistoryItem request, SessionManager session, CoroutineScope scope, MutableState requestActivityState, MainApi source, kotlin.jvm.functions.Function0 action, MutableState refreshing, MutableState records, MutableState error, MutableState processingRequestId, MutableState selectedRequestStatus, MutableState resultState, int stateDelegateCount) {
      this.stateDelegateCount = stateDelegateCount;
      this.request = request;
      this.session = session;
      this.scope = scope;
      this.$requestActivityState = requestActivityState;
      this.source = source;
      this.action = action;
      this.$refreshing$delegate = refreshing;
      this.$records$delegate = records;
      this.$error$delegate = error;
      this.$processingRequestId$delegate = processingRequestId;
      this.$selectedRequestStatus$delegate = selectedRequestStatus;
      this.$resultState = resultState;
   }

   @Override
   public final Object invoke() {
      switch(this.stateDelegateCount){
      case 0:
         FriendRequestScreenKt.handleRequestClick(this.session, this.scope, this.$requestActivityState, this.source, this.action, this.$refreshing$delegate, this.$records$delegate, this.$error$delegate, this.$processingRequestId$delegate, this.$selectedRequestStatus$delegate, this.$resultState, this.request, "accept");
         return Unit.INSTANCE;
      default:
         FriendRequestScreenKt.handleRequestClick(this.session, this.scope, this.$requestActivityState, this.source, this.action, this.$refreshing$delegate, this.$records$delegate, this.$error$delegate, this.$processingRequestId$delegate, this.$selectedRequestStatus$delegate, this.$resultState, this.request, "reject");
         return Unit.INSTANCE;
      }
   }
}
