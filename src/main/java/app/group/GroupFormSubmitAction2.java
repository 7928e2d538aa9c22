/*
 * Builds one of two group requests from text held in Compose states and hands it to
 * ComposeHelpers.launchSubmit, together with a follow-up action and the shared screen states. Mode
 * 0 turns the input text into a list of card entries and sends a save_member_card request with the
 * trimmed title and content. Every other mode sends create_topic with the trimmed input and title
 * and the content as typed. The states are read only at invoke time, so each call uses the text
 * current at that moment. Only the request, the follow-up action and a fixed message string differ
 * between the paths; the remaining launchSubmit arguments are identical.
 */
package app.group;

import app.chat.ResetStateAction2;

import app.comments.SetBooleanFlag;

import lorvenix.core.GroupActionRequest;
import lorvenix.core.MainApi;

import app.profile2.ComposeHelpers;

import java.util.ArrayList;
import java.util.List;

public final class GroupFormSubmitAction2 implements kotlin.jvm.functions.Function0 {
    /**
     * Set by the caller. 0 selects the member-card save; any other value, for example 1 or 5,
     * selects topic creation.
     */
    public final int mode;
    public final int groupId;
    public final androidx.compose.runtime.MutableState input;
    public final androidx.compose.runtime.MutableState title;
    public final androidx.compose.runtime.MutableState content;
    public final androidx.compose.runtime.MutableState uploadState;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState loading;
    public final MainApi session;
    public final androidx.compose.runtime.MutableState failure;
    public final androidx.compose.runtime.MutableState success;
    public final androidx.compose.runtime.MutableState items;
    public final androidx.compose.runtime.MutableState selection;
    public final androidx.compose.runtime.MutableState dialog;
    public final androidx.compose.runtime.MutableIntState callback;
    public final androidx.compose.runtime.MutableState message;
    public final androidx.compose.runtime.MutableState progress;
    public final androidx.compose.runtime.MutableState visible;
    public final androidx.compose.runtime.MutableState enabled;
    public final androidx.compose.runtime.MutableState query;
    public final androidx.compose.runtime.MutableState sortOrder;
    public final androidx.compose.runtime.MutableState filter;
    public final androidx.compose.runtime.MutableState pageIndex;
    public final androidx.compose.runtime.MutableState totalCount;
    public final androidx.compose.runtime.MutableState hasMore;
    public final androidx.compose.runtime.MutableState cursor;
    public final androidx.compose.runtime.MutableState anchor;
    public final androidx.compose.runtime.MutableState onDone;

    /**
     * groupId and mode come first and session last, an order unlike the field order, so match
     * arguments by position with care.
     */
    public GroupFormSubmitAction2(int groupId, int mode, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState input, androidx.compose.runtime.MutableState title, androidx.compose.runtime.MutableState content, androidx.compose.runtime.MutableState uploadState, androidx.compose.runtime.MutableState loading, androidx.compose.runtime.MutableState failure, androidx.compose.runtime.MutableState success, androidx.compose.runtime.MutableState items, androidx.compose.runtime.MutableState selection, androidx.compose.runtime.MutableState dialog, androidx.compose.runtime.MutableState message, androidx.compose.runtime.MutableState progress, androidx.compose.runtime.MutableState visible, androidx.compose.runtime.MutableState enabled, androidx.compose.runtime.MutableState query, androidx.compose.runtime.MutableState sortOrder, androidx.compose.runtime.MutableState filter, androidx.compose.runtime.MutableState pageIndex, androidx.compose.runtime.MutableState totalCount, androidx.compose.runtime.MutableState hasMore, androidx.compose.runtime.MutableState cursor, androidx.compose.runtime.MutableState anchor, androidx.compose.runtime.MutableState onDone, androidx.compose.runtime.MutableIntState callback, MainApi session) {

        this.mode = mode;
        this.groupId = groupId;
        this.input = input;
        this.title = title;
        this.content = content;
        this.uploadState = uploadState;
        this.scope = scope;
        this.loading = loading;
        this.session = session;
        this.failure = failure;
        this.success = success;
        this.items = items;
        this.selection = selection;
        this.dialog = dialog;
        this.callback = callback;
        this.message = message;
        this.progress = progress;
        this.visible = visible;
        this.enabled = enabled;
        this.query = query;
        this.sortOrder = sortOrder;
        this.filter = filter;
        this.pageIndex = pageIndex;
        this.totalCount = totalCount;
        this.hasMore = hasMore;
        this.cursor = cursor;
        this.anchor = anchor;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        int n = this.mode;
        kotlin.Unit object = kotlin.Unit.INSTANCE;
        switch (n) {
            case 0: {
                // Cast to String, so a non-String value held in input would throw
                // ClassCastException here.
                String value = (String) this.input.getValue();
                // Entries may be separated by ASCII or full-width commas.
                char[] charArray = {',', '\uff0c'};
                int index = 0;
                // The comma pair and the values 0 and 6 are passed to ne.j_2.M. Its result is
                // walked below as an Iterable of String parts.
                Iterable parts = ne.j_2.M(value, charArray, 0, 6);
                ArrayList collection = new ArrayList<>(rd.n_2.k(parts, 10));
                for (String part : (Iterable<String>) parts) {
                    // Each part goes through ne.j_2.V and toString before being kept, in the same
                    // order as the parts.
                    collection.add(ne.j_2.V(part).toString());
                }
                ArrayList nonBlank = new ArrayList<>();
                int size = collection.size();
                // index is incremented before the test, so every element is visited exactly once,
                // including the ones that are dropped.
                while (index < size) {
                    Object item = collection.get(index);
                    index++;
                    // Only entries for which ne.j_2.C returns false reach nonBlank; all others are
                    // skipped.
                    if (!ne.j_2.C((String) item)) {
                        nonBlank.add(item);
                    }
                }
                // nonBlank goes through rd.l_2.r and then rd.l_2.G with 12, forming the list that
                // is placed in the request.
                List list = rd.l_2.G(rd.l_2.r(nonBlank), 12);
                String trimmedTitle = ne.j_2.V((String) this.title.getValue()).toString();
                String trimmedContent = ne.j_2.V((String) this.content.getValue()).toString();
                // The request carries the action name, groupId, trimmed title, trimmed content and
                // the entry list in fixed positional slots. Every other slot is null, and the two
                // trailing int arguments are passed as given.
                GroupActionRequest groupActionRequest = new GroupActionRequest("save_member_card", this.groupId, null, null, null, null, null, null, null, null, null, trimmedTitle, trimmedContent,
                        list, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, -14680068,
                        268435455);
                // The follow-up is a SetBooleanFlag over uploadState with mode 21. Only
                // uploadState is handed to it, so input, title and content are not passed to this
                // path's follow-up.
                ComposeHelpers.launchSubmit(this.groupId, 30, new SetBooleanFlag(this.uploadState, 21), "\u7fa4\u540d\u7247\u5df2\u4fdd\u5b58", this.scope, this.loading, this.failure, this.success, this.items, this.selection, this.dialog, this.message, this.progress, this.visible, this.enabled, this.query, this.sortOrder, this.filter, this.pageIndex, this.totalCount, this.hasMore, this.cursor, this.anchor, this.onDone, this.callback, groupActionRequest, this.session);
                return object;
            }
            default: {
                // Input and title go through ne.j_2.V, while content is read without that step and
                // sent unchanged.
                String trimmedInput = ne.j_2.V((String) this.input.getValue()).toString();
                String trimmedTitle = ne.j_2.V((String) this.title.getValue()).toString();
                String value = (String) this.content.getValue();
                // Unlike the card request, the trimmed input fills the fourth slot, title and
                // content sit in later slots, and the first trailing int differs.
                GroupActionRequest groupActionRequest = new GroupActionRequest("create_topic", this.groupId, null, trimmedInput, null, null, null, null, null, null, null, null, null,
                        null, trimmedTitle, value, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, -50331668,
                        268435455);
                // ResetStateAction2 receives the input, title, content and uploadState states with
                // mode 1, so this path's follow-up gets all four form states.
                ComposeHelpers.launchSubmit(this.groupId, 30, new ResetStateAction2(this.input, this.title, this.content, this.uploadState, 1), "\u8bdd\u9898\u5df2\u521b\u5efa", this.scope, this.loading, this.failure, this.success, this.items, this.selection, this.dialog, this.message, this.progress, this.visible, this.enabled, this.query, this.sortOrder, this.filter, this.pageIndex, this.totalCount, this.hasMore, this.cursor, this.anchor, this.onDone, this.callback, groupActionRequest, this.session);
                return object;
            }
        }
    }
}
