/*
 * Serializes a detection record into an Android Parcel: writeToParcel opens an object block,
 * writes each field under a numeric id from 2 to 18, then closes the block. Int, boolean and
 * double values are written as an explicit header giving the id and byte size, followed by the raw
 * value. Strings, arrays, nested parcelables and bytes go through ParcelWriter helpers that take
 * the id themselves. CREATOR is the shared ParcelableCreator.
 */
package app.profile2;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableBase;

public final class DetectionResult extends ParcelableBase {
    public static final Parcelable.Creator<DetectionResult> CREATOR;
    public byte[] rawBytes;
    public boolean isValid;
    public double confidence;
    public int type;
    public String name;
    public String text;
    public int priority;
    public Point[] corners;
    public BoundingBox boundingBox;
    public Classification landmarks;
    public Barcode classification;
    public ParcelableLabel label;
    public FileInfo barcode;
    public Table contour;
    public Contour fileInfo;
    public Document table;
    public Landmark document;

    static {
        CREATOR = new ParcelableCreator(10);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start position returned here must be handed to finishObject after the last field, so
        // finishObject has to stay the final call.
        final int start = ParcelWriter.beginObject(parcel, 20293);
        final int type = this.type;
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(type);
        ParcelWriter.writeString(parcel, 3, this.name);
        ParcelWriter.writeString(parcel, 4, this.text);
        final int priority = this.priority;
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(priority);
        // The caller's flags are forwarded to the array and nested-object writers.
        ParcelWriter.writeTypedArray(parcel, 6, this.corners, flags);
        ParcelWriter.writeParcelable(parcel, 7, this.boundingBox, flags);
        ParcelWriter.writeParcelable(parcel, 8, this.landmarks, flags);
        ParcelWriter.writeParcelable(parcel, 9, this.classification, flags);
        ParcelWriter.writeParcelable(parcel, 10, this.label, flags);
        ParcelWriter.writeParcelable(parcel, 11, this.barcode, flags);
        ParcelWriter.writeParcelable(parcel, 12, this.contour, flags);
        ParcelWriter.writeParcelable(parcel, 13, this.fileInfo, flags);
        ParcelWriter.writeParcelable(parcel, 14, this.table, flags);
        ParcelWriter.writeParcelable(parcel, 15, this.document, flags);
        // rawBytes, isValid and confidence are declared first but written last, under ids 16 to
        // 18, so write order follows the ids and not declaration order.
        ParcelWriter.writeByteArray(parcel, 16, this.rawBytes);
        final boolean isValid = this.isValid;
        ParcelWriter.writeHeader(parcel, 17, 4);
        // The boolean is stored as a 4-byte int, 1 for true and 0 for false.
        parcel.writeInt((int)(isValid ? 1 : 0));
        final double confidence = this.confidence;
        // A double gets an 8-byte size in its header, unlike the 4 used for ints.
        ParcelWriter.writeHeader(parcel, 18, 8);
        parcel.writeDouble(confidence);
        ParcelWriter.finishObject(parcel, start);
    }
}
