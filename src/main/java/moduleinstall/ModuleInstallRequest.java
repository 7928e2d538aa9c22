/*
 * Parcelable request listing the API features to install, plus an allowUpdate flag and two
 * optional strings. forApis builds it by collecting every feature of each ModuleApi into a TreeSet
 * ordered by ApiComparator. The resulting list is sorted by name, then version, with exact
 * duplicates removed. writeToParcel writes fields 1 to 4, which RequestCreator reads back by the
 * same ids.
 */
package moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import api.ModuleApi;

import app.profile2.ParcelWriter;

import checks.Checks;

import parcel.ParcelableBase;

public final class ModuleInstallRequest extends ParcelableBase {
    public static final Parcelable.Creator<ModuleInstallRequest> CREATOR = new RequestCreator();
    public final List apis;
    public final boolean allowUpdate;
    public final String label;
    public final String tag;

    public ModuleInstallRequest(ArrayList arrayList, boolean z, String str, String str2) {
        Checks.checkNotNull(arrayList);
        this.apis = arrayList;
        this.allowUpdate = z;
        this.label = str;
        this.tag = str2;
    }

    public static ModuleInstallRequest forApis(List list, boolean z) {
        // If two modules both offer feature A at version 1, it appears once. A at version 2 is
        // kept as a separate entry.
        TreeSet treeSet = new TreeSet(ApiComparator.INSTANCE);
        for (ModuleApi moduleApi : (List<ModuleApi>) list) {
            Collections.addAll(treeSet, moduleApi.getFeatures());
        }
        // label and tag are always null when the request is built here.
        return new ModuleInstallRequest(new ArrayList(treeSet), z, null, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ModuleInstallRequest)) {
            return false;
        }
        ModuleInstallRequest moduleInstallRequest = (ModuleInstallRequest) obj;
        // Equality covers all four fields, and hashCode hashes the same four, so the two stay
        // consistent.
        return this.allowUpdate == moduleInstallRequest.allowUpdate && Checks.areEqual(this.apis, moduleInstallRequest.apis) && Checks.areEqual(this.label, moduleInstallRequest.label) && Checks.areEqual(this.tag, moduleInstallRequest.tag);
    }

    @Override
    public final int hashCode() {
        Object[] objArr = new Object[4];
        objArr[0] = Boolean.valueOf(this.allowUpdate);
        objArr[1] = this.apis;
        objArr[2] = this.label;
        objArr[3] = this.tag;
        return Arrays.hashCode(objArr);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int i2 = 0;
        int i3 = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeList(parcel, 1, this.apis);
        // The boolean is written as field 2, as the int 1 for true and 0 for false.
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        if (this.allowUpdate) {
            i2 = 1;
        }
        parcel.writeInt(i2);
        // Field ids 1 to 4 must match the cases in RequestCreator.createFromParcel.
        ParcelWriter.writeString(parcel, 3, this.label);
        ParcelWriter.writeString(parcel, 4, this.tag);
        ParcelWriter.finishHeader(parcel, i3);
    }
}
