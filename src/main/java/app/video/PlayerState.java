/*
 * Holds Compose snapshot state for a video player: a playback position that starts at 0L, and two
 * boolean flags, fullscreen and controls visibility. Both flags start false and use structural
 * equality. Only position has a setter; the flags are written through their public MutableState
 * fields.
 */
package app.video;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.SnapshotStateKt;

public final class PlayerState {
    public final MutableState isControlsVisible;
    public final MutableState isFullscreen;
    public final MutableLongState position;

    public PlayerState() {
        Boolean bool = Boolean.FALSE;
        this.position = SnapshotLongStateKt.mutableLongStateOf(0L);
        this.isFullscreen = SnapshotStateKt.mutableStateOf(bool, SnapshotStateKt.structuralEqualityPolicy());
        this.isControlsVisible = SnapshotStateKt.mutableStateOf(bool, SnapshotStateKt.structuralEqualityPolicy());
    }

    public final void setPosition(long j) {
        this.position.setLongValue(j);
    }
}
