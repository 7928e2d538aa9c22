/*
 * Wraps one of two group-chat actions as a no-argument callback, and invoke() branches on a
 * variant fixed by the constructor. Variant 0 reads the question and description states and builds
 * a "create_poll" GroupActionRequest with the option list. It then hands that request and the
 * shared screen states to ComposeHelpers.launchWithToast. Variant 1 writes the question state
 * through ComposeHelpers.writeActive, then passes a PublishFilesCoroutine carrying the
 * ContentResolver and the same states to qe.b0_2.x. The caller owns the states: this class only
 * holds references to them and forwards them.
 */
package app.group;

import android.content.ContentResolver;

import app.chat.ResetStateAction2;

import lorvenix.core.GroupActionRequest;
import lorvenix.core.MainApi;

import app.profile2.ComposeHelpers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class CreatePollTask implements Function0 {
   // 0 creates a poll from a list of options, any other value publishes files through a ContentResolver
   public final int variant;
   /**
    * Both variants use the scope: variant 0 gives it to launchWithToast, and variant 1 passes it
    * to qe.b0_2.x and also stores it inside PublishFilesCoroutine.
    */
   public final CoroutineScope scope;
   /**
    * Its role depends on the variant. Variant 0 casts its value to String and uses it as the poll
    * question. Variant 1 hands it to ComposeHelpers.writeActive with true, then passes it as the
    * last state argument of PublishFilesCoroutine.
    */
   public final androidx.compose.runtime.MutableState questionState;
   public final MainApi api;
   /**
    * In variant 0 this becomes the second argument of the request and the first argument of
    * launchWithToast. In variant 1 it is the chat argument of PublishFilesCoroutine.
    */
   public final int chatId;
   public final androidx.compose.runtime.MutableState descriptionState;
   // List of poll options or a ContentResolver, depending on the variant
   public final Object payload;
   public final androidx.compose.runtime.MutableState titleState;
   public final androidx.compose.runtime.MutableState contentState;
   public final androidx.compose.runtime.MutableState groupNameState;
   public final androidx.compose.runtime.MutableState groupTypeState;
   public final androidx.compose.runtime.MutableState groupFlagsState;
   public final androidx.compose.runtime.MutableState loadingState;
   public final androidx.compose.runtime.MutableState loadingMessageState;
   public final androidx.compose.runtime.MutableState descriptionDraftState;
   /**
    * This is the only int-typed state here, and both variants forward it without reading it.
    */
   public final androidx.compose.runtime.MutableIntState selectedIndexState;
   public final androidx.compose.runtime.MutableState avatarDraftState;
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
    * The poll constructor fixes variant 0 and stores the option list as payload. Its parameter
    * order differs from the file-publishing constructor, where scope, api and selectedIndexState
    * move. Since most parameters share the MutableState type, swapping two arguments still
    * compiles and silently routes one screen state into another's slot.
    */
   public CreatePollTask(int chatId, List options, androidx.compose.runtime.MutableState questionState, androidx.compose.runtime.MutableState descriptionState, androidx.compose.runtime.MutableState titleState, androidx.compose.runtime.MutableState contentState, CoroutineScope scope, androidx.compose.runtime.MutableState groupNameState, MainApi api, androidx.compose.runtime.MutableState groupTypeState, androidx.compose.runtime.MutableState groupFlagsState, androidx.compose.runtime.MutableState loadingState, androidx.compose.runtime.MutableState loadingMessageState, androidx.compose.runtime.MutableState descriptionDraftState, androidx.compose.runtime.MutableIntState selectedIndexState, androidx.compose.runtime.MutableState avatarDraftState, androidx.compose.runtime.MutableState avatarFileIdState, androidx.compose.runtime.MutableState inviteDialogState, androidx.compose.runtime.MutableState deleteDialogState, androidx.compose.runtime.MutableState editingTitleIdState, androidx.compose.runtime.MutableState editingTitleDraftState, androidx.compose.runtime.MutableState linkVisibilityState, androidx.compose.runtime.MutableState inviteDraftDescriptionState, androidx.compose.runtime.MutableState inputTextState, androidx.compose.runtime.MutableState dndState, androidx.compose.runtime.MutableState moreMenuState, androidx.compose.runtime.MutableState anchorState, androidx.compose.runtime.MutableState contentScrollState) {
      this.variant = 0;
      this.chatId = chatId;
      this.payload = options;
      this.questionState = questionState;
      this.descriptionState = descriptionState;
      this.titleState = titleState;
      this.contentState = contentState;
      this.scope = scope;
      this.groupNameState = groupNameState;
      this.api = api;
      this.groupTypeState = groupTypeState;
      this.groupFlagsState = groupFlagsState;
      this.loadingState = loadingState;
      this.loadingMessageState = loadingMessageState;
      this.descriptionDraftState = descriptionDraftState;
      this.selectedIndexState = selectedIndexState;
      this.avatarDraftState = avatarDraftState;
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

   /**
    * The file-publishing constructor fixes variant 1 and stores the resolver as payload, so the
    * cast in invoke() always matches. Here selectedIndexState and api come last, unlike in the
    * poll constructor.
    */
   public CreatePollTask(int chatId, ContentResolver resolver, CoroutineScope scope, androidx.compose.runtime.MutableState questionState, androidx.compose.runtime.MutableState descriptionState, androidx.compose.runtime.MutableState titleState, androidx.compose.runtime.MutableState contentState, androidx.compose.runtime.MutableState groupNameState, androidx.compose.runtime.MutableState groupTypeState, androidx.compose.runtime.MutableState groupFlagsState, androidx.compose.runtime.MutableState loadingState, androidx.compose.runtime.MutableState loadingMessageState, androidx.compose.runtime.MutableState descriptionDraftState, androidx.compose.runtime.MutableState avatarDraftState, androidx.compose.runtime.MutableState avatarFileIdState, androidx.compose.runtime.MutableState inviteDialogState, androidx.compose.runtime.MutableState deleteDialogState, androidx.compose.runtime.MutableState editingTitleIdState, androidx.compose.runtime.MutableState editingTitleDraftState, androidx.compose.runtime.MutableState linkVisibilityState, androidx.compose.runtime.MutableState inviteDraftDescriptionState, androidx.compose.runtime.MutableState inputTextState, androidx.compose.runtime.MutableState dndState, androidx.compose.runtime.MutableState moreMenuState, androidx.compose.runtime.MutableState anchorState, androidx.compose.runtime.MutableState contentScrollState, androidx.compose.runtime.MutableIntState selectedIndexState, MainApi api) {
      this.variant = 1;
      this.scope = scope;
      this.questionState = questionState;
      this.api = api;
      this.chatId = chatId;
      this.descriptionState = descriptionState;
      this.payload = resolver;
      this.titleState = titleState;
      this.contentState = contentState;
      this.groupNameState = groupNameState;
      this.groupTypeState = groupTypeState;
      this.groupFlagsState = groupFlagsState;
      this.loadingState = loadingState;
      this.loadingMessageState = loadingMessageState;
      this.descriptionDraftState = descriptionDraftState;
      this.selectedIndexState = selectedIndexState;
      this.avatarDraftState = avatarDraftState;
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
      // Only 0 is tested explicitly: this constructor pair sets either 0 or 1, and 1 falls through
      // to default.
      switch (this.variant) {
         case 0: {
            List options = (List)this.payload;
            Object companion = GroupActionRequest.Companion;
            androidx.compose.runtime.MutableState question = this.questionState;
            // The question value is passed through ne.j_2.V and turned back into a String before
            // it is sent. The description value goes into the request exactly as read.
            String trimmedQuestion = ne.j_2.V((String)question.getValue()).toString();
            androidx.compose.runtime.MutableState description = this.descriptionState;
            String descriptionText = (String)description.getValue();
            int chat = this.chatId;
            // The arguments are positional: the action name and chat come first, and the question,
            // description and options sit further along. Every other slot is null, and the two
            // trailing ints are passed unchanged. Inserting or removing a null shifts every later
            // field.
            GroupActionRequest request = new GroupActionRequest("create_poll", chat, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, trimmedQuestion, descriptionText, options, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, -4, 268435007);
            androidx.compose.runtime.MutableState title = this.titleState;
            androidx.compose.runtime.MutableState content = this.contentState;
            // ResetStateAction2 receives the question, title, description and content states plus
            // 2. The request goes second to last, before api, and it carries the question and
            // description values as they were read at this call.
            ComposeHelpers.launchWithToast(chat, 30, new ResetStateAction2(question, title, description, content, 2), "\u6295\u7968\u5df2\u521b\u5efa", this.scope, this.groupNameState, this.groupTypeState, this.groupFlagsState, this.loadingState, this.loadingMessageState, this.descriptionDraftState, this.avatarDraftState, this.avatarFileIdState, this.inviteDialogState, this.deleteDialogState, this.editingTitleIdState, this.editingTitleDraftState, this.linkVisibilityState, this.inviteDraftDescriptionState, this.inputTextState, this.dndState, this.moreMenuState, this.anchorState, this.contentScrollState, this.selectedIndexState, request, this.api);
            break;
         }
         default: {
            ContentResolver resolver = (ContentResolver)this.payload;
            androidx.compose.runtime.MutableState question = this.questionState;
            // The question state is written before the coroutine object is built, so this write
            // has already happened when qe.b0_2.x receives it.
            ComposeHelpers.writeActive(question, true);
            CoroutineScope coroutineScope = this.scope;
            // The same scope is both the first argument to qe.b0_2.x and a constructor argument of
            // PublishFilesCoroutine. The question state moves to the last state slot, just before
            // the null.
            qe.b0_2.x(coroutineScope, null, null, new PublishFilesCoroutine(this.api, this.chatId, this.descriptionState, resolver, this.titleState, this.contentState, this.groupNameState, this.groupTypeState, coroutineScope, this.groupFlagsState, this.loadingState, this.loadingMessageState, this.descriptionDraftState, this.selectedIndexState, this.avatarDraftState, this.avatarFileIdState, this.inviteDialogState, this.deleteDialogState, this.editingTitleIdState, this.editingTitleDraftState, this.linkVisibilityState, this.inviteDraftDescriptionState, this.inputTextState, this.dndState, this.moreMenuState, this.anchorState, this.contentScrollState, question, null), 3);
            break;
         }
      }

      // Both branches end here and return Unit.INSTANCE, since the callback produces no result
      // value.
      return Unit.INSTANCE;
   }
}
