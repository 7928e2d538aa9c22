package app.export;

import lorvenix.core.MainApi;
import lorvenix.core.SessionManager;

import qd.a0_2;

import qe.b0_2;
import qe.z_2;

import v1.t0_2;

/**
 * Captures a scope, session, source and six state holders so that each b() call can start a
 * request sync with them.
 */
public final class ScopeRunner implements fe.a_2 {

   public final int kind;
   public final t0_2 $requestActivityState;
   public final t0_2 $refreshing$delegate;
   public final t0_2 $records$delegate;
   public final t0_2 $selectedRequestStatus$delegate;
   public final t0_2 $processingRequestId$delegate;
   public final t0_2 $error$delegate;
   public final fe.a_2 content;
   public final SessionManager session;
   public final MainApi source;
   public final z_2 scope;


   public ScopeRunner(z_2 scope, SessionManager session, MainApi source, fe.a_2 content, t0_2 requestActivityState, t0_2 refreshing, t0_2 records, t0_2 error, t0_2 processingRequestId, t0_2 selectedRequestStatus, int kind) {
      this.kind = kind;
      this.scope = scope;
      this.session = session;
      this.source = source;
      this.content = content;
      this.$requestActivityState = requestActivityState;
      this.$refreshing$delegate = refreshing;
      this.$records$delegate = records;
      this.$error$delegate = error;
      this.$processingRequestId$delegate = processingRequestId;
      this.$selectedRequestStatus$delegate = selectedRequestStatus;
   }

   @Override
   public final Object b() {
      // Kind 0 passes mode 1 to RequestSyncCoroutine and every other kind passes mode 2; all other
      // arguments are identical.
      switch(this.kind){
      case 0: {
         RequestSyncCoroutine coroutine = new RequestSyncCoroutine(this.session, this.source, this.content, this.$requestActivityState, this.$refreshing$delegate, this.$records$delegate, this.$error$delegate, this.$processingRequestId$delegate, this.$selectedRequestStatus$delegate, null, 1);
         // A new coroutine object is built on every call, so repeated calls never share one.
         b0_2.x(this.scope, null, null, coroutine, 3);
         break;
      }
      default: {
         RequestSyncCoroutine coroutine = new RequestSyncCoroutine(this.session, this.source, this.content, this.$requestActivityState, this.$refreshing$delegate, this.$records$delegate, this.$error$delegate, this.$processingRequestId$delegate, this.$selectedRequestStatus$delegate, null, 2);
         b0_2.x(this.scope, null, null, coroutine, 3);
         break;
      }
      }
      return a0_2.a;
   }
}
