/*
 * Builds one GroupActionRequest from the current values of a few compose states and hands it,
 * along with the shared scope, api and the remaining states, to
 * ComposeHelpers.submitGroupSettings. The constructor used fixes mode: the first sets 0, the
 * second sets 1, and invoke switches on it. Field names are only positional, so the same field
 * means different things per mode; firstState holds a Boolean in mode 0 but a String in mode 1. No
 * field is written after construction, so every effect goes through the states and the submit
 * call.
 */
package app.group;

import app.comments.SetBooleanFlag;

import lorvenix.core.GroupActionRequest;

import lorvenix.core.MainApi;

import kotlinx.serialization.json.JsonElement;

import app.profile2.ComposeHelpers;

/**
 * Click handler shared by two save buttons: mode 0 saves the welcome settings,
 * mode 1 saves the notification preferences.
 */
public final class PreferenceSaveAction implements kotlin.jvm.functions.Function0 {
    /**
     * Only ever 0 or 1, chosen by which constructor ran and never taken from an argument.
     */
    public final int mode;
    /**
     * Used both as the request's second argument and as the first argument of submitGroupSettings,
     * so the request and the submit call always carry the same id.
     */
    public final int userId;
    public final androidx.compose.runtime.MutableState firstState;
    public final androidx.compose.runtime.MutableState secondState;
    public final androidx.compose.runtime.MutableState thirdState;
    public final androidx.compose.runtime.MutableState fourthState;
    public final androidx.compose.runtime.MutableState fifthState;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState sixthState;
    public final MainApi api;
    public final androidx.compose.runtime.MutableState seventhState;
    public final androidx.compose.runtime.MutableState eighthState;
    public final androidx.compose.runtime.MutableState ninthState;
    public final androidx.compose.runtime.MutableState tenthState;
    public final androidx.compose.runtime.MutableState eleventhState;
    /**
     * The only int state; in both modes it is passed to submitGroupSettings directly before the
     * request.
     */
    public final androidx.compose.runtime.MutableIntState countState;
    public final androidx.compose.runtime.MutableState twelfthState;
    public final androidx.compose.runtime.MutableState thirteenthState;
    public final androidx.compose.runtime.MutableState fourteenthState;
    public final androidx.compose.runtime.MutableState fifteenthState;
    public final androidx.compose.runtime.MutableState sixteenthState;
    public final androidx.compose.runtime.MutableState seventeenthState;
    public final androidx.compose.runtime.MutableState eighteenthState;
    public final androidx.compose.runtime.MutableState nineteenthState;
    public final androidx.compose.runtime.MutableState twentiethState;

    /**
     * Mode 0 constructor: the seventh argument is the CoroutineScope and the ninth the MainApi,
     * which is what separates it by type from the mode 1 overload, where those come one slot
     * later.
     */
    public PreferenceSaveAction(int userId, androidx.compose.runtime.MutableState firstState, androidx.compose.runtime.MutableState secondState, androidx.compose.runtime.MutableState thirdState,
            androidx.compose.runtime.MutableState fourthState, androidx.compose.runtime.MutableState fifthState, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState sixthState, MainApi api,
            androidx.compose.runtime.MutableState seventhState, androidx.compose.runtime.MutableState eighthState, androidx.compose.runtime.MutableState ninthState, androidx.compose.runtime.MutableState tenthState,
            androidx.compose.runtime.MutableState eleventhState, androidx.compose.runtime.MutableIntState countState, androidx.compose.runtime.MutableState twelfthState, androidx.compose.runtime.MutableState thirteenthState,
            androidx.compose.runtime.MutableState fourteenthState, androidx.compose.runtime.MutableState fifteenthState, androidx.compose.runtime.MutableState sixteenthState, androidx.compose.runtime.MutableState seventeenthState,
            androidx.compose.runtime.MutableState eighteenthState, androidx.compose.runtime.MutableState nineteenthState, androidx.compose.runtime.MutableState twentiethState) {
        this.mode = 0;
        this.userId = userId;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.scope = scope;
        this.sixthState = sixthState;
        this.api = api;
        this.seventhState = seventhState;
        this.eighthState = eighthState;
        this.ninthState = ninthState;
        this.tenthState = tenthState;
        this.eleventhState = eleventhState;
        this.countState = countState;
        this.twelfthState = twelfthState;
        this.thirteenthState = thirteenthState;
        this.fourteenthState = fourteenthState;
        this.fifteenthState = fifteenthState;
        this.sixteenthState = sixteenthState;
        this.seventeenthState = seventeenthState;
        this.eighteenthState = eighteenthState;
        this.nineteenthState = nineteenthState;
        this.twentiethState = twentiethState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                {
                    Object companion = GroupActionRequest.Companion;
                    // In mode 0, firstState must hold a non-null Boolean, since a null would throw
                    // on unboxing. secondState and thirdState must hold Strings, and fourthState the
                    // join questions or null.
                    boolean welcomeEnabled = (Boolean) this.firstState.getValue();
                    String welcomeText = ne.j_2.V((String) this.secondState.getValue()).toString();
                    String rulesText = ne.j_2.V((String) this.thirdState.getValue()).toString();
                    JsonElement welcomeFile = (JsonElement) this.fourthState.getValue();
                    // Sixty positional arguments: the action name and userId come first, slots 47
                    // to 50 carry welcomeEnabled, welcomeText, rulesText and welcomeFile, and
                    // every other slot is null.
                    GroupActionRequest request = new GroupActionRequest("save_welcome", this.userId, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, welcomeEnabled, welcomeText, rulesText,
                            welcomeFile, null, null, null, null, null, null, null, null, null, null);
                    // fifthState is wrapped in a SetBooleanFlag with 17 and passed third; the
                    // nineteen MutableStates after scope run sixthState to fourteenthState, then
                    // firstState to fourthState, then fifteenthState to twentiethState, followed
                    // by countState, the request and api.
                    ComposeHelpers.submitGroupSettings(this.userId, 30, new SetBooleanFlag(this.fifthState, 17),
                            "群规则已保存", this.scope, this.sixthState, this.seventhState, this.eighthState,
                            this.ninthState, this.tenthState, this.eleventhState, this.twelfthState,
                            this.thirteenthState, this.fourteenthState, this.firstState, this.secondState,
                            this.thirdState, this.fourthState, this.fifteenthState, this.sixteenthState,
                            this.seventeenthState, this.eighteenthState, this.nineteenthState, this.twentiethState,
                            this.countState, request, this.api);
                    break;
                }
            default:
                {
                    Object companion = GroupActionRequest.Companion;
                    // Mode 1 reads firstState as a String and secondState to fifthState as
                    // Booleans; a null in any of those four Boolean states throws on unboxing,
                    // while a null mode string is passed on into the request.
                    String notificationMode = (String) this.firstState.getValue();
                    boolean firstOption = (Boolean) this.secondState.getValue();
                    boolean secondOption = (Boolean) this.thirdState.getValue();
                    boolean thirdOption = (Boolean) this.fourthState.getValue();
                    boolean fourthOption = (Boolean) this.fifthState.getValue();
                    // Here slots 52 to 55 carry the four options and slot 57 the mode string;
                    // slots 3 to 51, 56 and 58 to 60 stay null, so the two modes fill disjoint
                    // parts of the same sixty-slot request.
                    GroupActionRequest request = new GroupActionRequest("save_notification_preferences", this.userId, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, firstOption, secondOption, thirdOption, fourthOption, null, notificationMode, null, null, null);
                    // This mode wraps sixthState instead, with 19, and forwards seventhState to
                    // nineteenthState, firstState to fifthState, then twentiethState; that is
                    // again nineteen states between scope and countState, so both modes keep the
                    // same argument shape.
                    ComposeHelpers.submitGroupSettings(this.userId, 30, new SetBooleanFlag(this.sixthState, 19),
                            "消息通知已保存", this.scope, this.seventhState, this.eighthState, this.ninthState,
                            this.tenthState, this.eleventhState, this.twelfthState, this.thirteenthState,
                            this.fourteenthState, this.fifteenthState, this.sixteenthState, this.seventeenthState,
                            this.eighteenthState, this.nineteenthState, this.firstState, this.secondState,
                            this.thirdState, this.fourthState, this.fifthState, this.twentiethState, this.countState,
                            request, this.api);
                    break;
                }
        }
        // Both modes leave the switch through break and return Unit.
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Mode 1 constructor: it takes one more leading state than the mode 0 overload, so scope is
     * the eighth argument and api the tenth; this type difference is what makes the compiler
     * choose between the two.
     */
    public PreferenceSaveAction(int userId, androidx.compose.runtime.MutableState firstState, androidx.compose.runtime.MutableState secondState, androidx.compose.runtime.MutableState thirdState,
            androidx.compose.runtime.MutableState fourthState, androidx.compose.runtime.MutableState fifthState, androidx.compose.runtime.MutableState sixthState, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState seventhState,
            MainApi api, androidx.compose.runtime.MutableState eighthState, androidx.compose.runtime.MutableState ninthState, androidx.compose.runtime.MutableState tenthState, androidx.compose.runtime.MutableState eleventhState,
            androidx.compose.runtime.MutableState twelfthState, androidx.compose.runtime.MutableIntState countState, androidx.compose.runtime.MutableState thirteenthState, androidx.compose.runtime.MutableState fourteenthState,
            androidx.compose.runtime.MutableState fifteenthState, androidx.compose.runtime.MutableState sixteenthState, androidx.compose.runtime.MutableState seventeenthState, androidx.compose.runtime.MutableState eighteenthState,
            androidx.compose.runtime.MutableState nineteenthState, androidx.compose.runtime.MutableState twentiethState) {
        this.mode = 1;
        this.userId = userId;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
        this.scope = scope;
        this.seventhState = seventhState;
        this.api = api;
        this.eighthState = eighthState;
        this.ninthState = ninthState;
        this.tenthState = tenthState;
        this.eleventhState = eleventhState;
        this.twelfthState = twelfthState;
        this.countState = countState;
        this.thirteenthState = thirteenthState;
        this.fourteenthState = fourteenthState;
        this.fifteenthState = fifteenthState;
        this.sixteenthState = sixteenthState;
        this.seventeenthState = seventeenthState;
        this.eighteenthState = eighteenthState;
        this.nineteenthState = nineteenthState;
        this.twentiethState = twentiethState;
    }
}
