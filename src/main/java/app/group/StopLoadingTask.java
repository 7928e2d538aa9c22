/*
 * Closes one dialog, marks a loading dialog visible, and passes a MuteAllSuspend with a trailing 0
 * to qe.b0_2.x on the held scope. Apart from those two writes it only forwards, unread, the api,
 * group id and screen states it was built with. It matches StartLoadingTask except for the extra
 * dialog write, the helper that sets the loading dialog, and the trailing int.
 */
package app.group;

import lorvenix.core.MainApi;

import app.profile2.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class StopLoadingTask implements Function0 {
   public final CoroutineScope scope;
   /**
    * This is the only state this task sets to false, and StartLoadingTask has no counterpart to
    * it.
    */
   public final androidx.compose.runtime.MutableState dialogState;
   /**
    * Written with true through ComposeHelpers.writeVisible, then passed as the last state argument
    * of MuteAllSuspend.
    */
   public final androidx.compose.runtime.MutableState loadingDialogState;
   public final MainApi api;
   public final int groupId;
   public final androidx.compose.runtime.MutableState titleState;
   public final androidx.compose.runtime.MutableState descriptionState;
   public final androidx.compose.runtime.MutableState groupNameState;
   public final androidx.compose.runtime.MutableState groupFlagsState;
   public final androidx.compose.runtime.MutableState avatarDraftState;
   public final androidx.compose.runtime.MutableIntState selectedIndexState;
   public final androidx.compose.runtime.MutableState avatarFileIdState;
   public final androidx.compose.runtime.MutableState inviteDialogState;
   public final androidx.compose.runtime.MutableState deleteDialogState;
   public final androidx.compose.runtime.MutableState editingTitleIdState;
   public final androidx.compose.runtime.MutableState editingTitleDraftState;
   public final androidx.compose.runtime.MutableState linkVisibilityState;
   public final androidx.compose.runtime.MutableState inviteDraftDescriptionState;
   public final androidx.compose.runtime.MutableState inputTextState;
   public final androidx.compose.runtime.MutableState dndState;
   public final androidx.compose.runtime.MutableState moreMenuState;
   public final androidx.compose.runtime.MutableState anchorState;
   public final androidx.compose.runtime.MutableState contentScrollState;

   /**
    * dialogState sits second, before loadingDialogState. Both are MutableState, so swapping them
    * at a call site still compiles and inverts which state is set to false and which is marked
    * visible.
    */
   public StopLoadingTask(CoroutineScope scope, androidx.compose.runtime.MutableState dialogState, androidx.compose.runtime.MutableState loadingDialogState, MainApi api, int groupId, androidx.compose.runtime.MutableState titleState, androidx.compose.runtime.MutableState descriptionState, androidx.compose.runtime.MutableState groupNameState, androidx.compose.runtime.MutableState groupFlagsState, androidx.compose.runtime.MutableState avatarDraftState, androidx.compose.runtime.MutableIntState selectedIndexState, androidx.compose.runtime.MutableState avatarFileIdState, androidx.compose.runtime.MutableState inviteDialogState, androidx.compose.runtime.MutableState deleteDialogState, androidx.compose.runtime.MutableState editingTitleIdState, androidx.compose.runtime.MutableState editingTitleDraftState, androidx.compose.runtime.MutableState linkVisibilityState, androidx.compose.runtime.MutableState inviteDraftDescriptionState, androidx.compose.runtime.MutableState inputTextState, androidx.compose.runtime.MutableState dndState, androidx.compose.runtime.MutableState moreMenuState, androidx.compose.runtime.MutableState anchorState, androidx.compose.runtime.MutableState contentScrollState) {
      this.scope = scope;
      this.dialogState = dialogState;
      this.loadingDialogState = loadingDialogState;
      this.api = api;
      this.groupId = groupId;
      this.titleState = titleState;
      this.descriptionState = descriptionState;
      this.groupNameState = groupNameState;
      this.groupFlagsState = groupFlagsState;
      this.avatarDraftState = avatarDraftState;
      this.selectedIndexState = selectedIndexState;
      this.avatarFileIdState = avatarFileIdState;
      this.inviteDialogState = inviteDialogState;
      this.deleteDialogState = deleteDialogState;
      this.editingTitleIdState = editingTitleIdState;
      this.editingTitleDraftState = editingTitleDraftState;
      this.linkVisibilityState = linkVisibilityState;
      this.inviteDraftDescriptionState = inviteDraftDescriptionState;
      this.inputTextState = inputTextState;
      this.dndState = dndState;
      this.moreMenuState = moreMenuState;
      this.anchorState = anchorState;
      this.contentScrollState = contentScrollState;
   }

   @Override
   public final Object invoke() {
      Boolean hidden = Boolean.FALSE;
      // The dialog is closed first, then the loading state is written, and only then is
      // MuteAllSuspend built, so both writes have happened by the time qe.b0_2.x receives it.
      this.dialogState.setValue(hidden);
      androidx.compose.runtime.MutableState loadingDialog = this.loadingDialogState;
      // Despite the class name, this writes true, the same value StartLoadingTask sets, but
      // through ComposeHelpers.writeVisible rather than setValue.
      ComposeHelpers.writeVisible(loadingDialog, true);
      CoroutineScope coroutineScope = this.scope;
      // The argument order is the same as in StartLoadingTask, with the scope fifth and the
      // loading dialog state last before the null. The trailing 0 is the only difference.
      qe.b0_2.x(coroutineScope, null, null, new MuteAllSuspend(this.api, this.groupId, this.titleState, this.descriptionState, coroutineScope, this.groupNameState, this.groupFlagsState, this.avatarDraftState, this.selectedIndexState, this.avatarFileIdState, this.inviteDialogState, this.deleteDialogState, this.editingTitleIdState, this.editingTitleDraftState, this.linkVisibilityState, this.inviteDraftDescriptionState, this.inputTextState, this.dndState, this.moreMenuState, this.anchorState, this.contentScrollState, loadingDialog, null, 0), 3);
      // Returns Unit.INSTANCE whatever qe.b0_2.x returns.
      return Unit.INSTANCE;
   }
}
