/*
 * Painter for a video Response. It reports an intrinsic size from the video's width and height and
 * draws by scaling the canvas so the video fills the draw area. Each axis gets its own scale, so
 * the aspect ratio is not kept.
 */
package app.preview;

import app.article.ArticleItem;
import app.convert.ConvertUtil;
import app.draw.DrawContext;
import app.graphics.Painter;
import app.measure.MeasureUtil;
import app.media.Response;
import app.net.Holder;
import app.profile2.ComposeUpdater;
import app.render.RenderContext;
import app.util.SizeUtil;

public final class VideoSizeEffect extends Painter {
    public final Response source;

    public VideoSizeEffect(Response source2) {
        this.source = source2;
    }

    @Override
    public long getIntrinsicSize() {
        Response player = this.source;
        int videoWidth = player.getWidth();
        // A width or height of zero or less becomes NaN, which leaves that side of the intrinsic
        // size unspecified.
        float width = videoWidth > 0 ? (float) videoWidth : Float.NaN;
        int videoHeight = player.getHeight();
        return SizeUtil.pack(width, videoHeight > 0 ? (float) videoHeight : Float.NaN);
    }

    @Override
    public void draw(ArticleItem articleItem) {
        DrawContext drawContext = articleItem.context;
        Response player = this.source;
        int videoWidth = player.getWidth();
        // This variable holds the vertical scale and stays 1 unless a positive video height
        // replaces it.
        float width = 1.0f;
        // Example: a 1080-wide area and a 540-wide video give scaleX 2.
        float scaleX = videoWidth > 0 ? MeasureUtil.getWidth(drawContext.getSize()) / ((float) videoWidth) : 1.0f;
        int videoHeight = player.getHeight();
        if (videoHeight > 0) {
            width = MeasureUtil.getHeight(drawContext.getSize()) / ((float) videoHeight);
        }
        RenderContext renderContext = drawContext.renderContext;
        // The saved value goes to ComposeUpdater.release in the finally block, so it is released
        // even if render throws.
        long saved = renderContext.save();
        renderContext.getCanvas().begin();
        try {
            ((Holder) renderContext.holder).setScale(scaleX, width, 0L);
            player.render(ConvertUtil.toSize(renderContext.getCanvas()));
        } finally {
            ComposeUpdater.release(renderContext, saved);
        }
    }
}
