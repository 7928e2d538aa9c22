/*
 * Static helpers for argument checks and for turning Compose text units, colours and locales into
 * Android spans on a Spannable. The range and state checks throw with formatted messages. Each
 * span setter covers start to end with flag value 33 and adds nothing when its input matches no
 * handled case. toPixels and setSizeSpan classify a packed unit value with o_2.b and p_2.a against
 * the same two constants.
 */
package app.text;

import android.content.Context;
import android.os.LocaleList;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LocaleSpan;
import android.text.style.RelativeSizeSpan;

import app.density.o_2;
import app.density.p_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.density.UnitConversions;

import kotlin.collections.CollectionsKt;

public abstract class TextSpans {
    public static Boolean enabled;

    public static Context appContext;

    public static void checkArgument(boolean value, final String message) {
        if (!value) {
            // String.valueOf turns a null message into the text "null", so the exception is still
            // thrown.
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static void checkArgument(boolean value) {
        if (!value) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Both bounds are inclusive: value 3 in [0, 3] passes and 4 throws the too-high message.
     * Locale.US keeps the number formatting independent of the device locale.
     */
    public static void checkInRange(final String name, final int value, final int minAllowed, final int maxAllowed) {
        if (value < minAllowed) {
            throw new IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too low)", name, minAllowed, maxAllowed));
        }
        if (value > maxAllowed) {
            throw new IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too high)", name, minAllowed, maxAllowed));
        }
    }

    public static void checkNotNull(final Object value, final String message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    public static void checkState(final boolean ok, final String message) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }

    // Above a font scale of 1.05, the value is measured relative to the given size.
    public static final float toPixels(long value, float size, androidx.compose.ui.unit.Density density) {
        long type = o_2.b(value);
        if(p_2.a(type, 4294967296L)) {
            if(!(density.getFontScale() > 1.05)) {
                return UnitConversions.toPx(density, value);
            }

            long scaled = UnitConversions.toSp(density, size);
            // Worked example: with o_2.c(value) 14, o_2.c(scaled) 20 and size 40, the result is 14
            // / 20 * 40 = 28.
            return o_2.c(value) / o_2.c(scaled) * size;
        }

        // The second unit type multiplies by size, so 1.5 and 16 give 24. Any other type yields
        // NaN, which callers must handle.
        return p_2.a(type, 8589934592L) ? o_2.c(value) * size : Float.NaN;
    }

    public static final void setColorSpan(Spannable builder, long color, int start, int end) {
        // A colour equal to 16L adds no span, leaving the text's existing colour in place.
        if (color != 16L) {
            builder.setSpan(new ForegroundColorSpan(UnitConversions.toArgb(color)), start, end, 33);
        }
    }

    public static final void setSizeSpan(Spannable builder, long size, androidx.compose.ui.unit.Density density, int start, int end) {
        if(p_2.a(o_2.b(size), 4294967296L)) {
            // AbsoluteSizeSpan with dip false takes pixels, so the converted size is rounded, e.g.
            // 20.6 becomes 21.
            builder.setSpan(new AbsoluteSizeSpan(kotlin.math.MathKt.roundToInt(UnitConversions.toPx(density, size)), false), start, end, 33);
        }
        else if(p_2.a(o_2.b(size), 8589934592L)) {
            // The relative form scales the surrounding text size by the unit's number, so 1.5
            // makes it half again as large; any other type adds no span.
            builder.setSpan(new RelativeSizeSpan(o_2.c(size)), start, end, 33);
        }
    }

    public static final void setLocaleSpan(Spannable builder, androidx.compose.ui.text.intl.LocaleList localeData, int start, int end) {
        if (localeData != null) {
            // collectionSizeOrDefault only sets the initial capacity: it uses the list's size when
            // it is a Collection and 10 otherwise.
            ArrayList localeList = new ArrayList(CollectionsKt.collectionSizeOrDefault(localeData, 10));
            Iterator iter = ((List<androidx.compose.ui.text.intl.Locale>) localeData.getLocaleList()).iterator();
            while(iter.hasNext()) {
                localeList.add(((androidx.compose.ui.text.intl.Locale)iter.next()).getPlatformLocale());
            }

            // Each Compose locale is mapped to its platform Locale in iteration order, so the
            // span's LocaleList keeps the same priority order.
            Object[] localeArray = localeList.toArray(new Locale[0]);
            builder.setSpan(new LocaleSpan(new LocaleList(Arrays.copyOf(((Locale[])localeArray), localeArray.length))), start, end, 33);
        }
    }
}
