package app.video;

import v1.a1_2;
import v1.c1_2;

public final class PlayerState {
    public final c1_2 isControlsVisible;
    public final c1_2 isFullscreen;
    public final a1_2 position;

    /**
     * Starts at position 0 with both flags false; setPosition changes only the position.
     */
    public PlayerState() {
        Boolean bool = Boolean.FALSE;
        this.position = new a1_2(0L);
        this.isFullscreen = v1.b_2.w(bool);
        this.isControlsVisible = v1.b_2.w(bool);
    }

    public final void setPosition(long j) {
        this.position.h(j);
    }
}
