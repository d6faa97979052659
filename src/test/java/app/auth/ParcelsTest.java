/*
 * Checks that the auth parcelables write and read back through their CREATORs byte for byte, and
 * that reading skips a field whose id is unknown. withUnknownField builds such input by copying an
 * object's body into a new object header behind an extra string field with id 99. A truncated
 * parcel and one without an object header must both be refused with IllegalArgumentException.
 */
package app.auth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.ConnectionResult;
import app.parcel.ParcelReader;
import app.parcel.ParcelWriter;

@RunWith(RobolectricTestRunner.class)
public class ParcelsTest {

    /**
     * Rewinds to position 0 so a CREATOR can read from the start.
     */
    private static Parcel write(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    /**
     * marshall gives the raw bytes, so comparing arrays checks that reading and writing again
     * yields exactly the same encoding.
     */
    private static byte[] bytes(Parcelable value) {
        return write(value).marshall();
    }

    // The same object with a field of unknown id 99 written before its own fields.
    private static Parcel withUnknownField(Parcelable value) {
        Parcel source = write(value);
        // validateHeader returns the end position of the object's data and leaves the position
        // just past the header, so start to end is the body without its header.
        int end = ParcelReader.validateHeader(source);
        int start = source.dataPosition();
        Parcel parcel = Parcel.obtain();
        // beginObjectHeader returns a marker that finishObjectHeader needs to fill in the size, so
        // the unknown field and the copied body have to be written between the two calls.
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 99, "unknown");
        parcel.appendFrom(source, start, end - start);
        ParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        return parcel;
    }

    private static <T> void assertRoundTrips(Parcelable value, Parcelable.Creator<T> creator) {
        assertArrayEquals(bytes(value), bytes((Parcelable) creator.createFromParcel(write(value))));
        // Reading the parcel with the extra field and writing again must still give the original
        // bytes, so the unknown field is dropped rather than kept.
        assertArrayEquals(bytes(value), bytes((Parcelable) creator.createFromParcel(withUnknownField(value))));
    }

    @Test
    public void accountRequestRoundTripsAndSkipsUnknownFields() {
        AccountRequest request = new AccountRequest(new Account("user@example.com", "com.example"), 5, null);
        assertRoundTrips(request, AccountRequest.CREATOR);
        // The version read back is 2 even when the unknown field comes first.
        assertEquals(2, AccountRequest.CREATOR.createFromParcel(withUnknownField(request)).version);
    }

    @Test
    public void itemRoundTripsAndSkipsUnknownFields() {
        assertRoundTrips(new Item(1, 2, 3, 4L, 5L, "six", null, 8, 9), Item.CREATOR);
    }

    @Test
    public void resolveAccountResponseRoundTripsAndSkipsUnknownFields() {
        // An empty Stub is enough, since the test only checks that this very object comes back
        // from the parcel.
        AccountAccessor.Stub service = new AccountAccessor.Stub() {
        };
        ResolveAccountResponse response = new ResolveAccountResponse(1, service, new ConnectionResult(4, null), true, false);
        ResolveAccountResponse read = ResolveAccountResponse.CREATOR.createFromParcel(write(response));
        assertEquals(response, read);
        assertSame(service, read.getService());
        assertEquals(response, ResolveAccountResponse.CREATOR.createFromParcel(withUnknownField(response)));
    }

    @Test
    public void parcelThatDoesNotFitIsRefused() {
        Parcel whole = write(new Item(1, 2, 3, 4L, 5L, "six", "seven", 8, 9));
        Parcel truncated = Parcel.obtain();
        // Cutting 12 bytes off the end leaves a header that claims more data than the parcel
        // holds.
        truncated.appendFrom(whole, 0, whole.dataSize() - 12);
        truncated.setDataPosition(0);
        assertThrows(IllegalArgumentException.class, () -> Item.CREATOR.createFromParcel(truncated));
        // A lone int 7 is not a valid object header, so reading must fail here too.
        Parcel plain = Parcel.obtain();
        plain.writeInt(7);
        plain.setDataPosition(0);
        assertThrows(IllegalArgumentException.class, () -> Item.CREATOR.createFromParcel(plain));
    }
}
