/*
 * Receives a restore-credential result as a Binder transaction. Code 1 carries a Status followed
 * by a GetRestoreCredentialResponse, read in that order and checked for leftover bytes. Both are
 * then passed with the callback to TaskResultUtils.setResult. Any other code returns false as
 * unhandled.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;

import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialResponse;
import com.google.android.gms.common.api.Status;

public final class RestoreCredentialCallbackStub extends BinderStub {
   public final ErrorCallback callback;

   public RestoreCredentialCallbackStub(ErrorCallback callback) {
      super("com.google.android.gms.auth.blockstore.restorecredential.internal.IGetRestoreCredentialCallback", 3);
      this.callback = callback;
   }

   @Override
   public final boolean handleTransaction(Parcel data, int code) {
      if (code == 1) {
         Status status = (Status)ParcelReader.createParcelable(data, Status.CREATOR);
         GetRestoreCredentialResponse response = (GetRestoreCredentialResponse)ParcelReader.createParcelable(data, GetRestoreCredentialResponse.CREATOR);
         int flags = ParcelReader.flags;
         int dataAvail = data.dataAvail();
         // Any bytes left after both objects make the call fail with BadParcelableException, which
         // reports the unread size.
         if (dataAvail > 0) {
            throw new BadParcelableException(TypeBuilder.appendNumber(dataAvail, "Parcel data not fully consumed, unread size: "));
         }

         // These calls throw NullPointerException if either value is null, before the callback is
         // reached.
         status.getClass();
         response.getClass();
         TaskResultUtils.setResult(status, response, this.callback);
         return true;
      }

      return false;
   }
}
