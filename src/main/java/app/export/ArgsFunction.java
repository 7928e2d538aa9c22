/*
 * Wraps one of four composable screens as a two-argument function that takes a Composer and a
 * changed-flags value. A constructor fixes kind and stores the screen's arguments in four loosely
 * typed fields. i() casts those fields back according to kind, then calls the matching screen with
 * the shared api and onBack. One field holds different types under different kinds, so the kind a
 * constructor sets must agree with what it stored. Every call returns Unit.INSTANCE.
 */
package app.export;

import app.auth.AuthComposables;
import app.auth.AuthMode;

import lorvenix.core.MainApi;
import lorvenix.core.SessionManager;

import app.profile2.ArticleComposables;
import app.profile2.FriendRequestScreenKt;
import app.profile2.MembershipUi;

import kotlin.Unit;
import kotlin.Function;

public final class ArgsFunction implements kotlin.jvm.functions.Function2 {

   /**
    * Selects the screen: 0 is request records, 1 the article viewer, 2 the join dialog, and 3 or
    * any other value the auth screen.
    */
   public final int kind;
   public final MainApi api;
   public final Object content;
   public final Object payload;
   public final Object onViewProfile;
   public final kotlin.jvm.functions.Function0 onBack;


   /**
    * General constructor where the caller gives the kind; content and payload must match the casts
    * that kind performs in i(), for example a String content for kind 2, or i() throws
    * ClassCastException.
    */
   public ArgsFunction(MainApi api, Object content, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function1 onViewProfile, Function payload, int mask, int kind) {
      this.kind = kind;
      this.api = api;
      this.content = content;
      this.onBack = onBack;
      this.onViewProfile = onViewProfile;
      this.payload = payload;
   }

   /**
    * Fixes kind 1, so i() reads content as the article number and payload as its text.
    */
   public ArgsFunction(MainApi api, Integer number, String text, kotlin.jvm.functions.Function1 onViewProfile, kotlin.jvm.functions.Function0 onBack, int mask) {
      this.kind = 1;
      this.api = api;
      this.content = number;
      this.payload = text;
      this.onViewProfile = onViewProfile;
      this.onBack = onBack;
   }

   /**
    * Fixes kind 3, which i() handles in its default branch; the auth mode goes into the
    * onViewProfile field and the action into payload, reusing fields whose names fit other kinds.
    */
   public ArgsFunction(MainApi api, SessionManager session, AuthMode mode, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function0 action, int mask) {
      this.kind = 3;
      this.api = api;
      this.content = session;
      this.onViewProfile = mode;
      this.onBack = onBack;
      this.payload = action;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      return i(composerArg, changedArg);
   }

   public final Object i(Object composerArg, Object changedArg) {
      switch(this.kind){
      case 0: {
         SessionManager session = (SessionManager)this.content;
         kotlin.jvm.functions.Function1 onViewProfile = (kotlin.jvm.functions.Function1)this.onViewProfile;
         kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0)this.payload;
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
         ((Integer)changedArg).intValue();
         int changed = v1.b_2.C(3073);
         FriendRequestScreenKt.RequestRecordsScreen(this.api, session, this.onBack, onViewProfile, action, composer, changed);
         break;
      }
      case 1: {
         Integer number = (Integer)this.content;
         String text = (String)this.payload;
         kotlin.jvm.functions.Function1 onViewProfile = (kotlin.jvm.functions.Function1)this.onViewProfile;
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
         ((Integer)changedArg).intValue();
         ArticleComposables.ArticleViewerScreen(v1.b_2.C(3073), this.onBack, onViewProfile, number, text, composer, this.api);
         break;
      }
      case 2: {
         String text = (String)this.content;
         kotlin.jvm.functions.Function1 onViewProfile = (kotlin.jvm.functions.Function1)this.onViewProfile;
         kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1)this.payload;
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
         ((Integer)changedArg).intValue();
         int changed = v1.b_2.C(1);
         MembershipUi.showJoinDialog(this.api, text, this.onBack, onViewProfile, callback, composer, changed);
         break;
      }
      default: {
         SessionManager session = (SessionManager)this.content;
         AuthMode mode = (AuthMode)this.onViewProfile;
         kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0)this.payload;
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
         ((Integer)changedArg).intValue();
         int changed = v1.b_2.C(24577);
         AuthComposables.authScreen(this.api, session, mode, this.onBack, action, composer, changed);
         break;
      }
      }
      return Unit.INSTANCE;
   }
}
