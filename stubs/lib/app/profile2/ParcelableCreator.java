// Stand-in for the R8-merged Parcelable.Creator of ML Kit's parcelables, which app/profile2 builds
// as new ParcelableCreator(kind): kind 6 reads a ParcelableLabel, kind 9 a ParcelableTags, each
// from the fields its writeToParcel writes (SafeParcelReader, play-services-basement); unknown
// fields are skipped, as the library's creators do.
package app.profile2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Object result = kind == 6 ? new ParcelableLabel() : new ParcelableTags();
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (!readField(result, parcel, header)) {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return result;
    }

    /** Reads the field that header announces into target; false for a field it doesn't have. */
    private static boolean readField(Object target, Parcel parcel, int header) {
        int id = SafeParcelReader.getFieldId(header);
        if (target instanceof ParcelableLabel) {
            ParcelableLabel label = (ParcelableLabel) target;
            switch (id) {
                case 2: label.label = SafeParcelReader.createString(parcel, header); return true;
                case 3: label.description = SafeParcelReader.createString(parcel, header); return true;
                case 4: label.score = SafeParcelReader.readInt(parcel, header); return true;
                default: return false;
            }
        }
        ParcelableTags tags = (ParcelableTags) target;
        switch (id) {
            case 2: tags.version = SafeParcelReader.readInt(parcel, header); return true;
            case 3: tags.tags = SafeParcelReader.createStringArray(parcel, header); return true;
            default: return false;
        }
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 6 ? new ParcelableLabel[size] : new ParcelableTags[size];
    }
}
