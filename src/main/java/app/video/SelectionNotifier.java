/*
 * When invoked, passes the video's user id to the callback as an Integer, but only when the id is
 * positive. Both mode branches behave the same way.
 */
package app.video;

import lorvenix.core.VideoItem;

public final class SelectionNotifier implements kotlin.jvm.functions.Function0 {

    public final int mode;

    public final VideoItem video;

    public final kotlin.jvm.functions.Function1 callback;

    public SelectionNotifier(VideoItem video, kotlin.jvm.functions.Function1 callback, int mode) {

        this.mode = mode;

        this.video = video;

        this.callback = callback;
    }

    @Override
    public final Object invoke() {

        switch (this.mode) {

            case 0:

                final int userId = this.video.getUserId();

                // Ids of 0 or below skip the callback. For example, 0 leads to no call, while 7
                // leads to invoke(7).
                if (userId > 0) {

                    this.callback.invoke(Integer.valueOf(userId));
                }

                return kotlin.Unit.INSTANCE;

            default:

                final int otherUserId = this.video.getUserId();

                if (otherUserId > 0) {

                    final Integer boxedId = Integer.valueOf(otherUserId);

                    this.callback.invoke(boxedId);
                }

                return kotlin.Unit.INSTANCE;
        }
    }
}
