/*
 * Composable content for one shared media item, where kind picks what is drawn. Kind 0 shows the
 * item's label, kind 1 shows one of three fixed labels chosen by the item's type, and any other
 * kind shows an image preview for image and video types or an attachment button for anything else.
 * Every branch first decides whether the composer may skip the group and keep its previous output.
 */
package app.chat;

import java.util.Set;

import app.profile2.ImageLoader;

import app.util.AttachmentIcons;

import androidx.compose.runtime.Composer;

public final class MediaPreviewContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final SharedMediaItem chatState;

    public MediaPreviewContent(SharedMediaItem sharedMediaItem, int kind) {
        this.kind = kind;
        this.chatState = sharedMediaItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // The group is skipped only when the low two bits of the changed flags equal 2 and
                // the composer allows skipping; otherwise the text is emitted again.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.canSkip()) {
                    material.TextKt.Text(this.chatState.label, null, 0L, 0L, null, 0L, 0L, 0, false, 2, 0, null, composer, 0, 3072, 122878);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.canSkip()) {
                    Set closeFrameCodeValues = collections.ListFiller.setOf(new String[]{"video", "movie", "video_message"});
                    SharedMediaItem sharedMediaItem = this.chatState;
                    // The type is checked against the video set first and then the file set, and
                    // any other type gets the third label. For example, type "movie" gives the
                    // first label, "document" gives the second and "photo" the third.
                    String str = closeFrameCodeValues.contains(sharedMediaItem.type) ? "\u89c6\u9891" : collections.ListFiller.setOf(new String[]{"file", "document", "attachment"}).contains(sharedMediaItem.type) ? "\u6587\u4ef6" : "\u56fe\u7247";
                    material.TextKt.Text(str, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                } else {
                    composer2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.canSkip()) {
                    Set closeFrameCodeValues2 = collections.ListFiller.setOf(new String[]{"image", "photo", "video", "movie", "video_message"});
                    SharedMediaItem sharedMediaItem2 = this.chatState;
                    // Video types count here, so videos get an image preview just as photos do.
                    if (closeFrameCodeValues2.contains(sharedMediaItem2.type)) {
                        // The two branches use different group keys, so Compose keeps the image
                        // and the button as separate groups when an item's type moves between
                        // them.
                        composer3.startGroup(926628897);
                        String str2 = sharedMediaItem2.previewUrl;
                        // previewUrl is preferred, and url is used only when there is no preview.
                        if (str2 == null) {
                            str2 = sharedMediaItem2.url;
                        }
                        // The preview is sized 56 through the layout modifier, and the label is
                        // passed along with the address.
                        ImageLoader.load(str2, sharedMediaItem2.label, androidx.compose.foundation.layout.c_2.k(androidx.compose.ui.Modifier.Companion, 56), composer3, 384);
                        composer3.endGroup(false);
                    } else {
                        composer3.startGroup(926816633);
                        material.ButtonComposable.Button(AttachmentIcons.get(), null, null, 0L, composer3, 48, 12);
                        composer3.endGroup(false);
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
