/*
 * Starts a paged load in a coroutine when three shared states allow it: busyFlag is false,
 * $readyFlag$inlined is true and the int state store is above zero. The branch then sets busyFlag
 * to true and launches on $store with EmptyCoroutineContext, so the job runs in the scope's own
 * context, handing the same states and the MainApi to the task. Kinds 0 and 1 and every other kind
 * build LoadMoreCommentsTask with 0, 1 and 2 respectively; kind 2 builds SessionLoadCoroutine
 * instead.
 */
package app.comments;

import lorvenix.core.MainApi;
import app.group.SessionLoadCoroutine;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;

public final class LaunchIfReady implements Function0<Unit> {
    // Selects which of the merged load lambdas this instance runs.
    public final int kind;
    /**
     * Page size passed unchanged as the first argument of every task.
     */
    public final int $pageSize;
    public final MutableState $readyFlag$inlined;
    public final MainApi $scope$inlined;
    public final CoroutineScope $store;
    public final MutableState $targetId$inlined;
    public final MutableState busyFlag;
    public final MutableState loadedFlag;
    public final MutableIntState store;

    /**
     * The first int is the page size and the second the kind; swapping them would pick a different
     * branch.
     */
    public LaunchIfReady(int i, int i2, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableIntState mutableIntState, MainApi mainApi) {
        this.kind = i2;
        this.$store = coroutineScope;
        this.busyFlag = mutableState;
        this.$readyFlag$inlined = mutableState2;
        this.$targetId$inlined = mutableState3;
        this.loadedFlag = mutableState4;
        this.store = mutableIntState;
        this.$scope$inlined = mainApi;
        this.$pageSize = i;
    }

    @Override
    public final Unit invoke() {
        // Each branch starts a load only when idle, ready and the counter is positive.
        switch (this.kind) {
            case 0:
                // Example: busy false, ready true and store 3 launches; busy true, ready false or
                // store 0 returns without side effects.
                if (!((Boolean) this.busyFlag.getValue()).booleanValue() && ((Boolean) this.$readyFlag$inlined.getValue()).booleanValue()) {
                    MutableIntState mutableIntState = this.store;
                    if (mutableIntState.getIntValue() > 0) {
                        // busyFlag is set before launch, so as long as it stays true, further
                        // calls fail the first check and start nothing.
                        this.busyFlag.setValue(Boolean.TRUE);
                        BuildersKt.launch(this.$store, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadMoreCommentsTask(this.$pageSize, 0, null, this.$targetId$inlined, this.$readyFlag$inlined, this.loadedFlag, this.busyFlag, mutableIntState, this.$scope$inlined));
                        break;
                    }
                }
                break;
            case 1:
                if (!((Boolean) this.busyFlag.getValue()).booleanValue() && ((Boolean) this.$readyFlag$inlined.getValue()).booleanValue()) {
                    MutableIntState mutableIntState2 = this.store;
                    if (mutableIntState2.getIntValue() > 0) {
                        this.busyFlag.setValue(Boolean.TRUE);
                        BuildersKt.launch(this.$store, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadMoreCommentsTask(this.$pageSize, 1, null, this.$targetId$inlined, this.$readyFlag$inlined, this.loadedFlag, this.busyFlag, mutableIntState2, this.$scope$inlined));
                        break;
                    }
                }
                break;
            case 2:
                if (!((Boolean) this.busyFlag.getValue()).booleanValue() && ((Boolean) this.$readyFlag$inlined.getValue()).booleanValue()) {
                    MutableIntState mutableIntState3 = this.store;
                    if (mutableIntState3.getIntValue() > 0) {
                        // Unlike the other branches, this one reads the counter value and passes
                        // it to SessionLoadCoroutine as its second argument, so a store of 4 sends
                        // 4, where the others pass a fixed number.
                        int count = mutableIntState3.getIntValue();
                        this.busyFlag.setValue(Boolean.TRUE);
                        BuildersKt.launch(this.$store, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SessionLoadCoroutine(this.$pageSize, count, null, this.$targetId$inlined, this.$readyFlag$inlined, this.loadedFlag, this.busyFlag, mutableIntState3, this.$scope$inlined));
                        break;
                    }
                }
                break;
            default:
                if (!((Boolean) this.busyFlag.getValue()).booleanValue() && ((Boolean) this.$readyFlag$inlined.getValue()).booleanValue()) {
                    MutableIntState mutableIntState4 = this.store;
                    if (mutableIntState4.getIntValue() > 0) {
                        this.busyFlag.setValue(Boolean.TRUE);
                        // Every kind outside 0 to 2, including negative values, lands here and
                        // passes 2.
                        BuildersKt.launch(this.$store, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadMoreCommentsTask(this.$pageSize, 2, null, this.$targetId$inlined, this.$readyFlag$inlined, this.loadedFlag, this.busyFlag, mutableIntState4, this.$scope$inlined));
                        break;
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
