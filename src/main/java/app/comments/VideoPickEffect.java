/*
 * Callback with three modes that starts background work from Compose state. The constructors store
 * differently typed values in the Object fields target and source, and invoke casts them back by
 * mode. Modes 0 and 1 launch ArticleLoadCoroutine or SocialActionCoroutine on scope through
 * qe.b0_2.x. Mode 2 reads the selected Uri and measures the file through a ContentResolver; it
 * then either writes a size error or launches a SocialActionCoroutine. The coroutines receive the
 * MutableState objects, which they can then update.
 */
package app.comments;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import lorvenix.core.MainApi;

public final class VideoPickEffect implements kotlin.jvm.functions.Function0 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState uriState;
    public final androidx.compose.runtime.MutableState lengthState;
    public final androidx.compose.runtime.MutableState loadingState;
    public final MainApi api;
    public final androidx.compose.runtime.MutableState progressState;
    public final androidx.compose.runtime.MutableState messageState;
    public final androidx.compose.runtime.MutableState selectedState;
    public final int mode;
    /**
     * target and source are typed Object because each mode stores something different in them.
     * Mode 0 stores two MutableIntState values, mode 1 stores a MutableIntState and a
     * MutableState, and mode 2 stores the ContentResolver and the Function0 callback.
     */
    public final Object target;
    public final Object source;

    // Mode 0: launches ArticleLoadCoroutine.
    public VideoPickEffect(
            kotlinx.coroutines.CoroutineScope scope,
            androidx.compose.runtime.MutableState uriState,
            androidx.compose.runtime.MutableState lengthState,
            androidx.compose.runtime.MutableState loadingState,
            androidx.compose.runtime.MutableState progressState,
            androidx.compose.runtime.MutableState messageState,
            androidx.compose.runtime.MutableState selectedState,
            androidx.compose.runtime.MutableIntState collectorState,
            androidx.compose.runtime.MutableIntState collectorValue,
            MainApi api
    ) {
        this.mode = 0;
        this.scope = scope;
        // Both values are MutableIntState in this mode, matching the casts in branch 0.
        this.target = collectorState;
        this.uriState = uriState;
        this.source = collectorValue;
        this.lengthState = lengthState;
        this.loadingState = loadingState;
        this.api = api;
        this.progressState = progressState;
        this.messageState = messageState;
        this.selectedState = selectedState;
    }

    // Mode 1: sets uriState to true, then launches SocialActionCoroutine.
    public VideoPickEffect(
            kotlinx.coroutines.CoroutineScope scope,
            androidx.compose.runtime.MutableState uriState,
            androidx.compose.runtime.MutableState lengthState,
            androidx.compose.runtime.MutableState loadingState,
            androidx.compose.runtime.MutableState progressState,
            androidx.compose.runtime.MutableState messageState,
            androidx.compose.runtime.MutableState selectedState,
            androidx.compose.runtime.MutableState collectorState,
            androidx.compose.runtime.MutableIntState collectorValue,
            MainApi api
    ) {
        this.mode = 1;
        this.scope = scope;
        // This is swapped against mode 0: b() casts source to androidx.compose.runtime.MutableState and target to androidx.compose.runtime.MutableIntState here.
        this.target = collectorValue;
        this.uriState = uriState;
        this.source = collectorState;
        this.lengthState = lengthState;
        this.loadingState = loadingState;
        this.api = api;
        this.progressState = progressState;
        this.messageState = messageState;
        this.selectedState = selectedState;
    }

    // Mode 2: checks the picked file's length, sets an error above 512 MB, otherwise launches SocialActionCoroutine.
    public VideoPickEffect(
            ContentResolver source,
            kotlin.jvm.functions.Function0 collectorState,
            kotlinx.coroutines.CoroutineScope scope,
            androidx.compose.runtime.MutableState uriState,
            androidx.compose.runtime.MutableState lengthState,
            androidx.compose.runtime.MutableState loadingState,
            androidx.compose.runtime.MutableState progressState,
            androidx.compose.runtime.MutableState messageState,
            androidx.compose.runtime.MutableState selectedState,
            MainApi api
    ) {
        this.mode = 2;
        this.scope = scope;
        this.uriState = uriState;
        // target holds the ContentResolver and source holds the callback, so the parameter named
        // source ends up in target and collectorState ends up in source.
        this.target = source;
        this.lengthState = lengthState;
        this.loadingState = loadingState;
        this.api = api;
        this.progressState = progressState;
        this.messageState = messageState;
        this.selectedState = selectedState;
        this.source = collectorState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                ArticleLoadCoroutine continuation = new ArticleLoadCoroutine(
                        (androidx.compose.runtime.MutableIntState) this.target,
                        this.uriState,
                        (androidx.compose.runtime.MutableIntState) this.source,
                        this.lengthState,
                        this.loadingState,
                        this.api,
                        this.progressState,
                        this.messageState,
                        this.selectedState,
                        null
                );
                // Every mode launches with the same call shape: null, null, the continuation, and
                // 3.
                qe.b0_2.x(this.scope, null, null, continuation, 3);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                // uriState is set to true before the coroutine is created and launched, so in this
                // mode uriState holds a Boolean rather than a Uri.
                this.uriState.setValue(Boolean.TRUE);
                SocialActionCoroutine collectorContinuation = new SocialActionCoroutine(
                        this.api,
                        this.lengthState,
                        this.loadingState,
                        this.progressState,
                        this.messageState,
                        this.selectedState,
                        (androidx.compose.runtime.MutableState) this.source,
                        (androidx.compose.runtime.MutableIntState) this.target,
                        this.uriState,
                        null
                );
                qe.b0_2.x(this.scope, null, null, collectorContinuation, 3);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                ContentResolver resolver = (ContentResolver) this.target;
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.source;
                // A null Uri ends the branch with no state change and no launch.
                Uri uri = (Uri) this.uriState.getValue();
                if (uri != null) {
                    // Read the file length; any failure counts as an unknown length (-1).
                    Object result;
                    try {
                        long length;
                        // openAssetFileDescriptor can return null, which is treated as length -1,
                        // the same as a failure.
                        AssetFileDescriptor descriptor = resolver.openAssetFileDescriptor(uri, "r");
                        if (descriptor == null) {
                            length = -1L;
                        } else {
                            try {
                                length = descriptor.getLength();
                            } catch (Throwable e) {
                                // If reading the length fails, mb.b2_2.c is called with the
                                // descriptor and the error before the error is rethrown, and the
                                // outer catch then takes it.
                                mb.b2_2.c(descriptor, e);
                                throw e;
                            }
                            // close runs only when getLength succeeded; an error thrown by close
                            // also reaches the outer catch.
                            descriptor.close();
                        }
                        result = length;
                    } catch (Throwable e) {
                        // Any Throwable, including one from openAssetFileDescriptor, leaves result
                        // holding what qd.a_2.b returns instead of a Long.
                        result = qd.a_2.b(e);
                    }
                    Long fallback = -1L;
                    // A result that is a qd.m_2 becomes -1; otherwise it is the boxed length. For
                    // example, a 600 MB file gives 629145600, and a failed read gives -1.
                    long size = ((Number) (result instanceof qd.m_2 ? fallback : result)).longValue();
                    androidx.compose.runtime.MutableState errorState = this.lengthState;
                    // 512 MB limit
                    if (size > 536870912L) {
                        // lengthState holds the error message in this mode; the message is written
                        // as-is and no coroutine is started.
                        errorState.setValue("\u89c6\u9891\u4e0d\u80fd\u8d85\u8fc7 512 MB");
                    } else {
                        // loadingState is set to true and the old error is cleared before the
                        // launch, so an earlier size error disappears once a small enough file is
                        // chosen.
                        this.loadingState.setValue(Boolean.TRUE);
                        errorState.setValue(null);
                        SocialActionCoroutine uploadContinuation = new SocialActionCoroutine(
                                resolver,
                                uri,
                                this.api,
                                this.progressState,
                                this.messageState,
                                this.selectedState,
                                callback,
                                errorState,
                                this.loadingState,
                                null
                        );
                        qe.b0_2.x(this.scope, null, null, uploadContinuation, 3);
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
