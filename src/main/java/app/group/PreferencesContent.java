package app.group;

import app.chat.GroupActionButtons;

import lorvenix.core.MainApi;

import app.profile2.ComposeHelpers;

import s1.t3_2;

/**
 * Draws the save button for the welcome settings, or nothing when showSaveButton is false. It
 * always builds the mode 0 PreferenceSaveAction.
 */
public final class PreferencesContent implements fe.e_2 {
    public final boolean showSaveButton;
    public final qe.z_2 scope;
    public final MainApi api;
    public final int userId;
    public final v1.t0_2 welcomeSwitch;
    public final v1.t0_2 welcomeText;
    public final v1.t0_2 rulesText;
    public final v1.t0_2 fifteenthState;
    public final v1.t0_2 sixteenthState;
    public final v1.t0_2 seventeenthState;
    public final v1.t0_2 eighteenthState;
    public final v1.t0_2 nineteenthState;
    public final v1.t0_2 dialogShown;
    public final v1.t0_2 saving;
    public final v1.t0_2 welcomeFile;
    public final v1.t0_2 seventhState;
    public final v1.t0_2 eighthState;
    public final v1.t0_2 ninthState;
    public final v1.t0_2 tenthState;
    public final v1.t0_2 eleventhState;
    public final v1.z0_2 countState;
    public final v1.t0_2 twelfthState;
    public final v1.t0_2 thirteenthState;
    public final v1.t0_2 fourteenthState;
    public final v1.t0_2 twentiethState;

    public PreferencesContent(boolean showSaveButton, qe.z_2 scope, MainApi api, int userId, v1.t0_2 welcomeSwitch,
            v1.t0_2 welcomeText, v1.t0_2 rulesText, v1.t0_2 fifteenthState, v1.t0_2 sixteenthState,
            v1.t0_2 seventeenthState, v1.t0_2 eighteenthState, v1.t0_2 nineteenthState, v1.t0_2 dialogShown,
            v1.t0_2 saving, v1.t0_2 welcomeFile, v1.t0_2 seventhState, v1.t0_2 eighthState, v1.t0_2 ninthState,
            v1.t0_2 tenthState, v1.t0_2 eleventhState, v1.z0_2 countState, v1.t0_2 twelfthState,
            v1.t0_2 thirteenthState, v1.t0_2 fourteenthState, v1.t0_2 twentiethState) {
        this.showSaveButton = showSaveButton;
        this.scope = scope;
        this.api = api;
        this.userId = userId;
        this.welcomeSwitch = welcomeSwitch;
        this.welcomeText = welcomeText;
        this.rulesText = rulesText;
        this.fifteenthState = fifteenthState;
        this.sixteenthState = sixteenthState;
        this.seventeenthState = seventeenthState;
        this.eighteenthState = eighteenthState;
        this.nineteenthState = nineteenthState;
        this.dialogShown = dialogShown;
        this.saving = saving;
        this.welcomeFile = welcomeFile;
        this.seventhState = seventhState;
        this.eighthState = eighthState;
        this.ninthState = ninthState;
        this.tenthState = tenthState;
        this.eleventhState = eleventhState;
        this.countState = countState;
        this.twelfthState = twelfthState;
        this.thirteenthState = thirteenthState;
        this.fourteenthState = fourteenthState;
        this.twentiethState = twentiethState;
    }

    @Override
    public final Object i(Object composerObject, Object changedFlags) {
        v1.n_2 composer = (v1.n_2) composerObject;
        if ((((Number) changedFlags).intValue() & 3) == 2 && composer.B()) {
            composer.R();
        } else if (this.showSaveButton) {
            v1.t0_2 saving = this.saving;
            // The button is disabled while readVisible reports the saving state as set. The same
            // saving state also drives the button content.
            boolean enabled = !ComposeHelpers.readVisible(saving);
            composer.W(-1224400529);
            // Only these values, plus dialogShown, decide whether the remembered handler is
            // rebuilt. A new handler argument that should force a rebuild has to be added to this
            // check.
            boolean changed = composer.i(this.scope) | composer.i(this.api) | composer.e(this.userId)
                    | composer.g(this.welcomeSwitch) | composer.g(this.welcomeText) | composer.g(this.rulesText)
                    | composer.g(this.fifteenthState) | composer.g(this.sixteenthState)
                    | composer.g(this.seventeenthState) | composer.g(this.eighteenthState)
                    | composer.g(this.nineteenthState);
            v1.t0_2 dialogShown = this.dialogShown;
            boolean changedAny = changed | composer.g(dialogShown);
            Object remembered = composer.L();
            // Rebuild the click handler only when one of its captured values changed.
            if (changedAny || remembered == v1.k_2.a) {
                // Arguments map onto the mode 0 constructor by position. welcomeFile becomes
                // fourthState, dialogShown becomes the flag-wrapped fifthState, and saving becomes
                // sixthState.
                PreferenceSaveAction preferenceSaveAction = new PreferenceSaveAction(this.userId, this.welcomeSwitch,
                        this.welcomeText, this.rulesText, this.welcomeFile, dialogShown, this.scope, this.saving,
                        this.api, this.seventhState, this.eighthState, this.ninthState, this.tenthState,
                        this.eleventhState, this.countState, this.twelfthState, this.thirteenthState,
                        this.fourteenthState, this.fifteenthState, this.sixteenthState, this.seventeenthState,
                        this.eighteenthState, this.nineteenthState, this.twentiethState);
                composer.g0(preferenceSaveAction);
                remembered = preferenceSaveAction;
            }
            fe.a_2 onClick = (fe.a_2) remembered;
            composer.p(false);
            // onClick is the remembered handler, so the same PreferenceSaveAction is reused across
            // redraws until the check above rebuilds it.
            t3_2.h(onClick, null, enabled, null, null, null,
                    d2.m_2.d(-1348161361, new GroupActionButtons(saving, 16), composer), composer, 805306368, 506);
        }
        return qd.a0_2.a;
    }
}
