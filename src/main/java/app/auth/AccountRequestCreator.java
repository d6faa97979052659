/*
 * Rebuilds an AccountRequest from a Parcel. It reads an object header that gives the end position,
 * then reads field headers up to that end and dispatches on each field id. Ids 1 to 4 fill
 * version, account, flags and sign-in account, and any other id is skipped, so fields may arrive
 * in any order and unknown ones are passed over.
 */
package app.auth;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.parcel.ParcelReader;

public final class AccountRequestCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.validateHeader(parcel);
      int flags = 0;
      Account account = null;
      GoogleSignInAccount googleSignInAccount = null;

      // Absent fields stay 0 or null.
      int version = 0;
      int header;
      // A repeated id overwrites the earlier value, so the last occurrence wins.
      while (parcel.dataPosition() < end) {
         header = ParcelReader.readHeader(parcel);
         int fieldId = ParcelReader.getFieldId(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  if (fieldId != 4) {
                     ParcelReader.skipField(parcel, header);
                  } else {
                     googleSignInAccount = ParcelReader.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                  }
               } else {
                  flags = ParcelReader.readInt(parcel, header);
               }
            } else {
               account = ParcelReader.readParcelable(parcel, header, Account.CREATOR);
            }
         } else {
            version = ParcelReader.readInt(parcel, header);
         }
      }

      // Reading has to stop exactly at end before the object is built.
      ParcelReader.ensureAtEnd(parcel, end);
      // Uses the package-private constructor so the version read from the parcel is kept instead
      // of the fixed 2.
      return new AccountRequest(version, account, flags, googleSignInAccount);
   }

   @Override
   public final Object[] newArray(int size) {
      return new AccountRequest[size];
   }
}
