/*
 * Continuation object for FriendRequestScreenKt.loadRecords: its fields keep values across a
 * suspension, and n() re-enters loadRecords with this object once it receives the result.
 */
package app.export;

import lorvenix.core.SessionManager;
import lorvenix.core.SessionOwner;

import app.profile2.FriendRequestScreenKt;

import androidx.compose.runtime.MutableState;

public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

   public Object $error;
   public Object $refreshing;
   public SessionManager $records;
   public boolean first;
   public SessionOwner second;
   public MutableState third;
   public Object fourth;
   public MutableState fifth;
   public MutableState sixth;
   public MutableState seventh;
   public Object result;
   public int steps;


   public SuspendContinuation(kotlin.coroutines.Continuation completion) {
      super(completion);
   }

   @Override
   public final Object n(Object result) {
      this.result = result;
      // Setting the top bit keeps the low bits, so a steps value of 2 becomes Integer.MIN_VALUE +
      // 2 and the step number can still be read.
      this.steps |= Integer.MIN_VALUE;
      return FriendRequestScreenKt.loadRecords(null, null, null, null, null, null, null, null, null, false, this);
   }
}
