/*
 * Coroutine body that, when repository.isCurrentOwner(chatId) is true, writes
 * loadedBytes/totalBytes into progressState as a Float clamped to 0..1, or null when totalBytes is
 * not positive; when it is false, the state is left as it is. create copies all the captured
 * values into a new instance with a new continuation, and invoke builds one that way and runs it.
 */
package app.chat;

import lorvenix.core.SessionManager;
import lorvenix.core.SessionOwner;

/** Publishes the loaded/total fraction (clamped to 0..1, or null without a total) while the
 *  session is still active. */
public final class UploadProgressTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SessionManager repository;
    public final SessionOwner chatId;
    public final long totalBytes;
    public final long loadedBytes;
    /**
     * Receives a Float in 0..1 or null, and nothing else.
     */
    public final androidx.compose.runtime.MutableState progressState;

    public UploadProgressTask(
            SessionManager repository,
            SessionOwner chatId,
            long totalBytes,
            long loadedBytes,
            androidx.compose.runtime.MutableState progressState,
            kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.chatId = chatId;
        this.totalBytes = totalBytes;
        this.loadedBytes = loadedBytes;
        this.progressState = progressState;
    }

    /**
     * Builds a fresh copy through create and runs it straight away; the returned value is always unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        UploadProgressTask task = (UploadProgressTask) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new UploadProgressTask(repository, chatId, totalBytes, loadedBytes, progressState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown here before any state is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        if (repository.isCurrentOwner(chatId)) {
            long total = totalBytes;
            Float fraction;
            // Checking for a positive total also avoids dividing by zero: a total of 0 gives null
            // rather than NaN or Infinity.
            if (total > 0L) {
                // loadedBytes is cast to float before dividing, so 25 of 100 gives 0.25 rather
                // than the integer result 0, and a count of 150 of 100 gives 1.5, which is clamped
                // to 1.0.
                fraction = new Float(kotlin.ranges.RangesKt.coerceIn((float) loadedBytes / total, 0.0f, 1.0f));
            } else {
                fraction = null;
            }
            progressState.setValue(fraction);
        }
        return kotlin.Unit.INSTANCE;
    }
}
