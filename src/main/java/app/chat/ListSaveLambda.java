package app.chat;

import java.util.ArrayList;

import app.profile2.VideoScreensKt;

import lorvenix.core.MainApi;

/** Composable content lambda that forwards either to CallScreenUtils.showMediaList or to
 *  VideoScreensKt.VideoListScreen, depending on the constructor used. */
public final class ListSaveLambda implements fe.e_2 {
    public final int caseIndex;
    public final Object items;
    public final boolean replaceAll;
    public final Object text;
    public final fe.a_2 onSuccess;
    public final Object onFailure;
    public final fe.c_2 onSelect;

    /**
     * The trailing int parameter is not stored.
     */
    public ListSaveLambda(ArrayList items, boolean replaceAll, String text, fe.a_2 colors, fe.a_2 onDismissRequest, fe.c_2 onSelect, int i) {
        this.caseIndex = 0;
        this.items = items;
        this.replaceAll = replaceAll;
        this.text = text;
        this.onSuccess = colors;
        this.onFailure = onDismissRequest;
        this.onSelect = onSelect;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        // Index 0, set by the first constructor, falls to default.
        switch (caseIndex) {
            case 1: {
                v1.n_2 composer = (v1.n_2) obj;
                int $changed = v1.b_2.C(27649);
                // In this case text and onFailure hold Integers, items holds a MainApi, and
                // replaceAll holds the boolean argument named onFailure.
                VideoScreensKt.VideoListScreen((MainApi) items, (Integer) text, (Integer) onFailure, onSuccess, onSelect, replaceAll, composer, $changed);

                return qd.a0_2.a;
            }
            default: {
                v1.n_2 composer = (v1.n_2) obj;
                int $changed$iv = v1.b_2.C(3073);
                CallScreenUtils.showMediaList((ArrayList) items, replaceAll, (String) text, onSuccess, (fe.a_2) onFailure, onSelect, composer, $changed$iv);

                return qd.a0_2.a;
            }
        }
    }

    /**
     * The parameter names don't match where they go: replaceAll is stored in onSuccess, text in
     * onSelect, and onFailure in replaceAll.
     */
    public ListSaveLambda(MainApi mediaUrls, Integer previewUrl, Integer coverUrl, fe.a_2 replaceAll, fe.c_2 text, boolean onFailure, int i) {
        this.caseIndex = 1;
        this.items = mediaUrls;
        this.text = previewUrl;
        this.onFailure = coverUrl;
        this.onSuccess = replaceAll;
        this.onSelect = text;
        this.replaceAll = onFailure;
    }
}
