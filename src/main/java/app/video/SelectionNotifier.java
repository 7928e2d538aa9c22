package app.video;

import lorvenix.core.VideoItem;

public final class SelectionNotifier implements fe.a_2 {

    public final int mode;

    public final VideoItem video;

    public final fe.c_2 callback;

    public SelectionNotifier(VideoItem video, fe.c_2 callback, int mode) {

        this.mode = mode;

        this.video = video;

        this.callback = callback;
    }

    @Override
    public final Object b() {

        // Both branches forward userId only when it is positive. An id of 0 or below is ignored.
        switch (this.mode) {

            case 0:

                final int userId = this.video.userId;

                if (userId > 0) {

                    this.callback.invoke(Integer.valueOf(userId));
                }

                return qd.a0_2.a;

            default:

                final int otherUserId = this.video.userId;

                if (otherUserId > 0) {

                    final Integer boxedId = Integer.valueOf(otherUserId);

                    this.callback.invoke(boxedId);
                }

                return qd.a0_2.a;
        }
    }
}
