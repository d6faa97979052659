package app.auth;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.common.ConnectionResult;
import app.parcel.ParcelReader;

/**
 * Mirror of ResolveAccountResponse.writeToParcel: 1 version, 2 binder, 3 connection result, 4 and
 * 5 the two flags.
 */
public final class ResolveAccountResponseCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		// surface is the end position returned by validateHeader, and the read loop stops at it.
		int surface = ParcelReader.validateHeader(parcel);
		int j = 0;
		IBinder binder = null;
		ConnectionResult m = null;
		boolean n = false;
		boolean o = false;
		
		int l;
		while(parcel.dataPosition() < surface) {
			l = ParcelReader.readHeader(parcel);
			switch(ParcelReader.getFieldId(l)) {
			case 1:
				j = ParcelReader.readInt(parcel, l);
				break;
			case 2:
				binder = ParcelReader.readBinder(parcel, l);
				break;
			case 3:
				m = (ConnectionResult) ParcelReader.readParcelable(parcel, l, ConnectionResult.CREATOR);
				break;
			case 4:
				n = ParcelReader.readBoolean(parcel, l);
				break;
			case 5:
				o = ParcelReader.readBoolean(parcel, l);
				break;
			default:
				ParcelReader.skipField(parcel, l);
			}
		}
		
		ParcelReader.ensureAtEnd(parcel, surface);
		// Absent fields arrive as 0, null or false.
		return new ResolveAccountResponse(j, binder, m, n, o);
	}
	
	@Override
	public final Object[] newArray(int size) {
		return new ResolveAccountResponse[size];
	}
}
