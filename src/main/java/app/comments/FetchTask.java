/*
 * Starts one of two background jobs: an attachment upload for an Article or an edit submission for
 * a Moment. Each constructor sets the mode and fills the shared fields, so firstArg to fourthArg
 * hold a String, a Map, a ContentResolver and a Function0 in mode 0, but four MutableState objects
 * in mode 1. invoke first writes the busy flag, then builds an AttachmentUploadLambda or an
 * EditSubmitTask from the fields and hands it, with the scope, to BuildersKt.x. The job receives
 * the same busyState and resultState objects that invoke has just written.
 */
package app.comments;

import android.content.ContentResolver;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import lorvenix.core.Article;
import lorvenix.core.MainApi;
import lorvenix.core.Moment;
import app.chat.EditSubmitTask;

public final class FetchTask implements Function0 {

    public final int mode;
    public final CoroutineScope scope;
    public final MutableState busyState;
    public final MutableState resultState;
    public final MutableState textState;
    public final MainApi api;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    /**
     * Holds an Article in mode 0 and a Moment in mode 1; each constructor sets both target and
     * mode, so the cast in invoke matches the mode.
     */
    public final Object target;
    /**
     * The four generic slots are cast back in invoke according to mode, and their order differs by
     * constructor: firstArg is the String str in mode 0 but the eighth MutableState in mode 1.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    public FetchTask(
            ContentResolver contentResolver,
            Function0 function0,
            String str,
            Map map,
            CoroutineScope coroutineScope,
            MutableState mutableState,
            MutableState mutableState2,
            MutableState mutableState3,
            MutableState mutableState4,
            MutableState mutableState5,
            MutableState mutableState6,
            MutableState mutableState7,
            Article article,
            MainApi mainApi
    ) {
        // Mode 0 comes only from this constructor, which takes the Article and the upload inputs.
        this.mode = 0;
        this.scope = coroutineScope;
        this.busyState = mutableState;
        this.resultState = mutableState2;
        this.api = mainApi;
        this.target = article;
        this.firstArg = str;
        this.textState = mutableState3;
        this.secondArg = map;
        this.thirdArg = contentResolver;
        this.firstState = mutableState4;
        this.secondState = mutableState5;
        this.thirdState = mutableState6;
        this.fourthState = mutableState7;
        this.fourthArg = function0;
    }

    public FetchTask(
            CoroutineScope coroutineScope,
            MutableState mutableState,
            MutableState mutableState2,
            MutableState mutableState3,
            MutableState mutableState4,
            MutableState mutableState5,
            MutableState mutableState6,
            MutableState mutableState7,
            MutableState mutableState8,
            MutableState mutableState9,
            MutableState mutableState10,
            MutableState mutableState11,
            Moment moment,
            MainApi mainApi
    ) {
        // Mode 1 comes only from this constructor, so the default branch of invoke runs only for
        // Moment tasks.
        this.mode = 1;
        this.scope = coroutineScope;
        this.busyState = mutableState;
        this.resultState = mutableState2;
        this.textState = mutableState3;
        this.api = mainApi;
        this.target = moment;
        this.firstState = mutableState4;
        this.secondState = mutableState5;
        this.thirdState = mutableState6;
        this.fourthState = mutableState7;
        this.firstArg = mutableState8;
        this.secondArg = mutableState9;
        this.thirdArg = mutableState10;
        this.fourthArg = mutableState11;
    }

    @Override
    public final Object invoke() {
        // Mode 0 uploads for an article, any other mode submits an edited moment.
        switch (this.mode) {

            case 0: {
                Article article = (Article) this.target;
                String str = (String) this.firstArg;
                Map map = (Map) this.secondArg;
                ContentResolver resolver = (ContentResolver) this.thirdArg;
                Function0 callback = (Function0) this.fourthArg;

                // Busy is set and any earlier result is cleared before the upload job is built, so
                // a result from an earlier run does not remain in resultState while this run is
                // pending.
                this.busyState.setValue(Boolean.TRUE);
                this.resultState.setValue(null);

                AttachmentUploadLambda suspendFn = new AttachmentUploadLambda(
                        this.api,
                        article,
                        str,
                        this.textState,
                        map,
                        resolver,
                        this.firstState,
                        this.secondState,
                        this.thirdState,
                        this.fourthState,
                        callback,
                        this.resultState,
                        this.busyState,
                        null
                );

                // The upload work lives in the lambda handed over here; invoke itself only writes
                // the two states and returns Unit.
                BuildersKt.x(this.scope, null, null, suspendFn, 3);
                return Unit.INSTANCE;
            }

            default: {
                Moment moment = (Moment) this.target;
                MutableState onComplete = (MutableState) this.firstArg;
                MutableState extraData = (MutableState) this.secondArg;
                MutableState context = (MutableState) this.thirdArg;
                MutableState callback = (MutableState) this.fourthArg;

                // Unlike mode 0, this branch leaves resultState as it was, and only the busy flag
                // is set before the EditSubmitTask is built.
                this.busyState.setValue(Boolean.TRUE);

                // The four MutableState slots go in as onComplete, extraData, context and
                // callback, after the four shared states and before busyState.
                EditSubmitTask task = new EditSubmitTask(
                        this.resultState,
                        this.textState,
                        this.api,
                        moment,
                        this.firstState,
                        this.secondState,
                        this.thirdState,
                        this.fourthState,
                        onComplete,
                        extraData,
                        context,
                        callback,
                        this.busyState,
                        null
                );

                BuildersKt.x(this.scope, null, null, task, 3);
                return Unit.INSTANCE;
            }
        }
    }
}
