// Bridge for Play services' AbstractSafeParcelable (play-services-basement), the base that the
// ML Kit parcelables in app/profile2 (ParcelableLabel, ParcelableTags) extend under the invented
// name ParcelableBase.
package app.parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class ParcelableBase extends AbstractSafeParcelable {
}
