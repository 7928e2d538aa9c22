// Bridge for Play services' SafeParcelWriter (play-services-basement), which the ML Kit
// parcelables in app/profile2 call under the invented name ParcelWriter. beginObject's id is the
// object header's (20293), which beginObjectHeader writes itself; writeHeader is the library's
// private field header (the field id in the low 16 bits, the size in the high ones); strings are
// written with nulls left out, as the library's writeString(…, false).
package app.profile2;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelWriter {
    private ParcelWriter() {}

    public static int beginObject(Parcel parcel, int headerId) {
        return SafeParcelWriter.beginObjectHeader(parcel);
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        parcel.writeInt((size << 16) | id);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        SafeParcelWriter.writeString(parcel, id, value, false);
    }

    public static void writeStringArray(Parcel parcel, int id, String[] values) {
        SafeParcelWriter.writeStringArray(parcel, id, values, false);
    }

    public static void finishObject(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
