/*
 * Wraps one of three group actions as a no-argument callback, picked by the constructor used.
 * Variants 0 and 1 first write false to the dialog state and switch the loading state on. They
 * then build a GroupActionSuspend from a Context or from a PublicProfileRelationship. Variant 2
 * builds a SessionLoadCoroutine from a user and a callback and passes the states into it without
 * writing them first. Each resulting object goes to qe.b0_2.x together with the scope, and
 * invoke() always returns Unit.INSTANCE.
 */
package app.group;

import android.content.Context;

import lorvenix.core.MainApi;
import lorvenix.core.PublicProfileRelationship;
import lorvenix.core.PublicProfileUser;

import app.profile2.ComposeHelpers;
import app.profile2.StateHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class LoadGroupTask implements Function0 {
   // Selects which of the three merged actions runs
   public final int variant;
   public final CoroutineScope scope;
   public final androidx.compose.runtime.MutableState dialogState;
   public final androidx.compose.runtime.MutableState loadingState;
   public final MainApi api;
   public final int groupId;
   // Context, PublicProfileRelationship or callback, depending on the variant
   public final Object payload;
   public final androidx.compose.runtime.MutableState groupDataState;
   // State or PublicProfileUser, depending on the variant
   public final Object extra;

   /**
    * Relationship constructor: variant 1, with the relationship in payload and the target state in
    * extra.
    */
   public LoadGroupTask(CoroutineScope scope, androidx.compose.runtime.MutableState dialogState, androidx.compose.runtime.MutableState loadingState, PublicProfileRelationship relationship, MainApi api, int groupId, androidx.compose.runtime.MutableState groupDataState, androidx.compose.runtime.MutableState targetState) {
      this.variant = 1;
      this.scope = scope;
      this.dialogState = dialogState;
      this.loadingState = loadingState;
      this.payload = relationship;
      this.api = api;
      this.groupId = groupId;
      this.groupDataState = groupDataState;
      this.extra = targetState;
   }

   /**
    * Context constructor: variant 0, with the context in payload and the target state in extra.
    */
   public LoadGroupTask(int groupId, Context context, CoroutineScope scope, androidx.compose.runtime.MutableState dialogState, androidx.compose.runtime.MutableState loadingState, androidx.compose.runtime.MutableState groupDataState, androidx.compose.runtime.MutableState targetState, MainApi api) {
      this.variant = 0;
      this.scope = scope;
      this.dialogState = dialogState;
      this.loadingState = loadingState;
      this.api = api;
      this.groupId = groupId;
      this.payload = context;
      this.groupDataState = groupDataState;
      this.extra = targetState;
   }

   /**
    * User constructor: variant 2, with the callback in payload and the user, not a state, in
    * extra. It takes no target state.
    */
   public LoadGroupTask(CoroutineScope scope, androidx.compose.runtime.MutableState dialogState, MainApi api, int groupId, androidx.compose.runtime.MutableState loadingState, PublicProfileUser user, kotlin.jvm.functions.Function1 callback, androidx.compose.runtime.MutableState groupDataState) {
      this.variant = 2;
      this.scope = scope;
      this.dialogState = dialogState;
      this.api = api;
      this.groupId = groupId;
      this.loadingState = loadingState;
      this.extra = user;
      this.payload = callback;
      this.groupDataState = groupDataState;
   }

   @Override
   public final Object invoke() {
      switch (this.variant) {
         case 0: {
            Context context = (Context)this.payload;
            androidx.compose.runtime.MutableState targetState = (androidx.compose.runtime.MutableState)this.extra;
            Boolean hidden = Boolean.FALSE;
            // The dialog is closed and loading is set before the action is handed to qe.b0_2.x, so
            // both writes have happened by that point.
            this.dialogState.setValue(hidden);
            androidx.compose.runtime.MutableState loading = this.loadingState;
            // Variant 0 sets the loading state through ComposeHelpers.writeVisible, while variant
            // 1 uses StateHelpers.writeEnabled. Apart from the payload type, this helper and the
            // GroupActionSuspend constructor are the only differences between the two branches.
            ComposeHelpers.writeVisible(loading, true);
            // This GroupActionSuspend form takes a trailing 0, while the relationship form below
            // has no trailing int.
            GroupActionSuspend action = new GroupActionSuspend(this.api, this.groupId, context, this.groupDataState, targetState, loading, null, 0);
            qe.b0_2.x(this.scope, null, null, action, 3);
            break;
         }
         case 1: {
            PublicProfileRelationship relationship = (PublicProfileRelationship)this.payload;
            androidx.compose.runtime.MutableState targetState = (androidx.compose.runtime.MutableState)this.extra;
            Boolean hidden = Boolean.FALSE;
            this.dialogState.setValue(hidden);
            androidx.compose.runtime.MutableState loading = this.loadingState;
            StateHelpers.writeEnabled(loading, true);
            GroupActionSuspend action = new GroupActionSuspend(relationship, this.api, this.groupId, this.groupDataState, targetState, loading, null);
            qe.b0_2.x(this.scope, null, null, action, 3);
            break;
         }
         default: {
            PublicProfileUser user = (PublicProfileUser)this.extra;
            kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1)this.payload;
            // The dialog and loading states go in unchanged, because this branch writes neither of
            // them before handing off.
            SessionLoadCoroutine action = new SessionLoadCoroutine(this.dialogState, this.api, this.groupId, this.loadingState, user, callback, this.groupDataState, null);
            qe.b0_2.x(this.scope, null, null, action, 3);
            break;
         }
      }

      return Unit.INSTANCE;
   }
}
