/*
 * Nine small actions share one Function0 with three untyped captures, and caseIndex picks both the
 * body and the types the captures are cast to, so whoever builds one must pass captures that match
 * its index. Most bodies write to Compose states; case 4 opens a URI, case 3 starts a
 * VoiceRecorder, case 1 switches the audio route, and case 0 returns a Boolean instead of Unit.
 */
package app.chat;

import com.galnenia.lorvenix.LorveNixApplication;
import com.galnenia.lorvenix.feature.chat.ChatOutboxRetryWorker;

import java.util.List;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.auth.AuthMode;
import app.auth.AuthState;
import app.auth.AuthViewModel;
import app.call.AudioRoute;
import app.call.AudioRouteManager;
import app.call.CallAudioState;
import app.call.CallSession;

import lorvenix.core.ChatMessage;
import lorvenix.core.GroupSpacePost;
import lorvenix.core.SessionOwner;

/** Small actions that update captured state containers; the case index selects the body. */
public final class ViewActionLambda implements kotlin.jvm.functions.Function0 {
    /** Selects which action body runs. */
    public final int caseIndex;
    /**
     * The meaning and type of each captured value depend on caseIndex; for example, captured1 is a
     * callback in case 8 and a GroupSpacePost in case 7.
     */
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;

    public ViewActionLambda(Object captured1, Object captured2, Object captured3, int caseIndex) {
        this.caseIndex = caseIndex;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured3 = captured3;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 8: {
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) captured1;
                String draft = (String) captured2;
                androidx.compose.runtime.MutableState mutableState = (androidx.compose.runtime.MutableState) captured3;

                // The flag is set to false before the callback runs, so the callback already sees
                // the false value.
                mutableState.setValue(Boolean.FALSE);
                callback.invoke(draft);

                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                GroupSpacePost groupSpacePost = (GroupSpacePost) captured1;
                androidx.compose.runtime.MutableState mutableState = (androidx.compose.runtime.MutableState) captured2;
                androidx.compose.runtime.MutableState mutableState2 = (androidx.compose.runtime.MutableState) captured3;

                mutableState.setValue(null);
                mutableState2.setValue(groupSpacePost);

                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                String group = (String) captured1;
                androidx.compose.runtime.MutableState mutableState = (androidx.compose.runtime.MutableState) captured2;
                androidx.compose.runtime.MutableState mutableState2 = (androidx.compose.runtime.MutableState) captured3;

                // plus builds a new collection with the group added at the end and leaves the old
                // one unchanged; it does not check for duplicates, so adding the same name twice
                // keeps both.
                mutableState.setValue(kotlin.collections.CollectionsKt.plus((java.util.Collection) mutableState.getValue(), group));
                mutableState2.setValue(Boolean.TRUE);

                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                ChatMessage call = (ChatMessage) captured1;
                androidx.compose.runtime.MutableState mutableState = (androidx.compose.runtime.MutableState) captured2;
                androidx.compose.runtime.MutableState mutableState2 = (androidx.compose.runtime.MutableState) captured3;

                mutableState.setValue(call);
                mutableState2.setValue(null);

                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) captured1;
                Context context = (Context) captured2;
                String str = (String) captured3;

                // function0 runs before the URI is parsed, so it runs even when opening the
                // activity fails.
                function0.invoke();
                try {
                    Uri parseUri = Uri.parse(str);
                    Intent intent = new Intent("android.intent.action.VIEW", parseUri);

                    context.startActivity(intent);
                } catch (Throwable th) {
                    kotlin.ResultKt.createFailure(th);
                }

                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                VoiceRecorder voiceRecorder = (VoiceRecorder) captured1;
                androidx.compose.runtime.MutableState mutableState = (androidx.compose.runtime.MutableState) captured2;
                androidx.compose.runtime.MutableState mutableState2 = (androidx.compose.runtime.MutableState) captured3;

                Object unit;
                try {
                    // mutableState is set to true only if start returns without throwing;
                    // otherwise control jumps to the catch block.
                    voiceRecorder.start();
                    mutableState.setValue(Boolean.TRUE);
                    mutableState2.setValue(null);

                    unit = kotlin.Unit.INSTANCE;
                } catch (Throwable th) {
                    unit = kotlin.ResultKt.createFailure(th);
                }

                // Takes the exception back out of the Result wrapper; it is null on success.
                Throwable th2 = (unit instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) unit).exception : null);

                if (th2 != null) {
                    String message = th2.getMessage();

                    if (message == null) {
                        // Fallback text for an exception that has no message.
                        message = "\u65e0\u6cd5\u5f00\u59cb\u5f55\u97f3";
                    }

                    mutableState2.setValue(message);
                }

                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.MutableState mutableState = (androidx.compose.runtime.MutableState) captured1;
                androidx.compose.runtime.MutableIntState mutableIntState = (androidx.compose.runtime.MutableIntState) captured2;
                androidx.compose.runtime.MutableState mutableState2 = (androidx.compose.runtime.MutableState) captured3;

                // The flag is cleared only when nothing is being sent and the int state is 0.
                if (!CallScreenUtils.isSending(mutableState) && mutableIntState.getIntValue() == 0) {
                    CallScreenUtils.setFlag(mutableState2, false);
                }

                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                CallSession callSession = (CallSession) captured1;
                AudioRouteManager audioRouteManager = (AudioRouteManager) captured2;
                androidx.compose.runtime.MutableState mutableState = (androidx.compose.runtime.MutableState) captured3;
                AudioRoute route = ((CallAudioState) mutableState.getValue()).getRoute();
                // Toggles between two routes: SPEAKER becomes EARPIECE, and any other current
                // route becomes SPEAKER.
                AudioRoute audioRoute = AudioRoute.SPEAKER;

                if (route == audioRoute) {
                    audioRoute = AudioRoute.EARPIECE;
                }

                // The route manager is used only when the call session reports that it could not
                // select the route.
                if (!callSession.selectRoute(audioRoute)) {
                    audioRouteManager.setRoute(audioRoute);
                }

                return kotlin.Unit.INSTANCE;
            }
            // The default label is written before case 0, but Java still matches caseIndex 0 to
            // its own case; any unlisted index lands here.
            default: {
                AuthViewModel authViewModel = (AuthViewModel) captured1;
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) captured2;
                androidx.compose.runtime.MutableState mutableState = (androidx.compose.runtime.MutableState) captured3;

                // In reset mode the action goes back to login; in any other mode it runs the
                // captured callback.
                if (((AuthState) mutableState.getValue()).getMode() == AuthMode.RESET) {
                    authViewModel.setMode(AuthMode.LOGIN);
                } else {
                    function0.invoke();
                }

                return kotlin.Unit.INSTANCE;
            }
            case 0: {
                LorveNixApplication lorveNixApplication = (LorveNixApplication) captured1;
                SessionOwner groupId = (SessionOwner) captured2;
                ChatOutboxRetryWorker outboxState = (ChatOutboxRetryWorker) captured3;

                // Returns a boxed Boolean, true only while the session's current owner matches
                // groupId and the worker has not been stopped.
                return lorveNixApplication.getSessionManager().isCurrentOwner(groupId) && !outboxState.isStopped();
            }
        }
    }
}
