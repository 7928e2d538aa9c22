package app.export;

import lorvenix.core.SessionManager;
import lorvenix.core.SessionOwner;

import app.profile2.FriendRequestScreenKt;

import v1.t0_2;

public final class SuspendContinuation extends wd.c_2 {

   public Object $error;
   public Object $refreshing;
   public SessionManager $records;
   public boolean first;
   public SessionOwner second;
   public t0_2 third;
   public Object fourth;
   public t0_2 fifth;
   public t0_2 sixth;
   public t0_2 seventh;
   public Object result;
   public int steps;


   public SuspendContinuation(ud.c_2 completion) {
      super(completion);
   }

   @Override
   public final Object n(Object result) {
      this.result = result;
      this.steps |= Integer.MIN_VALUE;
      return FriendRequestScreenKt.loadRecords(null, null, null, null, null, null, null, null, null, false, this);
   }
}
