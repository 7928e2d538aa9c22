/*
 * Composable body that, when showSaveButton is true, draws a text button whose click runs a mode 0
 * PreferenceSaveAction; when it is false nothing is drawn. The button is enabled only while
 * ComposeHelpers.readVisible(saving) is false, and its label comes from a GroupActionButtons
 * lambda over saving. The action is kept in the composer's remembered slot and rebuilt only when
 * one of the compared inputs changes, so clicks between rebuilds reach the same instance and the
 * same captured state objects.
 */
package app.group;

import app.chat.GroupActionButtons;

import lorvenix.core.MainApi;

import app.profile2.ComposeHelpers;

import s1.ButtonComponents;

public final class PreferencesContent implements kotlin.jvm.functions.Function2 {
    /**
     * Fixed per instance; when false the replace group and the button are both left out on every
     * pass.
     */
    public final boolean showSaveButton;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MainApi api;
    public final int userId;
    /**
     * welcomeSwitch, welcomeText, rulesText and welcomeFile become the action's firstState to
     * fourthState, so at click time they must hold a non-null Boolean, two Strings, and a
     * JsonElement or null.
     */
    public final androidx.compose.runtime.MutableState welcomeSwitch;
    public final androidx.compose.runtime.MutableState welcomeText;
    public final androidx.compose.runtime.MutableState rulesText;
    public final androidx.compose.runtime.MutableState fifteenthState;
    public final androidx.compose.runtime.MutableState sixteenthState;
    public final androidx.compose.runtime.MutableState seventeenthState;
    public final androidx.compose.runtime.MutableState eighteenthState;
    public final androidx.compose.runtime.MutableState nineteenthState;
    /**
     * Becomes the action's fifthState, which the mode 0 save wraps in a SetBooleanFlag before
     * submitting.
     */
    public final androidx.compose.runtime.MutableState dialogShown;
    /**
     * Gates the button's enabled flag, feeds its label lambda, and becomes the action's
     * sixthState.
     */
    public final androidx.compose.runtime.MutableState saving;
    public final androidx.compose.runtime.MutableState welcomeFile;
    public final androidx.compose.runtime.MutableState seventhState;
    public final androidx.compose.runtime.MutableState eighthState;
    public final androidx.compose.runtime.MutableState ninthState;
    public final androidx.compose.runtime.MutableState tenthState;
    public final androidx.compose.runtime.MutableState eleventhState;
    public final androidx.compose.runtime.MutableIntState countState;
    public final androidx.compose.runtime.MutableState twelfthState;
    public final androidx.compose.runtime.MutableState thirteenthState;
    public final androidx.compose.runtime.MutableState fourteenthState;
    public final androidx.compose.runtime.MutableState twentiethState;

    public PreferencesContent(boolean showSaveButton, kotlinx.coroutines.CoroutineScope scope, MainApi api, int userId, androidx.compose.runtime.MutableState welcomeSwitch,
            androidx.compose.runtime.MutableState welcomeText, androidx.compose.runtime.MutableState rulesText, androidx.compose.runtime.MutableState fifteenthState, androidx.compose.runtime.MutableState sixteenthState,
            androidx.compose.runtime.MutableState seventeenthState, androidx.compose.runtime.MutableState eighteenthState, androidx.compose.runtime.MutableState nineteenthState, androidx.compose.runtime.MutableState dialogShown,
            androidx.compose.runtime.MutableState saving, androidx.compose.runtime.MutableState welcomeFile, androidx.compose.runtime.MutableState seventhState, androidx.compose.runtime.MutableState eighthState, androidx.compose.runtime.MutableState ninthState,
            androidx.compose.runtime.MutableState tenthState, androidx.compose.runtime.MutableState eleventhState, androidx.compose.runtime.MutableIntState countState, androidx.compose.runtime.MutableState twelfthState,
            androidx.compose.runtime.MutableState thirteenthState, androidx.compose.runtime.MutableState fourteenthState, androidx.compose.runtime.MutableState twentiethState) {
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
    public final Object invoke(Object composerObject, Object changedFlags) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        // With the low two bits of changedFlags equal to 2 and a skipping composer, the previous
        // output is kept and no state is read; for example flags 2 or 6 skip while flags 0 or 3
        // recompose.
        if ((((Number) changedFlags).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (this.showSaveButton) {
            androidx.compose.runtime.MutableState saving = this.saving;
            boolean enabled = !ComposeHelpers.readVisible(saving);
            composer.startReplaceGroup(-1224400529);
            // scope, api, userId, the three welcome states, fifteenthState to nineteenthState and
            // dialogShown are compared; welcomeFile, saving, seventhState to fourteenthState,
            // twentiethState and countState are not, so replacing only those objects keeps the old
            // action.
            boolean changed = composer.changedInstance(this.scope) | composer.changedInstance(this.api) | composer.changed(this.userId)
                    | composer.changed(this.welcomeSwitch) | composer.changed(this.welcomeText) | composer.changed(this.rulesText)
                    | composer.changed(this.fifteenthState) | composer.changed(this.sixteenthState)
                    | composer.changed(this.seventeenthState) | composer.changed(this.eighteenthState)
                    | composer.changed(this.nineteenthState);
            androidx.compose.runtime.MutableState dialogShown = this.dialogShown;
            // The bitwise | keeps every changed() call running even after one returns true, so the
            // composer sees the same sequence of calls on each pass.
            boolean changedAny = changed | composer.changed(dialogShown);
            Object remembered = composer.rememberedValue();
            // Rebuild the click handler only when one of its captured values changed.
            if (changedAny || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // Arguments follow the mode 0 constructor: welcomeSwitch to welcomeFile fill
                // firstState to fourthState, dialogShown fills fifthState, scope is seventh,
                // saving fills sixthState and api is ninth; reordering any of the MutableState
                // arguments would still compile but bind the wrong state.
                PreferenceSaveAction preferenceSaveAction = new PreferenceSaveAction(this.userId, this.welcomeSwitch,
                        this.welcomeText, this.rulesText, this.welcomeFile, dialogShown, this.scope, this.saving,
                        this.api, this.seventhState, this.eighthState, this.ninthState, this.tenthState,
                        this.eleventhState, this.countState, this.twelfthState, this.thirteenthState,
                        this.fourteenthState, this.fifteenthState, this.sixteenthState, this.seventeenthState,
                        this.eighteenthState, this.nineteenthState, this.twentiethState);
                composer.updateRememberedValue(preferenceSaveAction);
                remembered = preferenceSaveAction;
            }
            kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
            // Closes the replace group opened above before the button is emitted, so the button
            // itself sits outside that group.
            composer.endReplaceGroup();
            // The click action, the enabled flag and the label lambda fill the first, third and
            // seventh arguments; the null slots leave the button's other options at their
            // defaults.
            ButtonComponents.textButton(onClick, null, enabled, null, null, null,
                    d2.ComposableLambdas.rememberComposableLambda(-1348161361, new GroupActionButtons(saving, 16), composer), composer, 805306368, 506);
        }
        return kotlin.Unit.INSTANCE;
    }
}
