/*
 * Reads a ResolveAccountResponse from a Parcel, dispatching each field header by id until the end
 * position. Id 1 is the version, 2 the binder, 3 the ConnectionResult through its CREATOR, and 4
 * and 5 the two booleans. Other ids are skipped, and missing fields stay 0, null or false.
 */
package app.auth;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.common.ConnectionResult;
import app.parcel.ParcelReader;

public final class ResolveAccountResponseCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		// end is the end position returned by validateHeader, and the read loop stops at it.
		int end = ParcelReader.validateHeader(parcel);
		int version = 0;
		IBinder binder = null;
		ConnectionResult connectionResult = null;
		boolean isSuccess = false;
		boolean isResolved = false;
		
		int header;
		while(parcel.dataPosition() < end) {
			header = ParcelReader.readHeader(parcel);
			// These ids match the ones ResolveAccountResponse.writeToParcel uses, so changing one
			// side needs the same change on the other.
			switch(ParcelReader.getFieldId(header)) {
			case 1:
				version = ParcelReader.readInt(parcel, header);
				break;
			case 2:
				binder = ParcelReader.readBinder(parcel, header);
				break;
			case 3:
				connectionResult = ParcelReader.readParcelable(parcel, header, ConnectionResult.CREATOR);
				break;
			case 4:
				isSuccess = ParcelReader.readBoolean(parcel, header);
				break;
			case 5:
				isResolved = ParcelReader.readBoolean(parcel, header);
				break;
			default:
				ParcelReader.skipField(parcel, header);
			}
		}
		
		ParcelReader.ensureAtEnd(parcel, end);
		return new ResolveAccountResponse(version, binder, connectionResult, isSuccess, isResolved);
	}
	
	@Override
	public final Object[] newArray(int size) {
		return new ResolveAccountResponse[size];
	}
}
