/*
 * Resets a large set of compose states to empty values and then starts a reload through
 * ComposeHelpers.launchDraft. i makes a fresh copy through j and runs n on it with Unit, so each
 * run works on a new instance that holds the same captured state objects. n clears nullable values
 * to null, lists to the empty list, counts to 0 and flags to false. It then calls launchDraft with
 * the scope, api, userId, the eleven load targets and a subset of the cleared states. All fields
 * are final, so copies share data only through the state objects themselves.
 */
package app.group;

import lorvenix.core.MainApi;

import app.profile2.ComposeHelpers;

public final class SettingsResetTask extends wd.i implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * All twelve value states, firstValue to twelfthValue, are set to null by n, so anything
     * reading them must accept null right after a reset.
     */
    public final androidx.compose.runtime.MutableState firstValue;
    public final androidx.compose.runtime.MutableState secondValue;
    /**
     * The five list states, firstList to fifthList, all receive the same empty list instance in n.
     */
    public final androidx.compose.runtime.MutableState firstList;
    public final androidx.compose.runtime.MutableState secondList;
    public final androidx.compose.runtime.MutableState thirdList;
    public final androidx.compose.runtime.MutableState fourthList;
    public final androidx.compose.runtime.MutableState thirdValue;
    /**
     * firstCount and secondCount are the only int states and are both reset to 0.
     */
    public final androidx.compose.runtime.MutableIntState firstCount;
    /**
     * The fifteen flag states are all reset with false: six directly through setValue and nine
     * through ComposeHelpers setters called with false.
     */
    public final androidx.compose.runtime.MutableState firstFlag;
    public final androidx.compose.runtime.MutableState fifthList;
    public final androidx.compose.runtime.MutableState secondFlag;
    public final androidx.compose.runtime.MutableIntState secondCount;
    public final androidx.compose.runtime.MutableState fourthValue;
    public final androidx.compose.runtime.MutableState fifthValue;
    public final androidx.compose.runtime.MutableState thirdFlag;
    public final androidx.compose.runtime.MutableState fourthFlag;
    public final androidx.compose.runtime.MutableState fifthFlag;
    public final androidx.compose.runtime.MutableState sixthFlag;
    public final androidx.compose.runtime.MutableState seventhFlag;
    public final androidx.compose.runtime.MutableState eighthFlag;
    public final androidx.compose.runtime.MutableState sixthValue;
    public final androidx.compose.runtime.MutableState seventhValue;
    public final androidx.compose.runtime.MutableState eighthValue;
    public final androidx.compose.runtime.MutableState ninthValue;
    public final androidx.compose.runtime.MutableState ninthFlag;
    public final androidx.compose.runtime.MutableState tenthValue;
    public final androidx.compose.runtime.MutableState tenthFlag;
    public final androidx.compose.runtime.MutableState eleventhFlag;
    public final androidx.compose.runtime.MutableState twelfthFlag;
    public final androidx.compose.runtime.MutableState thirteenthFlag;
    public final androidx.compose.runtime.MutableState eleventhValue;
    public final androidx.compose.runtime.MutableState twelfthValue;
    public final androidx.compose.runtime.MutableState fourteenthFlag;
    public final androidx.compose.runtime.MutableState fifteenthFlag;
    public final kotlinx.coroutines.CoroutineScope scope;
    /**
     * The eleven load targets are never written by n; they are only handed on to launchDraft.
     */
    public final androidx.compose.runtime.MutableState firstLoadTarget;
    public final androidx.compose.runtime.MutableState secondLoadTarget;
    public final MainApi api;
    /**
     * userId, like api and scope, is only forwarded to launchDraft and is not read anywhere else
     * here.
     */
    public final int userId;
    public final androidx.compose.runtime.MutableState thirdLoadTarget;
    public final androidx.compose.runtime.MutableState fourthLoadTarget;
    public final androidx.compose.runtime.MutableState fifthLoadTarget;
    public final androidx.compose.runtime.MutableState sixthLoadTarget;
    public final androidx.compose.runtime.MutableState seventhLoadTarget;
    public final androidx.compose.runtime.MutableState eighthLoadTarget;
    public final androidx.compose.runtime.MutableState ninthLoadTarget;
    public final androidx.compose.runtime.MutableState tenthLoadTarget;
    public final androidx.compose.runtime.MutableState eleventhLoadTarget;

    public SettingsResetTask(androidx.compose.runtime.MutableState firstValue, androidx.compose.runtime.MutableState secondValue, androidx.compose.runtime.MutableState firstList, androidx.compose.runtime.MutableState secondList,
            androidx.compose.runtime.MutableState thirdList, androidx.compose.runtime.MutableState fourthList, androidx.compose.runtime.MutableState thirdValue, androidx.compose.runtime.MutableIntState firstCount, androidx.compose.runtime.MutableState firstFlag,
            androidx.compose.runtime.MutableState fifthList, androidx.compose.runtime.MutableState secondFlag, androidx.compose.runtime.MutableIntState secondCount, androidx.compose.runtime.MutableState fourthValue, androidx.compose.runtime.MutableState fifthValue,
            androidx.compose.runtime.MutableState thirdFlag, androidx.compose.runtime.MutableState fourthFlag, androidx.compose.runtime.MutableState fifthFlag, androidx.compose.runtime.MutableState sixthFlag, androidx.compose.runtime.MutableState seventhFlag,
            androidx.compose.runtime.MutableState eighthFlag, androidx.compose.runtime.MutableState sixthValue, androidx.compose.runtime.MutableState seventhValue, androidx.compose.runtime.MutableState eighthValue, androidx.compose.runtime.MutableState ninthValue,
            androidx.compose.runtime.MutableState ninthFlag, androidx.compose.runtime.MutableState tenthValue, androidx.compose.runtime.MutableState tenthFlag, androidx.compose.runtime.MutableState eleventhFlag, androidx.compose.runtime.MutableState twelfthFlag,
            androidx.compose.runtime.MutableState thirteenthFlag, androidx.compose.runtime.MutableState eleventhValue, androidx.compose.runtime.MutableState twelfthValue, androidx.compose.runtime.MutableState fourteenthFlag,
            androidx.compose.runtime.MutableState fifteenthFlag, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState firstLoadTarget, androidx.compose.runtime.MutableState secondLoadTarget, MainApi api,
            int userId, androidx.compose.runtime.MutableState thirdLoadTarget, androidx.compose.runtime.MutableState fourthLoadTarget, androidx.compose.runtime.MutableState fifthLoadTarget,
            androidx.compose.runtime.MutableState sixthLoadTarget, androidx.compose.runtime.MutableState seventhLoadTarget, androidx.compose.runtime.MutableState eighthLoadTarget, androidx.compose.runtime.MutableState ninthLoadTarget,
            androidx.compose.runtime.MutableState tenthLoadTarget, androidx.compose.runtime.MutableState eleventhLoadTarget, kotlin.coroutines.Continuation continuation) {
        // The superclass receives 2 and the continuation; every other argument is stored
        // unchanged.
        super(2, continuation);
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.fourthList = fourthList;
        this.thirdValue = thirdValue;
        this.firstCount = firstCount;
        this.firstFlag = firstFlag;
        this.fifthList = fifthList;
        this.secondFlag = secondFlag;
        this.secondCount = secondCount;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.fifthFlag = fifthFlag;
        this.sixthFlag = sixthFlag;
        this.seventhFlag = seventhFlag;
        this.eighthFlag = eighthFlag;
        this.sixthValue = sixthValue;
        this.seventhValue = seventhValue;
        this.eighthValue = eighthValue;
        this.ninthValue = ninthValue;
        this.ninthFlag = ninthFlag;
        this.tenthValue = tenthValue;
        this.tenthFlag = tenthFlag;
        this.eleventhFlag = eleventhFlag;
        this.twelfthFlag = twelfthFlag;
        this.thirteenthFlag = thirteenthFlag;
        this.eleventhValue = eleventhValue;
        this.twelfthValue = twelfthValue;
        this.fourteenthFlag = fourteenthFlag;
        this.fifteenthFlag = fifteenthFlag;
        this.scope = scope;
        this.firstLoadTarget = firstLoadTarget;
        this.secondLoadTarget = secondLoadTarget;
        this.api = api;
        this.userId = userId;
        this.thirdLoadTarget = thirdLoadTarget;
        this.fourthLoadTarget = fourthLoadTarget;
        this.fifthLoadTarget = fifthLoadTarget;
        this.sixthLoadTarget = sixthLoadTarget;
        this.seventhLoadTarget = seventhLoadTarget;
        this.eighthLoadTarget = eighthLoadTarget;
        this.ninthLoadTarget = ninthLoadTarget;
        this.tenthLoadTarget = tenthLoadTarget;
        this.eleventhLoadTarget = eleventhLoadTarget;
    }

    @Override
    public final Object i(Object scopeObject, Object continuationObject) {
        // i never runs n on this instance: it builds a copy through j and runs that, and since the
        // copy shares every state object, the resets reach the same states either way.
        SettingsResetTask settingsResetTask = (SettingsResetTask) j((kotlinx.coroutines.CoroutineScope) scopeObject, (kotlin.coroutines.Continuation) continuationObject);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // n receives Unit as its result argument; its return value is dropped and i returns Unit.
        settingsResetTask.n(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation j(Object value, kotlin.coroutines.Continuation completion) {
        // The value argument is ignored and only completion is new; all captured objects are
        // passed in constructor order, so adding a field means extending this call in the same
        // position.
        return new SettingsResetTask(this.firstValue, this.secondValue, this.firstList, this.secondList,
                this.thirdList, this.fourthList, this.thirdValue, this.firstCount, this.firstFlag, this.fifthList,
                this.secondFlag, this.secondCount, this.fourthValue, this.fifthValue, this.thirdFlag,
                this.fourthFlag, this.fifthFlag, this.sixthFlag, this.seventhFlag, this.eighthFlag, this.sixthValue,
                this.seventhValue, this.eighthValue, this.ninthValue, this.ninthFlag, this.tenthValue,
                this.tenthFlag, this.eleventhFlag, this.twelfthFlag, this.thirteenthFlag, this.eleventhValue,
                this.twelfthValue, this.fourteenthFlag, this.fifteenthFlag, this.scope, this.firstLoadTarget,
                this.secondLoadTarget, this.api, this.userId, this.thirdLoadTarget, this.fourthLoadTarget,
                this.fifthLoadTarget, this.sixthLoadTarget, this.seventhLoadTarget, this.eighthLoadTarget,
                this.ninthLoadTarget, this.tenthLoadTarget, this.eleventhLoadTarget, completion);
    }

    @Override
    public final Object n(Object result) {
        qd.a_2.e(result);
        // Clear every settings state before loading it again.
        this.firstValue.setValue(null);
        this.secondValue.setValue(null);
        // One immutable empty list from CollectionsKt.emptyList is shared by all five list states,
        // so code that later adds items must set a new list rather than change this one.
        java.util.List emptyList = kotlin.collections.CollectionsKt.emptyList();
        this.firstList.setValue(emptyList);
        this.secondList.setValue(emptyList);
        this.thirdList.setValue(emptyList);
        this.fourthList.setValue(emptyList);
        this.thirdValue.setValue(null);
        // Counts are reset through setIntValue, so no boxed Integer is stored.
        this.firstCount.setIntValue(0);
        // One Boolean.FALSE reference is reused for every direct flag reset below.
        Boolean falseValue = Boolean.FALSE;
        this.firstFlag.setValue(falseValue);
        this.fifthList.setValue(emptyList);
        this.secondFlag.setValue(falseValue);
        this.secondCount.setIntValue(0);
        this.fourthValue.setValue(null);
        this.fifthValue.setValue(null);
        // Flags are cleared either through a ComposeHelpers setter or by setValue; each of these
        // calls passes false, so after n every flag reads false.
        ComposeHelpers.setThirdFlag(this.thirdFlag, false);
        this.fourthFlag.setValue(falseValue);
        this.fifthFlag.setValue(falseValue);
        this.sixthFlag.setValue(falseValue);
        ComposeHelpers.setSeventhFlag(this.seventhFlag, false);
        ComposeHelpers.setEighthFlag(this.eighthFlag, false);
        this.sixthValue.setValue(null);
        this.seventhValue.setValue(null);
        this.eighthValue.setValue(null);
        this.ninthValue.setValue(null);
        ComposeHelpers.setNinthFlag(this.ninthFlag, false);
        this.tenthValue.setValue(null);
        ComposeHelpers.setTenthFlag(this.tenthFlag, false);
        ComposeHelpers.setEleventhFlag(this.eleventhFlag, false);
        ComposeHelpers.setTwelfthFlag(this.twelfthFlag, false);
        this.thirteenthFlag.setValue(falseValue);
        this.eleventhValue.setValue(null);
        this.twelfthValue.setValue(null);
        ComposeHelpers.setFourteenthFlag(this.fourteenthFlag, false);
        ComposeHelpers.setFifteenthFlag(this.fifteenthFlag, false);
        // launchDraft gets only part of what was cleared: firstValue, secondValue, thirdValue,
        // fifthValue, firstFlag, firstCount and firstList. It also gets the scope, api, userId,
        // all eleven load targets and 30. The other cleared states keep their reset values unless
        // other code writes them. Because this call comes last, nothing launchDraft writes is
        // overwritten by the reset above.
        ComposeHelpers.launchDraft(this.scope, this.firstLoadTarget, this.fifthValue, this.secondLoadTarget,
                this.firstFlag, this.firstCount, this.thirdValue, this.api, this.userId, this.firstValue,
                this.secondValue, this.thirdLoadTarget, this.fourthLoadTarget, this.fifthLoadTarget,
                this.sixthLoadTarget, this.seventhLoadTarget, this.eighthLoadTarget, this.ninthLoadTarget,
                this.tenthLoadTarget, this.eleventhLoadTarget, 30, this.firstList);
        // n returns Unit once launchDraft returns, whatever that call has started.
        return kotlin.Unit.INSTANCE;
    }
}
