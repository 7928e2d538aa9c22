package app.group;

import lorvenix.core.MainApi;

import app.profile2.ComposeHelpers;

/**
 * Resets all settings state and then calls launchDraft with part of it. n contains no branches or
 * waits, so it runs start to finish in one call.
 */
public final class SettingsResetTask extends wd.i implements fe.e_2 {
    public final v1.t0_2 firstValue;
    public final v1.t0_2 secondValue;
    public final v1.t0_2 firstList;
    public final v1.t0_2 secondList;
    public final v1.t0_2 thirdList;
    public final v1.t0_2 fourthList;
    public final v1.t0_2 thirdValue;
    public final v1.z0_2 firstCount;
    public final v1.t0_2 firstFlag;
    public final v1.t0_2 fifthList;
    public final v1.t0_2 secondFlag;
    public final v1.z0_2 secondCount;
    public final v1.t0_2 fourthValue;
    public final v1.t0_2 fifthValue;
    public final v1.t0_2 thirdFlag;
    public final v1.t0_2 fourthFlag;
    public final v1.t0_2 fifthFlag;
    public final v1.t0_2 sixthFlag;
    public final v1.t0_2 seventhFlag;
    public final v1.t0_2 eighthFlag;
    public final v1.t0_2 sixthValue;
    public final v1.t0_2 seventhValue;
    public final v1.t0_2 eighthValue;
    public final v1.t0_2 ninthValue;
    public final v1.t0_2 ninthFlag;
    public final v1.t0_2 tenthValue;
    public final v1.t0_2 tenthFlag;
    public final v1.t0_2 eleventhFlag;
    public final v1.t0_2 twelfthFlag;
    public final v1.t0_2 thirteenthFlag;
    public final v1.t0_2 eleventhValue;
    public final v1.t0_2 twelfthValue;
    public final v1.t0_2 fourteenthFlag;
    public final v1.t0_2 fifteenthFlag;
    public final qe.z_2 scope;
    public final v1.t0_2 firstLoadTarget;
    public final v1.t0_2 secondLoadTarget;
    public final MainApi api;
    public final int userId;
    public final v1.t0_2 thirdLoadTarget;
    public final v1.t0_2 fourthLoadTarget;
    public final v1.t0_2 fifthLoadTarget;
    public final v1.t0_2 sixthLoadTarget;
    public final v1.t0_2 seventhLoadTarget;
    public final v1.t0_2 eighthLoadTarget;
    public final v1.t0_2 ninthLoadTarget;
    public final v1.t0_2 tenthLoadTarget;
    public final v1.t0_2 eleventhLoadTarget;

    public SettingsResetTask(v1.t0_2 firstValue, v1.t0_2 secondValue, v1.t0_2 firstList, v1.t0_2 secondList,
            v1.t0_2 thirdList, v1.t0_2 fourthList, v1.t0_2 thirdValue, v1.z0_2 firstCount, v1.t0_2 firstFlag,
            v1.t0_2 fifthList, v1.t0_2 secondFlag, v1.z0_2 secondCount, v1.t0_2 fourthValue, v1.t0_2 fifthValue,
            v1.t0_2 thirdFlag, v1.t0_2 fourthFlag, v1.t0_2 fifthFlag, v1.t0_2 sixthFlag, v1.t0_2 seventhFlag,
            v1.t0_2 eighthFlag, v1.t0_2 sixthValue, v1.t0_2 seventhValue, v1.t0_2 eighthValue, v1.t0_2 ninthValue,
            v1.t0_2 ninthFlag, v1.t0_2 tenthValue, v1.t0_2 tenthFlag, v1.t0_2 eleventhFlag, v1.t0_2 twelfthFlag,
            v1.t0_2 thirteenthFlag, v1.t0_2 eleventhValue, v1.t0_2 twelfthValue, v1.t0_2 fourteenthFlag,
            v1.t0_2 fifteenthFlag, qe.z_2 scope, v1.t0_2 firstLoadTarget, v1.t0_2 secondLoadTarget, MainApi api,
            int userId, v1.t0_2 thirdLoadTarget, v1.t0_2 fourthLoadTarget, v1.t0_2 fifthLoadTarget,
            v1.t0_2 sixthLoadTarget, v1.t0_2 seventhLoadTarget, v1.t0_2 eighthLoadTarget, v1.t0_2 ninthLoadTarget,
            v1.t0_2 tenthLoadTarget, v1.t0_2 eleventhLoadTarget, ud.c_2 continuation) {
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
        // j always returns a SettingsResetTask, so the cast holds. A fresh copy is run each time
        // rather than this instance.
        SettingsResetTask settingsResetTask = (SettingsResetTask) j((qe.z_2) scopeObject, (ud.c_2) continuationObject);
        qd.a0_2 unit = qd.a0_2.a;
        settingsResetTask.n(unit);
        return unit;
    }

    @Override
    public final ud.c_2 j(Object value, ud.c_2 completion) {
        // value is ignored. The copy reuses the scope captured at construction and only completion
        // is new. Every field is passed in constructor order, so a new field must be added to
        // both.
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
        // All five list states receive the same rd.t_2.P instance.
        rd.t_2 emptyList = rd.t_2.P;
        this.firstList.setValue(emptyList);
        this.secondList.setValue(emptyList);
        this.thirdList.setValue(emptyList);
        this.fourthList.setValue(emptyList);
        this.thirdValue.setValue(null);
        this.firstCount.h(0);
        Boolean falseValue = Boolean.FALSE;
        this.firstFlag.setValue(falseValue);
        this.fifthList.setValue(emptyList);
        this.secondFlag.setValue(falseValue);
        this.secondCount.h(0);
        this.fourthValue.setValue(null);
        this.fifthValue.setValue(null);
        // Some flags are cleared through ComposeHelpers setters and others through
        // setValue(FALSE), and each is given false either way.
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
        // This call must stay last so nothing reset above overwrites what launchDraft writes. Of
        // the cleared states it receives firstValue, secondValue, thirdValue, fifthValue,
        // firstFlag, firstCount and firstList. All eleven LoadTarget states are passed without
        // being reset.
        ComposeHelpers.launchDraft(this.scope, this.firstLoadTarget, this.fifthValue, this.secondLoadTarget,
                this.firstFlag, this.firstCount, this.thirdValue, this.api, this.userId, this.firstValue,
                this.secondValue, this.thirdLoadTarget, this.fourthLoadTarget, this.fifthLoadTarget,
                this.sixthLoadTarget, this.seventhLoadTarget, this.eighthLoadTarget, this.ninthLoadTarget,
                this.tenthLoadTarget, this.eleventhLoadTarget, 30, this.firstList);
        return qd.a0_2.a;
    }
}
