/*
 * Handles one action on a group member or on a shared resource. For a member, modes 0, 1 and 2
 * clear the message and store a PendingMemberAction of kick, ban_member or transfer_owner into the
 * context state. For a resource, built with mode 3, it opens the item's media link with a VIEW
 * intent and writes a message when that fails.
 */
package app.group;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import lorvenix.core.GroupMember;
import lorvenix.core.GroupResourceItem;

public final class MemberActionHandler implements kotlin.jvm.functions.Function0 {
    public final int mode;
    /**
     * Holds a GroupMember or a GroupResourceItem depending on the constructor, which is why target
     * and context are typed Object and cast in invoke.
     */
    public final Object target;
    public final Object context;
    public final androidx.compose.runtime.MutableState message;

    /**
     * Only modes 0, 1 and 2 suit this constructor. Any other value reaches the default branch,
     * which casts target to GroupResourceItem and throws ClassCastException.
     */
    public MemberActionHandler(GroupMember target, androidx.compose.runtime.MutableState message, androidx.compose.runtime.MutableState context, int mode) {

        this.mode = mode;
        this.target = target;
        this.message = message;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            default: {
                String link = GroupResourceItem.Companion.findMediaUrl(((GroupResourceItem) this.target).getMediaJson());
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                // A null link does nothing and leaves message untouched.
                if (link != null) {
                    Context context = (Context) this.context;
                    Object result;
                    try {
                        // Any Throwable from Uri.parse or startActivity is caught and turned into
                        // a failure result.
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
                        result = unit;
                    } catch (Throwable e) {
                        result = kotlin.ResultKt.createFailure(e);
                    }
                    // Report when no activity could open the link.
                    if (result instanceof kotlin.Result.Failure) {
                        this.message.setValue("\u6ca1\u6709\u53ef\u7528\u7684\u5e94\u7528\u6253\u5f00\u6b64\u8d44\u6e90");
                    }
                }
                return unit;
            }
            case 1: {
                this.message.setValue(null);
                ((androidx.compose.runtime.MutableState)this.context).setValue(new PendingMemberAction("ban_member", (GroupMember)this.target));
                return kotlin.Unit.INSTANCE;
            }
            case 0: {
                this.message.setValue(null);
                ((androidx.compose.runtime.MutableState)this.context).setValue(new PendingMemberAction("kick", (GroupMember)this.target));
                return kotlin.Unit.INSTANCE;
            }
            case 2: 
        }
        this.message.setValue(null);
        ((androidx.compose.runtime.MutableState)this.context).setValue(new PendingMemberAction("transfer_owner", (GroupMember)this.target));
        return kotlin.Unit.INSTANCE;
    }

    /**
     * itemScope is not stored, and mode is fixed at 3.
     */
    public MemberActionHandler(GroupResourceItem target, androidx.compose.foundation.lazy.LazyItemScope itemScope, Context context, androidx.compose.runtime.MutableState message) {
        this.mode = 3;
        this.target = target;
        this.context = context;
        this.message = message;
    }
}
