/*
 * Rebuilds an Item from a Parcel. It reads the end position from the object header, then reads
 * field headers up to that end, storing field ids 1 to 9 into locals and skipping any other id. A
 * field absent from the parcel keeps its starting value, which is 0 or null for all fields except
 * field9, which starts at -1.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

public final class ItemCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.validateHeader(parcel);
      int field3 = 0;
      int field8 = 0;
      int field2 = 0;
      long field4 = 0;
      long field5 = 0;
      String field6 = null;
      String field7 = null;
      // A parcel without field 9 yields -1 here rather than 0.
      int field9 = -1;
      int field1 = 0;
      // end is the end position from validateHeader. Reading stops there, and ensureAtEnd then
      // checks the position.
      while(parcel.dataPosition() < end) {
         int header = ParcelReader.readHeader(parcel);
         // Dispatch is by id, not by position, so fields may arrive in any order and a repeated id
         // keeps its last value.
         switch(ParcelReader.getFieldId(header)) {
         case 1:
            field1 = ParcelReader.readInt(parcel, header);
            break;
         case 2:
            field2 = ParcelReader.readInt(parcel, header);
            break;
         case 3:
            field3 = ParcelReader.readInt(parcel, header);
            break;
         case 4:
            field4 = ParcelReader.readLong(parcel, header);
            break;
         case 5:
            field5 = ParcelReader.readLong(parcel, header);
            break;
         case 6:
            field6 = ParcelReader.readString(parcel, header);
            break;
         case 7:
            field7 = ParcelReader.readString(parcel, header);
            break;
         case 8:
            field8 = ParcelReader.readInt(parcel, header);
            break;
         case 9:
            field9 = ParcelReader.readInt(parcel, header);
            break;
         default:
            ParcelReader.skipField(parcel, header);
         }
      }

      ParcelReader.ensureAtEnd(parcel, end);
      // Arguments are passed in id order, 1 to 9.
      return new Item(field1, field2, field3, field4, field5, field6, field7, field8, field9);
   }

   @Override
   public final Object[] newArray(int size) {
      return new Item[size];
   }
}
