package app.group;

import lorvenix.core.MainApi;

import app.profile2.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * Click action that hides dialogState, writes the loading dialog state and schedules
 * MuteAllSuspend with the trailing value 0. StartLoadingTask does the same work without hiding a
 * dialog first, and uses 1.
 */
public final class StopLoadingTask implements Function0 {
   public final CoroutineScope scope;
   public final v1.t0_2 dialogState;
   public final v1.t0_2 loadingDialogState;
   public final MainApi api;
   public final int groupId;
   public final v1.t0_2 titleState;
   public final v1.t0_2 descriptionState;
   public final v1.t0_2 groupNameState;
   public final v1.t0_2 groupFlagsState;
   public final v1.t0_2 avatarDraftState;
   public final v1.z0_2 selectedIndexState;
   public final v1.t0_2 avatarFileIdState;
   public final v1.t0_2 inviteDialogState;
   public final v1.t0_2 deleteDialogState;
   public final v1.t0_2 editingTitleIdState;
   public final v1.t0_2 editingTitleDraftState;
   public final v1.t0_2 linkVisibilityState;
   public final v1.t0_2 inviteDraftDescriptionState;
   public final v1.t0_2 inputTextState;
   public final v1.t0_2 dndState;
   public final v1.t0_2 moreMenuState;
   public final v1.t0_2 anchorState;
   public final v1.t0_2 contentScrollState;

   public StopLoadingTask(CoroutineScope scope, v1.t0_2 dialogState, v1.t0_2 loadingDialogState, MainApi api, int groupId, v1.t0_2 titleState, v1.t0_2 descriptionState, v1.t0_2 groupNameState, v1.t0_2 groupFlagsState, v1.t0_2 avatarDraftState, v1.z0_2 selectedIndexState, v1.t0_2 avatarFileIdState, v1.t0_2 inviteDialogState, v1.t0_2 deleteDialogState, v1.t0_2 editingTitleIdState, v1.t0_2 editingTitleDraftState, v1.t0_2 linkVisibilityState, v1.t0_2 inviteDraftDescriptionState, v1.t0_2 inputTextState, v1.t0_2 dndState, v1.t0_2 moreMenuState, v1.t0_2 anchorState, v1.t0_2 contentScrollState) {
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
      // dialogState is cleared before loadingDialogState is written and before the coroutine is
      // scheduled.
      this.dialogState.setValue(hidden);
      v1.t0_2 loadingDialog = this.loadingDialogState;
      // Uses ComposeHelpers.writeVisible, where StartLoadingTask uses a plain setValue. Both set
      // the state before scheduling.
      ComposeHelpers.writeVisible(loadingDialog, true);
      CoroutineScope coroutineScope = this.scope;
      // Same positional order as in StartLoadingTask. The trailing 0 here and the 1 there are the
      // only difference in the coroutine that gets built.
      qe.b0_2.x(coroutineScope, null, null, new MuteAllSuspend(this.api, this.groupId, this.titleState, this.descriptionState, coroutineScope, this.groupNameState, this.groupFlagsState, this.avatarDraftState, this.selectedIndexState, this.avatarFileIdState, this.inviteDialogState, this.deleteDialogState, this.editingTitleIdState, this.editingTitleDraftState, this.linkVisibilityState, this.inviteDraftDescriptionState, this.inputTextState, this.dndState, this.moreMenuState, this.anchorState, this.contentScrollState, loadingDialog, null, 0), 3);
      return Unit.INSTANCE;
   }
}
