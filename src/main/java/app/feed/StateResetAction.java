/*
 * Kind 0 walks a fixed priority list of screen states and undoes the highest-priority one that is
 * currently set. Some of its steps also clear a paired state or update a counter. Kind 1 raises a
 * deleting flag and then launches the coroutine block that
 * AccountActionCoroutineKt.deleteAccountAction builds, passing it MainApi, the callback and nine
 * states. Both kinds return Unit.
 */
package app.feed;

import app.account.BooleanStatesKt;
import app.comments.AccountActionCoroutineKt;
import lorvenix.core.Conversation;
import lorvenix.core.MainApi;
import lorvenix.core.NativeOAuthRequest;
import app.profile2.ChatScreensKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;

/**
 * Zero-argument action with two behaviours picked by the constructor. Several fields hold
 * different types depending on kind, so the casts in invoke() only hold for the constructor that set
 * that kind.
 */
public final class StateResetAction implements Function0 {
    /* Coroutine scope in the launch variant, nullable request state in the reset variant */
    public final Object scopeOrState;
    /**
     * Holds the Function0 callback for kind 1 and the MutableIntState counter for kind 0.
     */
    public final Object $callState;
    /**
     * Holds the MainApi for kind 1 and the Boolean flag state checked last in kind 0.
     */
    public final Object $hasAvatar$delegate;
    /**
     * Kind 0 reads these states as different types. $nickname$delegate$1 and
     * $selectedConversation$delegate are read as Integer, $isInContactsMode$delegate as
     * Conversation, $isTopReached$delegate$1 as String, and $isTopReached$delegate$2 and $3 as
     * Boolean. Any other content makes invoke throw ClassCastException.
     */
    public final MutableState $isInContactsMode$delegate;
    public final MutableState $isInMainList$delegate;
    public final MutableState $isTopReached$delegate;
    public final MutableState $isTopReached$delegate$1;
    public final MutableState $isTopReached$delegate$2;
    public final MutableState $isTopReached$delegate$3;
    public final MutableState $isTopReached$delegate$4;
    public final MutableState $nickname$delegate$1;
    public final MutableState $selectedConversation$delegate;
    /* 0: clear the first set state, 1: launch the action coroutine */
    public final int kind;

    /**
     * Kind 1 form. The scope and MainApi are kept here for the coroutine launched in invoke().
     */
    public StateResetAction(Function0 function0, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MainApi mainApi) {
        // Kind 1 does not read a counter, so $callState takes the Function0 and
        // $hasAvatar$delegate takes the MainApi instead.
        this.kind = 1;
        this.scopeOrState = coroutineScope;
        this.$nickname$delegate$1 = mutableState;
        this.$selectedConversation$delegate = mutableState2;
        this.$callState = function0;
        this.$isInMainList$delegate = mutableState3;
        this.$isInContactsMode$delegate = mutableState4;
        this.$isTopReached$delegate = mutableState5;
        this.$isTopReached$delegate$1 = mutableState6;
        this.$isTopReached$delegate$2 = mutableState7;
        this.$isTopReached$delegate$3 = mutableState8;
        this.$isTopReached$delegate$4 = mutableState9;
        this.$hasAvatar$delegate = mainApi;
    }

    /**
     * Argument order differs from field order. counterState, the seventh argument, goes to
     * $callState. mutableState10 and mutableState11, the last two, become the request state and
     * the Boolean flag checked at the end of the kind 0 chain.
     */
    public StateResetAction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableIntState counterState, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11) {
        this.kind = 0;
        this.$nickname$delegate$1 = mutableState;
        this.$selectedConversation$delegate = mutableState2;
        this.$isInMainList$delegate = mutableState3;
        this.$isInContactsMode$delegate = mutableState4;
        this.$isTopReached$delegate = mutableState5;
        this.$isTopReached$delegate$1 = mutableState6;
        this.$callState = counterState;
        this.$isTopReached$delegate$2 = mutableState7;
        this.$isTopReached$delegate$3 = mutableState8;
        this.$isTopReached$delegate$4 = mutableState9;
        this.scopeOrState = mutableState10;
        this.$hasAvatar$delegate = mutableState11;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    MutableIntState counterState = (MutableIntState) this.$callState;
                    MutableState requestState = (MutableState) this.scopeOrState;
                    MutableState flagState = (MutableState) this.$hasAvatar$delegate;

                    /* Only the first state found set is cleared */
                    MutableState mutableState = this.$nickname$delegate$1;
                    // Worked example: if this state is null and the selected-conversation state
                    // holds 7, the chain skips this test. It then sets that state and
                    // $isInMainList$delegate to null and returns without looking at any later
                    // state; a second invoke moves on to the next set state.
                    if (((Integer)mutableState.getValue()) != null) {

                        mutableState.setValue(null);

                    } else {

                        MutableState mutableState2 = this.$selectedConversation$delegate;
                        if (((Integer)mutableState2.getValue()) != null) {

                            mutableState2.setValue(null);
                            this.$isInMainList$delegate.setValue(null);

                        } else {

                            MutableState mutableState3 = this.$isInContactsMode$delegate;
                            if (((Conversation)mutableState3.getValue()) != null) {

                                // The paired $isTopReached$delegate is cleared before the
                                // Conversation state itself.
                                this.$isTopReached$delegate.setValue(null);
                                mutableState3.setValue(null);

                            } else {

                                MutableState mutableState4 = this.$isTopReached$delegate$1;
                                if (((String)mutableState4.getValue()) != null) {

                                    mutableState4.setValue(null);
                                    // Clearing this String also passes 3 to updateCounter, the
                                    // only step in the chain that touches the counter.
                                    ChatScreensKt.updateCounter(counterState, 3);

                                } else {

                                    MutableState mutableState5 = this.$isTopReached$delegate$2;
                                    // Boolean states are unboxed directly, so a null value here
                                    // throws NullPointerException instead of counting as false.
                                    if (((Boolean)mutableState5.getValue()).booleanValue()) {

                                        mutableState5.setValue(Boolean.FALSE);

                                    } else {

                                        MutableState mutableState6 = this.$isTopReached$delegate$3;
                                        if (((Boolean)mutableState6.getValue()).booleanValue()) {

                                            mutableState6.setValue(Boolean.FALSE);
                                            // This step also clears $isTopReached$delegate$4,
                                            // which the chain never tests.
                                            this.$isTopReached$delegate$4.setValue(null);

                                        } else  if (((NativeOAuthRequest)requestState.getValue()) != null) {

                                            requestState.setValue(null);

                                        } else  if (((Boolean)flagState.getValue()).booleanValue()) {

                                            flagState.setValue(Boolean.FALSE);

                                        }
                                    }
                                }
                            }
                        }
                    }
                    // At most one of the eight checks acts per call; when none matches, nothing
                    // changes.
                    return Unit.INSTANCE;
                }
            default:
                {
                    CoroutineScope coroutineScope = (CoroutineScope) this.scopeOrState;
                    MainApi mainApi = (MainApi) this.$hasAvatar$delegate;
                    Function0 function0 = (Function0) this.$callState;
                    MutableState mutableState = this.$nickname$delegate$1;
                    // The deleting flag is set on the calling thread before launch, so it is
                    // already true while the coroutine is still being scheduled.
                    BooleanStatesKt.setDeleting(mutableState, true);
                    // deleteAccountAction runs here, not inside the coroutine; its return value is
                    // the block handed to launch, with $nickname$delegate$1 passed last after the
                    // eight other states.
                    kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, AccountActionCoroutineKt.deleteAccountAction(mainApi, this.$selectedConversation$delegate, function0, this.$isInMainList$delegate, this.$isInContactsMode$delegate, this.$isTopReached$delegate, this.$isTopReached$delegate$1, this.$isTopReached$delegate$2, this.$isTopReached$delegate$3, this.$isTopReached$delegate$4, mutableState));
                    return Unit.INSTANCE;
                }
        }
    }
}
