/*
 * Rebuilds a ModuleInstallRequest from a Parcel by reading tagged fields up to the end position
 * given by the header, using the ids that writeToParcel writes.
 */
package moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.profile2.ParcelReader;

import features.ApiFeature;

public final class RequestCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Fields absent from the parcel keep these defaults: false and null.
        boolean z = false;
        int p = ParcelReader.readHeader(parcel);
        String str = null;
        String str2 = null;
        ArrayList arrayList = null;
        while (parcel.dataPosition() < p) {
            int readInt = parcel.readInt();
            // The low 16 bits of each header int give the field id, so 0x00080003 selects field 3.
            // Unknown ids are skipped, which lets extra fields pass without breaking the read.
            switch (readInt & 65535) {
                case 1:
                    arrayList = ParcelReader.readList(parcel, readInt, ApiFeature.CREATOR);
                    break;
                case 2:
                    z = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 3:
                    str = ParcelReader.readString(parcel, readInt);
                    break;
                case 4:
                    str2 = ParcelReader.readString(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, p);
        return new ModuleInstallRequest(arrayList, z, str, str2);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Returns an array of the given length with every slot null.
        return new ModuleInstallRequest[i];
    }
}
