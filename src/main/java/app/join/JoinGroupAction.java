/*
 * Click action for joining a group, with one outcome per call. It invokes onJoin with the group
 * id, invokes onCandidate with candidateId, sets a message that the group is joined but has no
 * chat session, opens the join-questions step, or launches GroupActionCoroutine. The checks run in
 * order, so enabled wins over hasCandidate, and both win over loading. All feedback goes through
 * the MutableState fields.
 */
package app.join;

import lorvenix.core.Group;
import lorvenix.core.MainApi;
import lorvenix.core.QrResolveResponse;
import app.chat.GroupActionCoroutine;
import app.composition.MutableState;
import app.functions.Function0;
import app.functions.OneArgFunction;
import app.profile.FieldSetter;
import app.strings.StringUtils;
import app.strings.StringUtils2;
import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import qe.b0_2;
import rd.u_2;

public final class JoinGroupAction implements Function0 {

    public final boolean enabled;
    public final OneArgFunction onJoin;
    public final Group group;
    public final boolean hasCandidate;
    public final OneArgFunction onCandidate;
    public final Integer candidateId;
    public final boolean loading;
    public final QrResolveResponse info;
    public final MainApi scope;
    public final CoroutineScope chatScope;
    public final MutableState messageState;
    public final MutableState questionsState;
    public final MutableState resultState;
    public final MutableState errorState;
    public final MutableState retryState;

    public JoinGroupAction(boolean enabled, OneArgFunction onJoin, Group group, boolean hasCandidate, OneArgFunction onCandidate, Integer candidateId, boolean loading, QrResolveResponse info, MainApi scope, CoroutineScope chatScope, MutableState messageState, MutableState questionsState, MutableState resultState, MutableState errorState, MutableState retryState) {
        this.enabled = enabled;
        this.onJoin = onJoin;
        this.group = group;
        this.hasCandidate = hasCandidate;
        this.onCandidate = onCandidate;
        this.candidateId = candidateId;
        this.loading = loading;
        this.info = info;
        this.scope = scope;
        this.chatScope = chatScope;
        this.messageState = messageState;
        this.questionsState = questionsState;
        this.resultState = resultState;
        this.errorState = errorState;
        this.retryState = retryState;
    }

    @Override
    public Object run() {
        if (enabled) {
            onJoin.invoke(group.id);
        } else if (hasCandidate) {
            onCandidate.invoke(candidateId);
        } else if (loading) {
            messageState.setValue("你已加入此群，但当前没有可用的群聊会话");
        } else {
            String token = info.inviteToken;
            // The questions step applies only when there is no invite token. A null or empty token
            // together with joinMode "questions" shows the questions instead of launching the
            // coroutine.
            if ((token == null || StringUtils.isEmpty(token)) && StringUtils2.isEqual(info.joinMode, "questions")) {
                // An empty question list sets the load-failure message. Otherwise the message is
                // cleared and resultState is set to TRUE.
                if (((List) questionsState.getValue()).isEmpty()) {
                    messageState.setValue("入群问题加载失败，请稍后重试");
                } else {
                    messageState.setValue(null);
                    resultState.setValue(Boolean.TRUE);
                }
            } else {
                // Any other case joins with the invite token, which can still be null here when
                // joinMode is not "questions".
                int groupId = group.id;
                String inviteValue = info.inviteToken;
                FieldSetter errorSetter = new FieldSetter(errorState, 4);
                FieldSetter messageSetter = new FieldSetter(messageState, 5);
                // StatusCallback receives onCandidate, onJoin, the group and retryState, and is
                // passed to the coroutine.
                StatusCallback statusCallback = new StatusCallback(onCandidate, onJoin, group, retryState, 1);
                // errorSetter is invoked with TRUE before the launch, and the same setter is
                // handed to the coroutine.
                errorSetter.invoke(Boolean.TRUE);
                GroupActionCoroutine action = new GroupActionCoroutine(errorSetter, scope, groupId, u_2.P, inviteValue, messageSetter, statusCallback, null);
                // The coroutine is passed to b0_2.x together with chatScope.
                b0_2.x(chatScope, null, null, action, 3);
            }
        }
        return Unit.INSTANCE;
    }
}
