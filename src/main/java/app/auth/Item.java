/*
 * Parcels nine fixed values in the tagged-field layout of ParcelWriter. Each value goes under ids
 * 1 to 9 inside an object header, whose size is patched once all fields are written.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BaseParcelable;
import app.parcel.ParcelWriter;

/**
 * Nine values written as tagged fields 1 to 9, in ItemCreator's order.
 */
public final class Item extends BaseParcelable {
    public static final Parcelable.Creator<Item> CREATOR = new ItemCreator();
    private final int field1;
    private final int field2;
    private final int field3;
    private final long field4;
    private final long field5;
    private final String field6;
    private final String field7;
    private final int field8;
    private final int field9;

    public Item(int field1, int field2, int field3, long field4, long field5, String field6, String field7, int field8, int field9) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
        this.field9 = field9;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes the header with a placeholder size and returns where the fields begin;
        // finishObjectHeader fills in the byte count from that point.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, field1);
        ParcelWriter.writeInt(parcel, 2, field2);
        ParcelWriter.writeInt(parcel, 3, field3);
        ParcelWriter.writeLong(parcel, 4, field4);
        ParcelWriter.writeLong(parcel, 5, field5);
        // A null string writes no field at all, so ids 6 and 7 may be absent from the parcel.
        ParcelWriter.writeString(parcel, 6, field6);
        ParcelWriter.writeString(parcel, 7, field7);
        ParcelWriter.writeInt(parcel, 8, field8);
        ParcelWriter.writeInt(parcel, 9, field9);
        // With both strings null, the patched size is 92: five int fields of 12 bytes each (id,
        // size, value) and two long fields of 16 bytes each.
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
