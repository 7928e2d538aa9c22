// Stand-in for what a device's media store does when a picture is read from it: Robolectric's own
// MediaStore.Images.Media.getBitmap hands back a blank 100x100 bitmap whatever the file holds, so
// this reads and decodes the picture the Uri names (real pixels under native graphics).
// Installed by the launcher shell and the tests (@Config shadows), never by the app's own code.
package com.galnenia.lorvenix.shell;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.IOException;
import java.io.InputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaStore.Images.Media.class)
public class MediaImages {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
