/*
 * Toggles voice recording from one button. The outer branch is chosen by CallScreenUtils.isEnabled
 * on the isRecording holder; in the true branch the holder's Boolean is checked again, and when it
 * is true the flag is cleared, the MediaRecorder in the VoiceRecorder is detached, stopped and
 * released, the output file is checked and mapped to a content Uri through FileProvider, and a
 * TempFileCleanupJob receiving the Uri, the file and most captured values is launched in the
 * scope. In the false branch a kept recording or a running upload blocks the tap; otherwise
 * recording starts through a ViewActionLambda, directly when RECORD_AUDIO is granted or after a
 * permission request. Failures on the stop path become messages in errorState.
 */
package app.chat;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import lorvenix.core.Conversation;
import lorvenix.core.MainApi;
import lorvenix.core.MessageStore;
import lorvenix.core.SessionManager;

/** 录音按钮的操作：正在录音时停止并处理录音文件，否则在取得录音权限后开始录音。 */
public final class StopRecordingAction implements kotlin.jvm.functions.Function0 {
    public final androidx.compose.runtime.MutableState isRecording;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final VoiceRecorder recorder;
    public final androidx.compose.runtime.MutableState errorState;
    public final Context context;
    public final androidx.compose.runtime.MutableState pendingState;
    public final SessionManager session;
    public final int variant;
    public final MainApi api;
    public final androidx.compose.runtime.MutableState uploadingState;
    public final androidx.compose.runtime.MutableState busyState;
    public final boolean enabled;
    public final MessageStore messageStore;
    public final Conversation conversation;
    public final androidx.compose.runtime.MutableState draftState;
    public final androidx.compose.runtime.MutableIntState countState;
    public final androidx.compose.runtime.MutableState cancelState;
    public final androidx.compose.runtime.MutableState lockState;
    public final androidx.compose.runtime.MutableState queueState;
    public final androidx.compose.runtime.MutableLongState timestamp;
    public final androidx.compose.runtime.MutableState pendingIdState;
    public final androidx.compose.runtime.MutableState resultState;
    public final androidx.compose.runtime.MutableState statusState;
    public final androidx.compose.runtime.MutableState progressState;
    /**
     * Launched with the RECORD_AUDIO permission name when the permission is not yet granted.
     */
    public final androidx.activity.compose.ManagedActivityResultLauncher navigator;
    /**
     * Receives the start-recording lambda before the permission request is launched.
     */
    public final androidx.compose.runtime.MutableState pendingAction;

    public StopRecordingAction(androidx.compose.runtime.MutableState mutableState, kotlinx.coroutines.CoroutineScope coroutineScope, VoiceRecorder voiceRecorder, androidx.compose.runtime.MutableState mutableState2, Context context, androidx.compose.runtime.MutableState mutableState3, SessionManager sessionManager, int i, MainApi mainApi, androidx.compose.runtime.MutableState mutableState4, androidx.compose.runtime.MutableState mutableState5, boolean z, MessageStore messageStore, Conversation conversation, androidx.compose.runtime.MutableState mutableState6, androidx.compose.runtime.MutableIntState mutableIntState, androidx.compose.runtime.MutableState mutableState7, androidx.compose.runtime.MutableState mutableState8, androidx.compose.runtime.MutableState mutableState9, androidx.compose.runtime.MutableLongState longValue, androidx.compose.runtime.MutableState mutableState10, androidx.compose.runtime.MutableState mutableState11, androidx.compose.runtime.MutableState mutableState12, androidx.compose.runtime.MutableState mutableState13, androidx.activity.compose.ManagedActivityResultLauncher navigator, androidx.compose.runtime.MutableState mutableState14) {
        this.isRecording = mutableState;
        this.scope = coroutineScope;
        this.recorder = voiceRecorder;
        this.errorState = mutableState2;
        this.context = context;
        this.pendingState = mutableState3;
        this.session = sessionManager;
        this.variant = i;
        this.api = mainApi;
        this.uploadingState = mutableState4;
        this.busyState = mutableState5;
        this.enabled = z;
        this.messageStore = messageStore;
        this.conversation = conversation;
        this.draftState = mutableState6;
        this.countState = mutableIntState;
        this.cancelState = mutableState7;
        this.lockState = mutableState8;
        this.queueState = mutableState9;
        this.timestamp = longValue;
        this.pendingIdState = mutableState10;
        this.resultState = mutableState11;
        this.statusState = mutableState12;
        this.progressState = mutableState13;
        this.navigator = navigator;
        this.pendingAction = mutableState14;
    }

    @Override
    public final Object invoke() {
        Object createFailure;
        // If isEnabled returns true but the Boolean read below is false, neither branch acts and
        // Unit is returned.
        if (CallScreenUtils.isEnabled(this.isRecording)) {
            if (((Boolean) this.isRecording.getValue()).booleanValue()) {
                // Cleared before stopping, so the flag is already off if anything below fails or
                // returns early.
                this.isRecording.setValue(Boolean.FALSE);
                try {
                    VoiceRecorder voiceRecorder = this.recorder;
                    MediaRecorder mediaRecorder = voiceRecorder.recorder;
                    // No recorder means nothing was being recorded; the file stays null and the
                    // empty-recording message is shown below.
                    if (mediaRecorder == null) {
                        createFailure = null;
                    } else {
                        // The file is taken and both recorder fields cleared before stop, so a
                        // failing stop or release still leaves the VoiceRecorder detached and
                        // ready for a new recording.
                        createFailure = voiceRecorder.outputFile;
                        voiceRecorder.recorder = null;
                        voiceRecorder.outputFile = null;
                        try {
                            // MediaRecorder.stop() throws when no valid data was recorded; that
                            // failure is discarded so release still runs and the file check below
                            // decides the outcome.
                            mediaRecorder.stop();
                        } catch (Throwable th) {
                            kotlin.ResultKt.createFailure(th);
                        }
                        mediaRecorder.release();
                    }
                } catch (Throwable th2) {
                    // Anything else thrown in this block, e.g. by release, becomes a Result
                    // failure, which the next line turns into a null file.
                    createFailure = kotlin.ResultKt.createFailure(th2);
                }
                File file3 = (File) (createFailure instanceof kotlin.Result.Failure ? null : createFailure);
                // A missing file or one of 0 bytes shows the retry message and starts no job.
                if (file3 == null || !file3.exists() || file3.length() == 0) {
                    this.errorState.setValue("语音内容为空，请重试");
                    return kotlin.Unit.INSTANCE;
                }
                try {
                    // getUriForFile throws unless the authority matches a FileProvider declared
                    // for the app and the file lies under one of its configured paths; that
                    // failure leads to the read error below.
                    createFailure = FileProvider.getUriForFile(this.context, "com.galnenia.lorvenix.fileprovider", file3);
                } catch (Throwable th3) {
                    createFailure = kotlin.ResultKt.createFailure(th3);
                }
                Uri uri = (Uri) (createFailure instanceof kotlin.Result.Failure ? null : createFailure);
                if (uri == null) {
                    this.errorState.setValue("无法读取录音文件");
                    return kotlin.Unit.INSTANCE;
                }
                // Receives the Uri and the File together with the captured values, including the
                // scope; the leading 1 is passed as given. The recorder, isRecording, navigator
                // and pendingAction are not passed.
                TempFileCleanupJob job = new TempFileCleanupJob(1, uri, file3, this.pendingState, this.session, this.variant, this.context, this.api, this.errorState, this.uploadingState, this.busyState, this.scope, this.enabled, this.messageStore, this.conversation, this.draftState, this.countState, this.cancelState, this.lockState, this.queueState, this.timestamp, this.pendingIdState, this.resultState, this.statusState, this.progressState);
                // Launched in the captured scope and not awaited, so invoke returns while the job
                // still runs.
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> job.invoke(c));
                return kotlin.Unit.INSTANCE;
            }
        } else {
            // A non-null Pair in pendingState means a recording is being kept; a new recording is
            // refused until it is resent or discarded.
            if ((kotlin.Pair) this.pendingState.getValue() != null) {
                this.errorState.setValue("请先重新发送或丢弃已保留的录音");
                return kotlin.Unit.INSTANCE;
            }
            // Already recording or uploading: the tap is ignored without any message.
            if (((Boolean) this.isRecording.getValue()).booleanValue() || ((Boolean) this.uploadingState.getValue()).booleanValue()) {
                return kotlin.Unit.INSTANCE;
            }
            // Built before the permission check so both paths start recording through the same
            // lambda; the final 3 is passed as given.
            ViewActionLambda viewActionLambda = new ViewActionLambda(this.recorder, this.isRecording, this.errorState, 3);
            // A result of 0 is PackageManager.PERMISSION_GRANTED.
            if (androidx.core.content.ContextCompat.checkSelfPermission(this.context, "android.permission.RECORD_AUDIO") == 0) {
                viewActionLambda.invoke();
            } else {
                // Stored before the request is launched, so the lambda is already in place by the
                // time the permission result comes back.
                this.pendingAction.setValue(viewActionLambda);
                this.navigator.launch("android.permission.RECORD_AUDIO");
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
