/*
 * Holds an account, an int of flags and a sign-in account, and writes them to a Parcel as numbered
 * fields 1 to 4 between a header start and finish. AccountRequestCreator reads the same ids back.
 * The public constructor always sets the version to 2.
 */
package app.auth;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.parcel.BaseParcelable;
import app.parcel.ParcelWriter;

public final class AccountRequest extends BaseParcelable {
   /**
    * Android looks up this creator through the CREATOR field to rebuild instances from the
    * numbered fields.
    */
   public static final Parcelable.Creator<AccountRequest> CREATOR = new AccountRequestCreator();
   final int version;
   private final Account account;
   private final int flags;
   private final GoogleSignInAccount signInAccount;

   AccountRequest(int version, Account account, int flags, GoogleSignInAccount signInAccount) {
      this.version = version;
      this.account = account;
      this.flags = flags;
      this.signInAccount = signInAccount;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // start marks the header start and must be passed to finishObjectHeader after the last field.
      int start = ParcelWriter.beginObjectHeader(parcel);
      ParcelWriter.writeInt(parcel, 1, this.version);
      ParcelWriter.writeParcelable(parcel, 2, this.account, flags, false);
      // this.flags is the stored field. The flags parameter, which shadows it, is only passed on
      // to the nested writeParcelable calls.
      ParcelWriter.writeInt(parcel, 3, this.flags);
      ParcelWriter.writeParcelable(parcel, 4, signInAccount, flags, false);
      ParcelWriter.finishObjectHeader(parcel, start);
   }

   public AccountRequest(Account account, int flags, GoogleSignInAccount signInAccount) {
      this(2, account, flags, signInAccount);
   }
}
