/*
 * Starts request syncing on demand. Each invoke builds a fresh RequestSyncCoroutine from the
 * captured session, api, callback and six state holders, then hands it to b0_2.x together with the
 * scope. The two kinds differ only in the mode number given to the coroutine, and invoke returns
 * Unit.INSTANCE after the hand-off.
 */
package app.export;

import lorvenix.core.MainApi;
import lorvenix.core.SessionManager;

import kotlin.Unit;

import qe.b0_2;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

public final class ScopeRunner implements kotlin.jvm.functions.Function0 {

   /**
    * Becomes the coroutine's final argument: kind 0 passes 1, and any other value passes 2.
    */
   public final int kind;
   /**
    * State holders are kept by reference and passed on in the order the RequestSyncCoroutine
    * constructor takes them.
    */
   public final MutableState $requestActivityState;
   public final MutableState $refreshing$delegate;
   public final MutableState $records$delegate;
   public final MutableState $selectedRequestStatus$delegate;
   public final MutableState $processingRequestId$delegate;
   public final MutableState $error$delegate;
   public final kotlin.jvm.functions.Function0 content;
   public final SessionManager session;
   public final MainApi source;
   public final CoroutineScope scope;


   public ScopeRunner(CoroutineScope scope, SessionManager session, MainApi source, kotlin.jvm.functions.Function0 content, MutableState requestActivityState, MutableState refreshing, MutableState records, MutableState error, MutableState processingRequestId, MutableState selectedRequestStatus, int kind) {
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
   public final Object invoke() {
      switch(this.kind){
      case 0: {
         // A new coroutine object is built on every invoke, so repeated calls each produce their
         // own object while sharing the same state holders.
         RequestSyncCoroutine coroutine = new RequestSyncCoroutine(this.session, this.source, this.content, this.$requestActivityState, this.$refreshing$delegate, this.$records$delegate, this.$error$delegate, this.$processingRequestId$delegate, this.$selectedRequestStatus$delegate, null, 1);
         b0_2.x(this.scope, null, null, coroutine, 3);
         break;
      }
      default: {
         RequestSyncCoroutine coroutine = new RequestSyncCoroutine(this.session, this.source, this.content, this.$requestActivityState, this.$refreshing$delegate, this.$records$delegate, this.$error$delegate, this.$processingRequestId$delegate, this.$selectedRequestStatus$delegate, null, 2);
         b0_2.x(this.scope, null, null, coroutine, 3);
         break;
      }
      }
      return Unit.INSTANCE;
   }
}
