/*
 * Runs one of five suspend jobs picked by kind, reading its inputs back from the shared fields
 * target, source, holder and longValue that a constructor filled. Kind 0 polls a task status once
 * a second until it stops running. Kind 1 replaces a pending press with a new one. Kind 2 emits a
 * press, delayed when the node sits in a scrollable container or under a view that delays child
 * presses. Kind 3 starts an animation from a scroll offset, and any other kind requests an email
 * code and updates the auth state. Each branch casts the fields, so a task must be built with the
 * types its kind expects.
 */
package app.profile

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.foundation.TapIndicationDelay
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.internal.throwIllegalStateException
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.TraversableNode
import androidx.lifecycle.viewModelScope
import app.auth.AuthMode
import app.auth.AuthState
import app.auth.AuthViewModel
import app.auth.cooldownTimer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lorvenix.core.EmailCodeRequest
import remote.TaskRepository
import remote.TaskStatus
import w0.currentPressInteraction
import y0.offsetToFloat

/**
 * Acts as a suspend function of one argument; only kind 3 reads that argument, as a nested scroll
 * scope, and every other branch ignores it.
 */
internal class CodeSendTask : suspend (Any?) -> Unit {
    /**
     * Selects the branch in invoke: 0, 1, 2 and 3 each have their own branch, and any other value
     * runs the email-code request.
     */
    @JvmField
    val kind: Int

    /**
     * Meaning depends on kind: the status state for 0, the clickable node for 2, the scrolling
     * logic for 3 and the view model for the email request, with kind 1 leaving it null. source
     * holds, in the same order of kinds, the context, the interaction source, the FloatRef or the
     * auth state, and for kind 1 the interaction source.
     */
    @JvmField
    val target: Any?

    @JvmField
    val source: Any?

    @JvmField
    val longValue: Long

    /**
     * Only kind 1 sets this, to its press state. longValue holds the packed press position for
     * kinds 1 and 2, the offset for kind 3 and the request id for the email request.
     */
    @JvmField
    val holder: Any?

    constructor(requestId: Long, label: AuthState, owner: AuthViewModel) {
        // The request id goes into longValue so that the finished request can be compared with
        // owner.version.
        kind = 4
        target = owner
        source = label
        longValue = requestId
        holder = null
    }

    /**
     * No id is passed here: invoke reads it from the state's current value, so the state must
     * already hold a status for polling to start.
     */
    constructor(context: Context, statusState: MutableState<TaskStatus?>) {
        kind = 0
        source = context
        target = statusState
        longValue = 0L
        holder = null
    }

    /**
     * Builds any kind with holder left null; branches 2 and 3 use this shape, since neither of
     * them reads holder.
     */
    constructor(target: Any?, longValue: Long, source: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.longValue = longValue
        this.source = source
        holder = null
    }

    constructor(
        pressState: MutableState<PressInteraction.Press?>,
        pressPosition: Long,
        interactionSource: MutableInteractionSource?,
    ) {
        kind = 1
        holder = pressState
        longValue = pressPosition
        source = interactionSource
        target = null
    }

    override suspend fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val statusState = target as MutableState<TaskStatus?>
                // The id is read once, before polling starts. If no status exists yet the task
                // ends at once, and every later fetch uses this same id.
                val id = statusState.value?.id ?: return
                // Refreshes the status once a second while it is still running.
                while (true) {
                    val latest = statusState.value
                    // The check runs before the wait, so a status that is cleared or no longer
                    // running ends the loop without another fetch.
                    if (latest == null || !latest.isRunning()) return
                    delay(1000L)
                    // Example: the status is running at the start, the fetch at 1 s is still
                    // running, the fetch at 2 s reports done, and the loop then ends with no third
                    // fetch.
                    statusState.value = TaskRepository.fetchStatus(source as Context, id)
                }
            }
            1 -> {
                val interactionSource = source as MutableInteractionSource?
                @Suppress("UNCHECKED_CAST")
                val pressState = holder as MutableState<PressInteraction.Press?>
                val previous = pressState.value
                // A press still held in the state is cancelled first, so listeners never see two
                // open presses from this state.
                if (previous != null) {
                    val cancel = PressInteraction.Cancel(previous)
                    interactionSource?.emit(cancel)
                    pressState.value = null
                }
                // longValue holds the press position in Offset's packed Long form.
                val press = PressInteraction.Press(Offset(longValue))
                interactionSource?.emit(press)
                // Saved so that the next kind-1 run can cancel this press.
                pressState.value = press
            }
            2 -> {
                val clickableNode = target as AbstractClickableNode
                // Walking the ancestors needs an attached node, so a detached node fails here
                // before any press is emitted.
                if (!clickableNode.node.isAttached) {
                    throwIllegalStateException("visitAncestors called on an unattached node")
                }
                var node: Modifier.Node? = clickableNode.node.parent
                var layoutNode: LayoutNode? = g3.DelegatableNodes.requireLayoutNode(clickableNode)
                var inScrollableContainer = false
                // Walks up the ancestor nodes looking for a scrollable container.
                ancestors@ while (layoutNode != null) {
                    // A layout node's chain is searched only when its aggregate child kind set has
                    // the masked bit, which skips layout nodes with no matching modifier node.
                    if ((layoutNode.nodes.head.aggregateChildKindSet and 0x40000) != 0) {
                        while (node != null) {
                            if ((node.kindSet and 0x40000) != 0) {
                                var current: Modifier.Node? = node
                                var stack: MutableVector<Modifier.Node>? = null
                                while (current != null) {
                                    if (current is TraversableNode) {
                                        // An enabled scrollable container ends the whole walk,
                                        // while a disabled one, or any other traversable node,
                                        // lets the walk go on.
                                        val keepGoing = if (y0.ScrollableContainerNode.TraverseKey == current.traverseKey) {
                                            inScrollableContainer = inScrollableContainer || (current as y0.ScrollableContainerNode).enabled
                                            !inScrollableContainer
                                        } else {
                                            true
                                        }
                                        if (!keepGoing) break@ancestors
                                    } else if ((current.kindSet and 0x40000) != 0 && current is DelegatingNode) {
                                        var delegate: Modifier.Node? = current.delegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x40000) != 0) {
                                                count++
                                                if (count == 1) {
                                                    current = delegate
                                                } else {
                                                    if (stack == null) {
                                                        stack = x1.MutableVectors.wrap(arrayOfNulls<Modifier.Node>(16))
                                                    }
                                                    if (current != null) {
                                                        stack.add(current)
                                                        current = null
                                                    }
                                                    stack.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        // With exactly one match, current already points at it, so
                                        // the loop restarts on it without popping.
                                        if (count == 1) continue
                                    }
                                    // Otherwise the next node comes from the stack, and the inner
                                    // loop ends when that yields null.
                                    current = g3.DelegatableNodes.pop(stack)
                                }
                            }
                            node = node.parent
                        }
                    }
                    // Once a layout node's chain is done, the walk moves to the parent layout node
                    // and starts from the tail of its chain.
                    layoutNode = layoutNode.parent
                    node = layoutNode?.nodes?.tail
                }
                // Outside any enabled scrollable container the Android view parents decide: the
                // press is delayed if any ViewGroup ancestor's shouldDelayChildPressedState
                // returns true.
                val delayPress = if (!inScrollableContainer) {
                    var parent = g3.DelegatableNodes.requireView(clickableNode).parent
                    var delays = false
                    while (parent != null && parent is ViewGroup) {
                        if (parent.shouldDelayChildPressedState()) {
                            delays = true
                            break
                        }
                        parent = parent.parent
                    }
                    delays
                } else {
                    true
                }
                if (delayPress) {
                    // If this coroutine is cancelled during the wait, no press is emitted.
                    delay(TapIndicationDelay)
                }
                val press = PressInteraction.Press(Offset(longValue))
                (source as MutableInteractionSource).emit(press)
                clickableNode.currentPressInteraction = press
            }
            3 -> {
                val scrollingLogic = target as ScrollingLogic
                // offsetToFloat turns the packed offset into a single float, which starts the
                // animation. The step block for the animation is built from the FloatRef, this
                // scrolling logic and the scope.
                val initialValue = scrollingLogic.offsetToFloat(longValue)
                val block = h3.SemanticsScrollByStep(source as kotlin.jvm.internal.Ref.FloatRef?, scrollingLogic, scope as NestedScrollScope?, 5)
                v0.SuspendAnimations.animate(initialValue, null, block)
            }
            else -> {
                val label = source as AuthState
                val mode = label.mode
                val email = label.email
                val owner = target as AuthViewModel
                val state = owner.state
                val deviceId = owner.session.deviceId
                val api = owner.api
                // Loading is set and any old error cleared before the network call, built from the
                // label snapshot rather than from the live state.
                state.value = label.copy(loading = true, error = null)
                // runCatching turns any thrown exception into a failed result, so an error from
                // the api reaches the failure check below instead of leaving invoke.
                val result = runCatching {
                    when (mode) {
                        AuthMode.REGISTER -> api.requestEmailVerification(EmailCodeRequest(email, deviceId))
                        AuthMode.RESET -> api.forgotPassword(EmailCodeRequest(email, deviceId))
                        AuthMode.LOGIN -> api.requestEmailCode(EmailCodeRequest(email, deviceId))
                    }
                }
                // This id is fixed when the task is built. If owner.version has moved on, or
                // the email or mode has changed, the result is dropped and the state is left
                // alone.
                val requestId = longValue
                result.onSuccess { response ->
                    // Only the latest request for the same email and mode may change the state.
                    val isCurrent = requestId == owner.version &&
                        state.value.email == label.email &&
                        state.value.mode == label.mode
                    // An ok response sets codeSent and starts a 60-second cooldown. A response
                    // that is not ok clears loading and shows its message, or a fixed fallback
                    // when there is none. A stale response does neither.
                    if (response.ok && isCurrent) {
                        state.value = state.value.copy(
                            codeSent = true,
                            codeCooldownSeconds = 60,
                            loading = false,
                            error = null,
                        )
                        // The earlier job is cancelled before the new timer starts, so the
                        // previous timer held in owner.job does not keep running alongside the new
                        // one.
                        owner.job?.cancel()
                        owner.job = owner.viewModelScope.launch { cooldownTimer(requestId, owner, label) }
                    } else if (!response.ok && isCurrent) {
                        state.value = state.value.copy(
                            loading = false,
                            error = response.message ?: "验证码发送失败",
                        )
                    }
                }
                val failure = result.exceptionOrNull()
                // The failure check uses the email and mode captured before the call, which is the
                // same test as on the success path.
                if (failure != null &&
                    requestId == owner.version &&
                    state.value.email == email &&
                    state.value.mode == mode
                ) {
                    state.value = state.value.copy(
                        loading = false,
                        error = failure.message ?: "验证码发送失败",
                    )
                }
            }
        }
    }
}
