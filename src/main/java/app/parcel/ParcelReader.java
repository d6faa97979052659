/*
 * Parses the tagged-field layout that ParcelWriter writes. validateHeader checks the object header
 * and gives its end. Callers then take each field's id through readHeader and getFieldId, and
 * consume the field with a typed read or skipField. Each field read bounds-checks the field size
 * and then jumps to the field's end, so the next field starts in the right place.
 */
package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads what ParcelWriter writes. A header is the field id; each read takes the size that follows
 * it and leaves the position at the field's end.
 */
public final class ParcelReader {
    private ParcelReader() {
    }

    /**
     * Checks the object header and returns the position where the object's fields end.
     */
    public static int validateHeader(Parcel parcel) {
        // The first int must equal the writer's marker, or this is not an object written by
        // ParcelWriter.
        if (parcel.readInt() != ParcelWriter.MAGIC) {
            throw new IllegalArgumentException("Parcel does not start with an object header");
        }
        int size = parcel.readInt();
        int start = parcel.dataPosition();
        if (size < 0 || start + size > parcel.dataSize()) {
            throw new IllegalArgumentException("Object size " + size + " does not fit the parcel");
        }
        // For size 40 read at position 8 this returns 48; ensureAtEnd later compares it with the
        // position after the last field.
        return start + size;
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Object ends at " + parcel.dataPosition() + ", expected " + end);
        }
    }

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    /**
     * The header is the id itself, so it comes back unchanged.
     */
    public static int getFieldId(int header) {
        return header;
    }

    public static void skipField(Parcel parcel, int header) {
        int size = readSize(parcel);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static int readInt(Parcel parcel, int header) {
        int end = fieldEnd(parcel);
        int value = parcel.readInt();
        // Moves to the field's end instead of relying on bytes read; an int field written as id,
        // 4, value ends 4 bytes past its size.
        parcel.setDataPosition(end);
        return value;
    }

    public static long readLong(Parcel parcel, int header) {
        int end = fieldEnd(parcel);
        long value = parcel.readLong();
        parcel.setDataPosition(end);
        return value;
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        return readInt(parcel, header) != 0;
    }

    public static String readString(Parcel parcel, int header) {
        int end = fieldEnd(parcel);
        String value = parcel.readString();
        parcel.setDataPosition(end);
        return value;
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = fieldEnd(parcel);
        // A zero-size field is how ParcelWriter writes a null when writeNull is set, so it reads
        // back as null without calling the creator.
        T value = end == parcel.dataPosition() ? null : creator.createFromParcel(parcel);
        parcel.setDataPosition(end);
        return value;
    }

    public static IBinder readBinder(Parcel parcel, int header) {
        int end = fieldEnd(parcel);
        // As with parcelables, an empty field reads as a null binder.
        IBinder value = end == parcel.dataPosition() ? null : parcel.readStrongBinder();
        parcel.setDataPosition(end);
        return value;
    }

    private static int fieldEnd(Parcel parcel) {
        int size = readSize(parcel);
        return parcel.dataPosition() + size;
    }

    private static int readSize(Parcel parcel) {
        int size = parcel.readInt();
        // For example, size 40 at position 8 in a 44-byte parcel is rejected before any read goes
        // past the data.
        if (size < 0 || parcel.dataPosition() + size > parcel.dataSize()) {
            throw new IllegalArgumentException("Field size " + size + " does not fit the parcel");
        }
        return size;
    }
}
