/*
 * Holds a coroutine scope, an api, a group id and a set of screen states. On invoke() it sets the
 * loading dialog state to true, then passes a MuteAllSuspend built from all of them, with a
 * trailing 1, to qe.b0_2.x together with the scope. It reads none of the other states and only
 * forwards them unchanged. StopLoadingTask follows the same path but also closes a separate dialog
 * and passes 0.
 */
package app.group;

import lorvenix.core.MainApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class StartLoadingTask implements Function0 {
   public final CoroutineScope scope;
   /**
    * Unlike StopLoadingTask, no separate dialog state is held, so this is the only state invoke()
    * writes.
    */
   public final androidx.compose.runtime.MutableState loadingDialogState;
   public final MainApi api;
   public final int groupId;
   public final androidx.compose.runtime.MutableState titleState;
   public final androidx.compose.runtime.MutableState descriptionState;
   public final androidx.compose.runtime.MutableState groupNameState;
   public final androidx.compose.runtime.MutableState groupFlagsState;
   public final androidx.compose.runtime.MutableState avatarDraftState;
   /**
    * This is the only int-typed state, and it keeps its position after avatarDraftState when
    * forwarded.
    */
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
    * Most parameters share the MutableState type, so the compiler cannot catch two swapped
    * arguments. The order here matches StopLoadingTask's constructor without its dialogState.
    */
   public StartLoadingTask(CoroutineScope scope, androidx.compose.runtime.MutableState loadingDialogState, MainApi api, int groupId, androidx.compose.runtime.MutableState titleState, androidx.compose.runtime.MutableState descriptionState, androidx.compose.runtime.MutableState groupNameState, androidx.compose.runtime.MutableState groupFlagsState, androidx.compose.runtime.MutableState avatarDraftState, androidx.compose.runtime.MutableIntState selectedIndexState, androidx.compose.runtime.MutableState avatarFileIdState, androidx.compose.runtime.MutableState inviteDialogState, androidx.compose.runtime.MutableState deleteDialogState, androidx.compose.runtime.MutableState editingTitleIdState, androidx.compose.runtime.MutableState editingTitleDraftState, androidx.compose.runtime.MutableState linkVisibilityState, androidx.compose.runtime.MutableState inviteDraftDescriptionState, androidx.compose.runtime.MutableState inputTextState, androidx.compose.runtime.MutableState dndState, androidx.compose.runtime.MutableState moreMenuState, androidx.compose.runtime.MutableState anchorState, androidx.compose.runtime.MutableState contentScrollState) {
      this.scope = scope;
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
      Boolean shown = Boolean.TRUE;
      androidx.compose.runtime.MutableState loadingDialog = this.loadingDialogState;
      // The loading dialog is set with a plain setValue(TRUE), whereas StopLoadingTask goes
      // through ComposeHelpers.writeVisible. This write happens before MuteAllSuspend is built.
      loadingDialog.setValue(shown);
      CoroutineScope coroutineScope = this.scope;
      // The scope goes both to qe.b0_2.x and into MuteAllSuspend as its fifth argument, and the
      // loading dialog state comes last before the null. The trailing 1 is the only difference
      // from StopLoadingTask's call, which passes 0.
      qe.b0_2.x(coroutineScope, null, null, new MuteAllSuspend(this.api, this.groupId, this.titleState, this.descriptionState, coroutineScope, this.groupNameState, this.groupFlagsState, this.avatarDraftState, this.selectedIndexState, this.avatarFileIdState, this.inviteDialogState, this.deleteDialogState, this.editingTitleIdState, this.editingTitleDraftState, this.linkVisibilityState, this.inviteDraftDescriptionState, this.inputTextState, this.dndState, this.moreMenuState, this.anchorState, this.contentScrollState, loadingDialog, null, 1), 3);
      // This always returns Unit.INSTANCE, and the result of qe.b0_2.x is discarded.
      return Unit.INSTANCE;
   }
}
