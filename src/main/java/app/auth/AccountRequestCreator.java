package app.auth;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.parcel.ParcelReader;

/**
 * Ids map as 1 to version, 2 to account, 3 to flags and 4 to sign-in account. Other ids are
 * skipped.
 */
public final class AccountRequestCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int i = ParcelReader.validateHeader(parcel);
      int j = 0;
      Account account = null;
      GoogleSignInAccount googleSignInAccount = null;

      // k holds the version (field 1) and j the flags (field 3). Absent fields stay 0 or null.
      int k = 0;
      int l;
      while (parcel.dataPosition() < i) {
         l = ParcelReader.readHeader(parcel);
         int m = ParcelReader.getFieldId(l);
         if (m != 1) {
            if (m != 2) {
               if (m != 3) {
                  if (m != 4) {
                     ParcelReader.skipField(parcel, l);
                  } else {
                     googleSignInAccount = ParcelReader.readParcelable(parcel, l, GoogleSignInAccount.CREATOR);
                  }
               } else {
                  j = ParcelReader.readInt(parcel, l);
               }
            } else {
               account = ParcelReader.readParcelable(parcel, l, Account.CREATOR);
            }
         } else {
            k = ParcelReader.readInt(parcel, l);
         }
      }

      ParcelReader.ensureAtEnd(parcel, i);
      // This uses the package-private constructor, so the parcelled version is kept instead of
      // being forced to 2.
      return new AccountRequest(k, account, j, googleSignInAccount);
   }

   @Override
   public final Object[] newArray(int i) {
      return new AccountRequest[i];
   }
}
