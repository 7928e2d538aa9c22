/*
 * Runs one of four cleanup actions when a DisposableEffect leaves composition, chosen by kind. The
 * meaning of owner, subject and payload depends on kind. Kind 0 stops a running voice recording
 * and releases the audio player. Kind 1 writes a save state back into a map. Kind 2 unregisters a
 * lifecycle observer and disconnects the call signal client. Any other kind restores two privacy
 * switches.
 */
package app.chat;

import android.media.MediaRecorder;
import lorvenix.core.CallSignalClient;
import app.feed.ScreenLifecycleObserver;
import app.profile2.PrivacySwitches;
import holder.ProfileHolder;
import java.util.Map;
import androidx.compose.runtime.DisposableEffectScope;

public final class DisposeAction2 implements androidx.compose.runtime.DisposableEffectResult {
    public final int kind;
    public final Object owner;
    public final Object subject;
    public final Object payload;

    /**
     * Builds the recording cleanup with kind fixed at 0: owner is the player, subject is the
     * recording flag and payload is the recorder; the scope argument is not stored.
     */
    public DisposeAction2(DisposableEffectScope scope, AudioPlayerHolder player, androidx.compose.runtime.MutableState isRecording, VoiceRecorder recorder) {
        this.kind = 0;
        this.owner = player;
        this.subject = isRecording;
        this.payload = recorder;
    }

    /**
     * General form for kinds 1, 2 and default; dispose casts each field to the type its kind
     * expects, so a mismatched kind and field set fails with ClassCastException.
     */
    public DisposeAction2(final Object owner, final Object subject, final Object payload, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.subject = subject;
        this.payload = payload;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0: {
                // Stop and release a recording that is still running
                if (CallScreenUtils.isEnabled(((androidx.compose.runtime.MutableState)this.subject))) {
                    try {
                        VoiceRecorder recorder = ((VoiceRecorder)this.payload);
                        MediaRecorder mediaRecorder = recorder.recorder;
                        // A null recorder means nothing is running. Clearing recorder and
                        // outputFile before stop() means a second cleanup on the same recorder
                        // finds null and skips the stop and release.
                        if (mediaRecorder != null) {
                            recorder.recorder = null;
                            recorder.outputFile = null;
                            try {
                                // stop() can throw, for example when recording barely started; the
                                // error goes to qd.a_2.b so that release() below still runs.
                                mediaRecorder.stop();
                            } catch (Throwable throwable) {
                                qd.a_2.b(throwable);
                            }
                            mediaRecorder.release();
                        }
                    } catch (Throwable throwable) {
                        qd.a_2.b(throwable);
                    }
                }
                ((AudioPlayerHolder)this.owner).stopAndRelease();
                break;
            }
            case 1: {
                final e2.f_2 registryEntry = (e2.f_2)this.owner;
                // Identity comparison: the map is updated only while registryEntry.b.j(subject)
                // still returns this exact payload object.
                if (registryEntry.b.j(this.subject) == (e2.i)this.payload) {
                    final Map entries = registryEntry.a;
                    final Object subject = this.subject;
                    final Map saveState = ((e2.i)this.payload).c();
                    // An empty save state removes the subject's entry instead of storing an empty
                    // map.
                    if (saveState.isEmpty()) {
                        entries.remove(subject);
                        break;
                    }
                    entries.put(subject, saveState);
                    break;
                }
                break;
            }
            case 2: {
                ((androidx.lifecycle.t_2)this.owner).e().f((ScreenLifecycleObserver)this.subject);
                ((CallSignalClient)this.payload).disconnect();
                break;
            }
            // In the default kind, owner and payload are Booleans; a null leaves that switch as it
            // is, so only values that were captured are applied.
            default: {
                final ProfileHolder profileHolder = (ProfileHolder)this.subject;
                final Boolean b = (Boolean)this.owner;
                if (b != null) {
                    ((PrivacySwitches)profileHolder.target).setLocationVisible(b);
                }
                final Boolean b2 = (Boolean)this.payload;
                if (b2 != null) {
                    ((PrivacySwitches)profileHolder.target).setOnlineVisible(b2);
                    break;
                }
                break;
            }
        }
    }
}
