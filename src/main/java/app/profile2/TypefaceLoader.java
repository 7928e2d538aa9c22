/*
 * Abstract typeface factory: subclasses create typefaces from font families and from font entries.
 * The base class loads a resource font by way of a temporary file, and picks the font entry
 * nearest to a requested style.
 */
package app.profile2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import l4.e_2;
import q4.h_2;

public abstract class TypefaceLoader {
    public TypefaceLoader() {
        new ConcurrentHashMap<>();
    }

    public abstract Typeface createFromFontFamily(Context context, e_2 fontFamilyFiles, Resources resources, int style);

    public abstract Typeface createFromFontInfo(Context context, h_2[] fonts, int style);

    public Typeface createFromFontInfoWithFallback(Context context, List fallback, int style) {
        // The base implementation always throws.
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    public Typeface createFromResource(Context context, Resources resources, int id, String path, int style) {
        // Returns null when no temp file is made, when the copy fails, or when createFromFile
        // throws a RuntimeException. Once the file exists, the finally block deletes it on every
        // path.
        File tempFile = ProfileUpdateRequest.createTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (!ProfileUpdateRequest.copyResourceToFile(tempFile, resources, id)) {
                return null;
            }
            return Typeface.createFromFile(tempFile.getPath());
        } catch (RuntimeException unused) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    public h_2 findBestMatch(h_2[] fonts, int style) {
        // Style bit 1 selects weight 700 instead of 400, and bit 2 asks for italic.
        int weight = (style & 1) == 0 ? 400 : 700;
        h_2 best = null;
        boolean italic = (style & 2) != 0;
        int bestScore = Integer.MAX_VALUE;
        for (h_2 font : fonts) {
            // Weight distance counts double and an italic mismatch adds 1. For style 3, a 600
            // upright font scores 201 and a 700 italic font scores 0.
            int score = (Math.abs(font.c - weight) * 2) + (font.d == italic ? 0 : 1);
            // The strict comparison keeps the first font on ties, and an empty array returns null.
            if (best == null || bestScore > score) {
                best = font;
                bestScore = score;
            }
        }
        return best;
    }
}
