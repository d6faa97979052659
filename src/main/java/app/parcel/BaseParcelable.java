package app.parcel;

import android.os.Parcelable;

/**
 * Base of the id-tagged parcels; none of them carries file descriptors.
 */
public abstract class BaseParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
