/*
 * A composable lambda with two forms, chosen by which constructor built it. Case 0 renders
 * CallScreenUtils.showMediaList from a list, a flag, a string, two actions and a select callback.
 * Case 1 renders VideoScreensKt.VideoListScreen from a MainApi and two Integers held in the same
 * untyped fields. Each form passes a fixed changed mask from updateChangedFlags.
 */
package app.chat;

import java.util.ArrayList;

import app.profile2.VideoScreensKt;

import lorvenix.core.MainApi;

/** Composable content lambda that forwards either to CallScreenUtils.showMediaList or to
 *  VideoScreensKt.VideoListScreen, depending on the constructor used. */
public final class ListSaveLambda implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    /**
     * An ArrayList in case 0 and a MainApi in case 1.
     */
    public final Object items;
    public final boolean replaceAll;
    /**
     * A String in case 0 and an Integer in case 1.
     */
    public final Object text;
    public final kotlin.jvm.functions.Function0 onSuccess;
    /**
     * A Function0 in case 0 and an Integer in case 1, so each branch casts it differently.
     */
    public final Object onFailure;
    public final kotlin.jvm.functions.Function1 onSelect;

    public ListSaveLambda(ArrayList items, boolean replaceAll, String text, kotlin.jvm.functions.Function0 colors, kotlin.jvm.functions.Function0 onDismissRequest, kotlin.jvm.functions.Function1 onSelect, int i) {
        this.caseIndex = 0;
        this.items = items;
        this.replaceAll = replaceAll;
        this.text = text;
        this.onSuccess = colors;
        this.onFailure = onDismissRequest;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (caseIndex) {
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(27649);
                // The Integer in text comes before the one in onFailure, which keeps the
                // constructor's order of previewUrl and then coverUrl.
                VideoScreensKt.VideoListScreen((MainApi) items, (Integer) text, (Integer) onFailure, onSuccess, onSelect, replaceAll, composer, $changed);

                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int $changed$iv = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073);
                CallScreenUtils.showMediaList((ArrayList) items, replaceAll, (String) text, onSuccess, (kotlin.jvm.functions.Function0) onFailure, onSelect, composer, $changed$iv);

                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * The parameter names do not match what is stored: previewUrl goes to text, coverUrl to
     * onFailure, the Function0 named replaceAll to onSuccess, the Function1 named text to
     * onSelect, and the boolean named onFailure to the replaceAll field.
     */
    public ListSaveLambda(MainApi mediaUrls, Integer previewUrl, Integer coverUrl, kotlin.jvm.functions.Function0 replaceAll, kotlin.jvm.functions.Function1 text, boolean onFailure, int i) {
        this.caseIndex = 1;
        this.items = mediaUrls;
        this.text = previewUrl;
        this.onFailure = coverUrl;
        this.onSuccess = replaceAll;
        this.onSelect = text;
        this.replaceAll = onFailure;
    }
}
