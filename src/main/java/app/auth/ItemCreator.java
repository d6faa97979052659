package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

/**
 * Rebuilds an Item from id-tagged fields. Unknown ids are skipped, so extra fields from a writer
 * do not break reading.
 */
public final class ItemCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int i = ParcelReader.validateHeader(parcel);
      int j = 0;
      int k = 0;
      int l = 0;
      long m = 0;
      long n = 0;
      String o = null;
      String str = null;
      // Field 9 defaults to -1 when absent. Every other field defaults to 0 or null.
      int p = -1;
      int q = 0;
      // i is the end position from validateHeader. Reading stops there, and ensureAtEnd then
      // checks the position.
      while(parcel.dataPosition() < i) {
         int r = ParcelReader.readHeader(parcel);
         switch(ParcelReader.getFieldId(r)) {
         case 1:
            q = ParcelReader.readInt(parcel, r);
            break;
         case 2:
            l = ParcelReader.readInt(parcel, r);
            break;
         case 3:
            j = ParcelReader.readInt(parcel, r);
            break;
         case 4:
            m = ParcelReader.readLong(parcel, r);
            break;
         case 5:
            n = ParcelReader.readLong(parcel, r);
            break;
         case 6:
            o = ParcelReader.readString(parcel, r);
            break;
         case 7:
            str = ParcelReader.readString(parcel, r);
            break;
         case 8:
            k = ParcelReader.readInt(parcel, r);
            break;
         case 9:
            p = ParcelReader.readInt(parcel, r);
            break;
         default:
            ParcelReader.skipField(parcel, r);
         }
      }

      ParcelReader.ensureAtEnd(parcel, i);
      // Arguments go in field-id order 1 to 9.
      return new Item(q, l, j, m, n, o, str, k, p);
   }

   @Override
   public final Object[] newArray(int i) {
      return new Item[i];
   }
}
