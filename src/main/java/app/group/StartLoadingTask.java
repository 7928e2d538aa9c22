package app.group;

import lorvenix.core.MainApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * Click action that shows the loading dialog and schedules MuteAllSuspend with the trailing value
 * 1. StopLoadingTask schedules the same coroutine with 0, so that value alone decides which of the
 * two runs.
 */
public final class StartLoadingTask implements Function0 {
   public final CoroutineScope scope;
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

   public StartLoadingTask(CoroutineScope scope, v1.t0_2 loadingDialogState, MainApi api, int groupId, v1.t0_2 titleState, v1.t0_2 descriptionState, v1.t0_2 groupNameState, v1.t0_2 groupFlagsState, v1.t0_2 avatarDraftState, v1.z0_2 selectedIndexState, v1.t0_2 avatarFileIdState, v1.t0_2 inviteDialogState, v1.t0_2 deleteDialogState, v1.t0_2 editingTitleIdState, v1.t0_2 editingTitleDraftState, v1.t0_2 linkVisibilityState, v1.t0_2 inviteDraftDescriptionState, v1.t0_2 inputTextState, v1.t0_2 dndState, v1.t0_2 moreMenuState, v1.t0_2 anchorState, v1.t0_2 contentScrollState) {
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
      v1.t0_2 loadingDialog = this.loadingDialogState;
      // Set directly before scheduling, so the dialog is shown before the coroutine begins. The
      // same state is passed to the coroutine, which can change it later.
      loadingDialog.setValue(shown);
      CoroutineScope coroutineScope = this.scope;
      // Arguments are positional and do not follow the field order: the scope comes after
      // descriptionState, and the loading dialog comes after contentScrollState. Keep this in step
      // with the MuteAllSuspend constructor.
      qe.b0_2.x(coroutineScope, null, null, new MuteAllSuspend(this.api, this.groupId, this.titleState, this.descriptionState, coroutineScope, this.groupNameState, this.groupFlagsState, this.avatarDraftState, this.selectedIndexState, this.avatarFileIdState, this.inviteDialogState, this.deleteDialogState, this.editingTitleIdState, this.editingTitleDraftState, this.linkVisibilityState, this.inviteDraftDescriptionState, this.inputTextState, this.dndState, this.moreMenuState, this.anchorState, this.contentScrollState, loadingDialog, null, 1), 3);
      return Unit.INSTANCE;
   }
}
