/*
 * Writes a label record to a Parcel between beginObject and finishObject: label and description as
 * strings under ids 2 and 3, and score as a 4-byte int under id 4.
 */
package app.profile2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableBase;

public final class ParcelableLabel extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableLabel> CREATOR;
    public String label;
    public String description;
    public int score;

    static {
        CREATOR = new ParcelableCreator(6);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.label);
        ParcelWriter.writeString(parcel, 3, this.description);
        final int score = this.score;
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(score);
        ParcelWriter.finishObject(parcel, start);
    }
}
