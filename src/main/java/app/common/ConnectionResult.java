/*
 * A status code and an optional PendingIntent, parcelled as two plain entries rather than tagged
 * fields. writeToParcel writes the int, then the intent or a null marker. CREATOR reads them back
 * in that same order.
 */
package app.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.auth.ObjectUtils;
import app.parcel.BaseParcelable;

/**
 * A connection status code with the intent that may resolve it.
 */
public final class ConnectionResult extends BaseParcelable {
    public static final Parcelable.Creator<ConnectionResult> CREATOR = new Parcelable.Creator<ConnectionResult>() {
        @Override
        public ConnectionResult createFromParcel(Parcel parcel) {
            // Must read in exactly the order writeToParcel writes; the PendingIntent helper pair
            // carries a null intent through.
            return new ConnectionResult(parcel.readInt(), PendingIntent.readPendingIntentOrNullFromParcel(parcel));
        }

        @Override
        public ConnectionResult[] newArray(int size) {
            return new ConnectionResult[size];
        }
    };
    private final int statusCode;
    private final PendingIntent pendingIntent;

    public ConnectionResult(int statusCode, PendingIntent pendingIntent) {
        this.statusCode = statusCode;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ConnectionResult)) {
            return false;
        }
        ConnectionResult other = (ConnectionResult) o;
        // Two results with the same code and no intent are equal.
        return statusCode == other.statusCode && ObjectUtils.areEqual(pendingIntent, other.pendingIntent);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(statusCode);
        PendingIntent.writePendingIntentOrNullToParcel(pendingIntent, parcel);
    }
}
