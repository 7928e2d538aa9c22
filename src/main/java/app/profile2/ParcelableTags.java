/*
 * Writes a version int under id 2 and a string array of tags under id 3 into a Parcel object
 * block.
 */
package app.profile2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableBase;

public final class ParcelableTags extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableTags> CREATOR;
    public int version;
    public String[] tags;

    static {
        CREATOR = new ParcelableCreator(9);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        // The flags parameter is reused to hold version; the string array writer takes no flags,
        // so nothing later needs them.
        flags = this.version;
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(flags);
        ParcelWriter.writeStringArray(parcel, 3, this.tags);
        ParcelWriter.finishObject(parcel, start);
    }
}
