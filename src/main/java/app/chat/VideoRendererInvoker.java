package app.chat;

import app.call.CallAudioState;
import app.call.CallState;

import org.webrtc.EglBase;
import org.webrtc.VideoTrack;

import runtime.Composer;

/**
 * Every kind makes the same CallScreenContent call with the same arguments, so kind never changes
 * what is drawn.
 */
public final class VideoRendererInvoker implements function.PairCallback {
    public final int kind;
    public final CallState callState;
    public final CallAudioState audioState;
    public final function.Callback firstAction;
    public final function.Callback secondAction;
    public final function.Callback thirdAction;
    public final function.Callback fourthAction;
    public final function.Callback fifthAction;
    public final function.Callback sixthAction;
    public final function.Callback seventhAction;
    public final function.Callback eighthAction;
    public final VideoTrack firstTrack;
    public final VideoTrack secondTrack;
    public final boolean flag;
    public final EglBase.Context eglContext;

    /**
     * The eight callbacks keep the order they are received in and are passed on in that order.
     * Reordering the arguments here reorders the actions the call screen wires up.
     */
    public VideoRendererInvoker(CallState callState, CallAudioState audioState, function.Callback action, function.Callback action2, function.Callback action3, function.Callback action4, function.Callback action5, function.Callback action6, function.Callback action7, function.Callback action8, VideoTrack track, VideoTrack track2, boolean flag, EglBase.Context context, int i, int kind) {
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
        // The composer cast happens before the switch, so obj must be a Composer for every kind.
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                // obj2 is never read, so the incoming change flags are replaced by a fixed value
                // of 1 run through updateChangedFlags.
                int changed = runtime.ComposerKt.updateChangedFlags(1);
                CallScreenUtils.CallScreenContent(this.callState, this.audioState, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.fifthAction, this.sixthAction, this.seventhAction, this.eighthAction, this.firstTrack, this.secondTrack, this.flag, this.eglContext, composer, changed);
                return lang.Unit.INSTANCE;
            case 1:
                int changed2 = runtime.ComposerKt.updateChangedFlags(1);
                CallScreenUtils.CallScreenContent(this.callState, this.audioState, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.fifthAction, this.sixthAction, this.seventhAction, this.eighthAction, this.firstTrack, this.secondTrack, this.flag, this.eglContext, composer, changed2);
                return lang.Unit.INSTANCE;
            default:
                int changed3 = runtime.ComposerKt.updateChangedFlags(1);
                CallScreenUtils.CallScreenContent(this.callState, this.audioState, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.fifthAction, this.sixthAction, this.seventhAction, this.eighthAction, this.firstTrack, this.secondTrack, this.flag, this.eglContext, composer, changed3);
                return lang.Unit.INSTANCE;
        }
    }
}
