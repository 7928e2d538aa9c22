package app.group;

import app.chat.ResetStateAction2;

import app.comments.SetBooleanFlag;

import lorvenix.core.GroupActionRequest;
import lorvenix.core.MainApi;

import app.profile2.ComposeHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Submits one of two group forms built from the held text states. Mode 0 saves a member card, and
 * any other mode creates a topic.
 */
public final class GroupFormSubmitAction2 implements fe.a_2 {
    public final int mode;
    public final int groupId;
    public final v1.t0_2 input;
    public final v1.t0_2 title;
    public final v1.t0_2 content;
    public final v1.t0_2 uploadState;
    public final qe.z_2 scope;
    public final v1.t0_2 loading;
    public final MainApi session;
    public final v1.t0_2 failure;
    public final v1.t0_2 success;
    public final v1.t0_2 items;
    public final v1.t0_2 selection;
    public final v1.t0_2 dialog;
    public final v1.z0_2 callback;
    public final v1.t0_2 message;
    public final v1.t0_2 progress;
    public final v1.t0_2 visible;
    public final v1.t0_2 enabled;
    public final v1.t0_2 query;
    public final v1.t0_2 sortOrder;
    public final v1.t0_2 filter;
    public final v1.t0_2 pageIndex;
    public final v1.t0_2 totalCount;
    public final v1.t0_2 hasMore;
    public final v1.t0_2 cursor;
    public final v1.t0_2 anchor;
    public final v1.t0_2 onDone;

    public GroupFormSubmitAction2(int groupId, int mode, qe.z_2 scope, v1.t0_2 input, v1.t0_2 title, v1.t0_2 content, v1.t0_2 uploadState, v1.t0_2 loading, v1.t0_2 failure, v1.t0_2 success, v1.t0_2 items, v1.t0_2 selection, v1.t0_2 dialog, v1.t0_2 message, v1.t0_2 progress, v1.t0_2 visible, v1.t0_2 enabled, v1.t0_2 query, v1.t0_2 sortOrder, v1.t0_2 filter, v1.t0_2 pageIndex, v1.t0_2 totalCount, v1.t0_2 hasMore, v1.t0_2 cursor, v1.t0_2 anchor, v1.t0_2 onDone, v1.z0_2 callback, MainApi session) {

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
    public final Object b() {
        int n = this.mode;
        qd.a0_2 object = qd.a0_2.a;
        switch (n) {
            case 0: {
                String value = (String) this.input.getValue();
                // Entries may be separated by ASCII or full-width commas.
                char[] charArray = {',', '\uff0c'};
                int index = 0;
                Iterable parts = ne.j_2.M(value, charArray, 0, 6);
                ArrayList collection = new ArrayList<>(rd.n_2.k(parts, 10));
                for (String part : (Iterable<String>) parts) {
                    collection.add(ne.j_2.V(part).toString());
                }
                // nonBlank keeps, in their original order, the entries of collection for which
                // ne.j_2.C is false. index was set to 0 above for this loop.
                ArrayList nonBlank = new ArrayList<>();
                int size = collection.size();
                while (index < size) {
                    Object item = collection.get(index);
                    index++;
                    if (!ne.j_2.C((String) item)) {
                        nonBlank.add(item);
                    }
                }
                // The request receives list, not nonBlank, so rd.l_2.r and rd.l_2.G with 12 decide
                // which entries are saved.
                List list = rd.l_2.G(rd.l_2.r(nonBlank), 12);
                // Both title and content pass through ne.j_2.V here, unlike in the topic branch.
                String trimmedTitle = ne.j_2.V((String) this.title.getValue()).toString();
                String trimmedContent = ne.j_2.V((String) this.content.getValue()).toString();
                GroupActionRequest groupActionRequest = new GroupActionRequest("save_member_card", this.groupId, null, null, null, null, null, null, null, null, null, trimmedTitle, trimmedContent,
                        list, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, -14680068,
                        268435455);
                // Only uploadState is handed to SetBooleanFlag. input, title and content are not
                // passed to this success action.
                ComposeHelpers.launchSubmit(this.groupId, 30, new SetBooleanFlag(this.uploadState, 21), "\u7fa4\u540d\u7247\u5df2\u4fdd\u5b58", this.scope, this.loading, this.failure, this.success, this.items, this.selection, this.dialog, this.message, this.progress, this.visible, this.enabled, this.query, this.sortOrder, this.filter, this.pageIndex, this.totalCount, this.hasMore, this.cursor, this.anchor, this.onDone, this.callback, groupActionRequest, this.session);
                return object;
            }
            // Every mode other than 0 lands here.
            default: {
                String trimmedInput = ne.j_2.V((String) this.input.getValue()).toString();
                String trimmedTitle = ne.j_2.V((String) this.title.getValue()).toString();
                // content is sent as read, without ne.j_2.V, unlike input and title.
                String value = (String) this.content.getValue();
                // The request is positional: input sits in the fourth slot, with title and content
                // further along. Keep these positions in step with the GroupActionRequest
                // constructor.
                GroupActionRequest groupActionRequest = new GroupActionRequest("create_topic", this.groupId, null, trimmedInput, null, null, null, null, null, null, null, null, null,
                        null, trimmedTitle, value, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, -50331668,
                        268435455);
                // ResetStateAction2 receives all four holders (input, title, content and
                // uploadState), so the topic's success step can reach each of them.
                ComposeHelpers.launchSubmit(this.groupId, 30, new ResetStateAction2(this.input, this.title, this.content, this.uploadState, 1), "\u8bdd\u9898\u5df2\u521b\u5efa", this.scope, this.loading, this.failure, this.success, this.items, this.selection, this.dialog, this.message, this.progress, this.visible, this.enabled, this.query, this.sortOrder, this.filter, this.pageIndex, this.totalCount, this.hasMore, this.cursor, this.anchor, this.onDone, this.callback, groupActionRequest, this.session);
                return object;
            }
        }
    }
}
