package app.export;

import lorvenix.core.FriendRequestHistoryItem;
import lorvenix.core.MainApi;
import lorvenix.core.SessionManager;

import app.profile2.FriendRequestScreenKt;

import qd.a0_2;

import qe.z_2;

import v1.t0_2;

/**
 * Forwards one request click to handleRequestClick with every captured state holder;
 * stateDelegateCount picks the action string.
 */
public final class ResultDispatcher implements fe.a_2 {

   public final FriendRequestHistoryItem request;

   public final t0_2 $selectedRequestStatus$delegate;
   public final t0_2 $processingRequestId$delegate;
   public final t0_2 $requestActivityState;
   public final t0_2 $refreshing$delegate;
   public final t0_2 $records$delegate;
   public final t0_2 $error$delegate;
   public final t0_2 $resultState;
   public final int stateDelegateCount;

   public final MainApi source;

   public final SessionManager session;

   public final z_2 scope;

   public final fe.a_2 action;


   public ResultDispatcher(FriendRequestHistoryItem request, SessionManager session, z_2 scope, t0_2 requestActivityState, MainApi source, fe.a_2 action, t0_2 refreshing, t0_2 records, t0_2 error, t0_2 processingRequestId, t0_2 selectedRequestStatus, t0_2 resultState, int stateDelegateCount) {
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
   public final Object b() {
      // Only 0 sends "accept"; every other value, negatives included, sends "reject".
      switch(this.stateDelegateCount){
      case 0:
         // The request follows the state holders and the action string comes last; the holder
         // order here differs from the constructor's.
         FriendRequestScreenKt.handleRequestClick(this.session, this.scope, this.$requestActivityState, this.source, this.action, this.$refreshing$delegate, this.$records$delegate, this.$error$delegate, this.$processingRequestId$delegate, this.$selectedRequestStatus$delegate, this.$resultState, this.request, "accept");
         return a0_2.a;
      default:
         FriendRequestScreenKt.handleRequestClick(this.session, this.scope, this.$requestActivityState, this.source, this.action, this.$refreshing$delegate, this.$records$delegate, this.$error$delegate, this.$processingRequestId$delegate, this.$selectedRequestStatus$delegate, this.$resultState, this.request, "reject");
         return a0_2.a;
      }
   }
}
