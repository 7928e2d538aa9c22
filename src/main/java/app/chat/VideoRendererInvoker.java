/*
 * Composable content that draws the call screen from call state, audio state, eight action
 * callbacks, two video tracks, a flag and an EGL context, all captured at construction in final
 * fields. Every kind takes the same path: it casts the first argument to the Composer, derives the
 * changed flags from the constant 1 and calls CallScreenContent with the stored values in
 * constructor order. To show different callbacks or tracks, a new instance has to be built.
 */
package app.chat;

import app.call.CallAudioState;
import app.call.CallState;

import org.webrtc.EglBase;
import org.webrtc.VideoTrack;

import androidx.compose.runtime.Composer;

public final class VideoRendererInvoker implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final CallState callState;
    public final CallAudioState audioState;
    public final kotlin.jvm.functions.Function0 firstAction;
    public final kotlin.jvm.functions.Function0 secondAction;
    public final kotlin.jvm.functions.Function0 thirdAction;
    public final kotlin.jvm.functions.Function0 fourthAction;
    public final kotlin.jvm.functions.Function0 fifthAction;
    public final kotlin.jvm.functions.Function0 sixthAction;
    public final kotlin.jvm.functions.Function0 seventhAction;
    public final kotlin.jvm.functions.Function0 eighthAction;
    public final VideoTrack firstTrack;
    public final VideoTrack secondTrack;
    public final boolean flag;
    /**
     * Passed to CallScreenContent right after the flag, with the two tracks just before the flag.
     */
    public final EglBase.Context eglContext;

    /**
     * kind is stored, but every branch of invoke makes the same call, so its value does not change
     * what is drawn.
     */
    public VideoRendererInvoker(CallState callState, CallAudioState audioState, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 action2, kotlin.jvm.functions.Function0 action3, kotlin.jvm.functions.Function0 action4, kotlin.jvm.functions.Function0 action5, kotlin.jvm.functions.Function0 action6, kotlin.jvm.functions.Function0 action7, kotlin.jvm.functions.Function0 action8, VideoTrack track, VideoTrack track2, boolean flag, EglBase.Context context, int i, int kind) {
        this.kind = kind;
        this.callState = callState;
        this.audioState = audioState;
        this.firstAction = action;
        this.secondAction = action2;
        this.thirdAction = action3;
        this.fourthAction = action4;
        this.fifthAction = action5;
        this.sixthAction = action6;
        this.seventhAction = action7;
        this.eighthAction = action8;
        this.firstTrack = track;
        this.secondTrack = track2;
        this.flag = flag;
        this.eglContext = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                // The flags are derived from the constant 1 on every call, whatever the caller
                // passes as its second argument.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                CallScreenUtils.CallScreenContent(this.callState, this.audioState, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.fifthAction, this.sixthAction, this.seventhAction, this.eighthAction, this.firstTrack, this.secondTrack, this.flag, this.eglContext, composer, changed);
                return kotlin.Unit.INSTANCE;
            case 1:
                int changed2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                CallScreenUtils.CallScreenContent(this.callState, this.audioState, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.fifthAction, this.sixthAction, this.seventhAction, this.eighthAction, this.firstTrack, this.secondTrack, this.flag, this.eglContext, composer, changed2);
                return kotlin.Unit.INSTANCE;
            default:
                int changed3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                CallScreenUtils.CallScreenContent(this.callState, this.audioState, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.fifthAction, this.sixthAction, this.seventhAction, this.eighthAction, this.firstTrack, this.secondTrack, this.flag, this.eglContext, composer, changed3);
                return kotlin.Unit.INSTANCE;
        }
    }
}
