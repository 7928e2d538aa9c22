package lorvenix.core;

import kotlin.jvm.functions.Function0;

/**
 * Lazy builder chosen by index; each invoke builds a new object.
 */
public final class ProviderFactory implements Function0 {
    public final int index;

    public ProviderFactory(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 2 match, as do 4 and 5, and 8 and 9. Index 10, any index above 10 and any
        // negative index all give the VideoItem entry.
        switch (this.index) {
            case 0:
                return new ef.c_2(ff.o_2.a, 0);
            case 1:
                return new ef.c_2(ff.o_2.a, 0);
            case 2:
                return new ef.c_2(ff.o_2.a, 0);
            case 3:
                SiteAnnouncementSerializer tSerializer = SiteAnnouncementSerializer.INSTANCE;
                return new ef.c_2(tSerializer, 0);
            case 4:
                ChatMessageSerializer tSerializer2 = ChatMessageSerializer.INSTANCE;
                return new ef.c_2(tSerializer2, 0);
            case 5:
                ChatMessageSerializer tSerializer3 = ChatMessageSerializer.INSTANCE;
                return new ef.c_2(tSerializer3, 0);
            case 6:
                TurnServerSerializer tSerializer4 = TurnServerSerializer.INSTANCE;
                return new ef.c_2(tSerializer4, 0);
            case 7:
                return new ef.c_2(ef.g1_2.a, 0);
            case 8:
                VideoCommentSerializer tSerializer5 = VideoCommentSerializer.INSTANCE;
                return new ef.c_2(tSerializer5, 0);
            case 9:
                VideoCommentSerializer tSerializer6 = VideoCommentSerializer.INSTANCE;
                return new ef.c_2(tSerializer6, 0);
            case 10:
                VideoItemSerializer tSerializer7 = VideoItemSerializer.INSTANCE;
                return new ef.c_2(tSerializer7, 0);
            default:
                VideoItemSerializer tSerializer8 = VideoItemSerializer.INSTANCE;
                return new ef.c_2(tSerializer8, 0);
        }
    }
}
