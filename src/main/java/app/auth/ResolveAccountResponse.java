/*
 * Carries the outcome of resolving an account: a version, a binder for the account service, a
 * ConnectionResult and two flags. It writes these as parcel fields 1 to 5, which
 * ResolveAccountResponseCreator reads back. getService turns the binder into an AccountAccessor
 * when asked.
 */
package app.auth;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.common.ConnectionResult;
import app.parcel.BaseParcelable;
import app.parcel.ParcelWriter;

public final class ResolveAccountResponse extends BaseParcelable {
	public static final Parcelable.Creator<ResolveAccountResponse> CREATOR = new ResolveAccountResponseCreator();
	final int version;
	final IBinder binder;
	private final ConnectionResult connectionResult;
	private final boolean isSuccess;
	private final boolean isResolved;

	ResolveAccountResponse(int version, IBinder binder, ConnectionResult result, boolean isSuccess, boolean isResolved) {
		this.version = version;
		this.binder = binder;
		this.connectionResult = result;
		this.isSuccess = isSuccess;
		this.isResolved = isResolved;
	}

	public final ConnectionResult getConnectionResult() {
		return this.connectionResult;
	}

	public final AccountAccessor getService() {
		// A missing binder gives null without calling asInterface.
		return binder == null ? null : AccountAccessor.Stub.asInterface(binder);
	}

	@Override
	public final boolean equals(Object o) {
		if (o == null) {
			return false;
		} else if (this == o) {
			return true;
		} else if (!(o instanceof ResolveAccountResponse)) {
			return false;
		} else {
			ResolveAccountResponse response = (ResolveAccountResponse)o;
			// Equality looks only at the connection result and the service. Version, isSuccess and
			// isResolved are ignored, so two responses that differ only in those values are equal.
			return this.connectionResult.equals(response.connectionResult) && ObjectUtils.areEqual(this.getService(), response.getService());
		}
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		int start = ParcelWriter.beginObjectHeader(parcel);
		ParcelWriter.writeInt(parcel, 1, version);
		ParcelWriter.writeBinder(parcel, 2, binder, false);
		ParcelWriter.writeParcelable(parcel, 3, connectionResult, flags, false);
		ParcelWriter.writeBoolean(parcel, 4, isSuccess);
		ParcelWriter.writeBoolean(parcel, 5, isResolved);
		ParcelWriter.finishObjectHeader(parcel, start);
	}
}
