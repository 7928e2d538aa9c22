package app.video;

import androidx.compose.runtime.MutableLongState;
import v1.c1_2;

public final class PlayerState {
    public final c1_2 isControlsVisible;
    public final c1_2 isFullscreen;
    public final MutableLongState position;

    /**
     * Starts at position 0 with both flags false; setPosition changes only the position.
     */
    public PlayerState() {
        Boolean bool = Boolean.FALSE;
        this.position = new MutableLongState(0L);
        this.isFullscreen = v1.b_2.w(bool);
        this.isControlsVisible = v1.b_2.w(bool);
    }

    public final void setPosition(long j) {
        this.position.h(j);
    }
}
