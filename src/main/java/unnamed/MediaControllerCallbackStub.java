/*
 * Binder stub that receives media controller callbacks over IPC under the IMediaControllerCallback
 * descriptor. onTransact checks the descriptor, reads each call's arguments from the parcel in the
 * order they were written, and hands the few handled calls to AnimationUtils2.handleCallback only
 * while controllerRef still holds a controller. Playback state updates arrive as code 3 and go to
 * onPlaybackStateChanged, which applies the same check.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public final class MediaControllerCallbackStub extends Binder implements IPlaybackStateListener {
    /**
     * Each handler calls get() and treats null as no controller, which skips its work.
     */
    public final WeakReference controllerRef;

    public MediaControllerCallbackStub() {
        // Registering the descriptor lets queryLocalInterface return this object to callers in the
        // same process.
        attachInterface(this, "android.support.v4.media.session.IMediaControllerCallback");
        this.controllerRef = new WeakReference<>(null);
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes 1 to 16777215 are the user call range, from FIRST_CALL_TRANSACTION to
        // LAST_CALL_TRANSACTION, so only these must carry the matching interface token;
        // enforceInterface throws when the token differs.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
        }
        // 1598968902 is Binder's INTERFACE_TRANSACTION; the answer is just the descriptor string,
        // and no data is read.
        if (code == 1598968902) {
            reply.writeString("android.support.v4.media.session.IMediaControllerCallback");
            return true;
        }
        switch (code) {
            case 1:
                // The string is read and dropped only to move the parcel on to the Bundle that
                // follows it.
                data.readString();
                Bundle bundle = (Bundle) ParcelHelper.readTypedObject(data, Bundle.CREATOR);
                // With no controller the case breaks and the call reports true; otherwise it hands
                // off and reports false.
                if (this.controllerRef.get() == null) {
                    break;
                }
                AnimationUtils2.handleCallback();
                return false;
            // Here and in cases 4 to 8, any arguments are read first and then
            // ThrowHelpers2.throwAssertionError is called; if that returns, the call reports
            // false.
            case 2:
                ThrowHelpers2.throwAssertionError();
                return false;
            case 3:
                // Reports true once onPlaybackStateChanged returns.
                onPlaybackStateChanged((PlaybackStateCompat) ParcelHelper.readTypedObject(data, PlaybackStateCompat.CREATOR));
                return true;
            case 4:
                MediaMetadataCompat mediaMetadataCompat = (MediaMetadataCompat) ParcelHelper.readTypedObject(data, MediaMetadataCompat.CREATOR);
                ThrowHelpers2.throwAssertionError();
                return false;
            case 5:
                data.createTypedArrayList(MediaSessionCompat$QueueItem.CREATOR);
                ThrowHelpers2.throwAssertionError();
                return false;
            case 6:
                CharSequence charSequence = (CharSequence) ParcelHelper.readTypedObject(data, TextUtils.CHAR_SEQUENCE_CREATOR);
                ThrowHelpers2.throwAssertionError();
                return false;
            case 7:
                Bundle bundle2 = (Bundle) ParcelHelper.readTypedObject(data, Bundle.CREATOR);
                ThrowHelpers2.throwAssertionError();
                return false;
            case 8:
                ParcelableVolumeInfo parcelableVolumeInfo = (ParcelableVolumeInfo) ParcelHelper.readTypedObject(data, ParcelableVolumeInfo.CREATOR);
                ThrowHelpers2.throwAssertionError();
                return false;
            case 9:
                data.readInt();
                if (this.controllerRef.get() == null) {
                    break;
                }
                AnimationUtils2.handleCallback();
                return false;
            case 10:
                // Code 10 only consumes its int and succeeds.
                data.readInt();
                return true;
            case 11:
                data.readInt();
                if (this.controllerRef.get() == null) {
                    break;
                }
                AnimationUtils2.handleCallback();
                return false;
            case 12:
                data.readInt();
                if (this.controllerRef.get() == null) {
                    break;
                }
                AnimationUtils2.handleCallback();
                return false;
            case 13:
                // Code 13 carries no arguments, so nothing is read before the check.
                if (this.controllerRef.get() == null) {
                    break;
                }
                AnimationUtils2.handleCallback();
                return false;
            default:
                // All other codes get Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
        return true;
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackStateCompat state) {
        // Returns quietly when the controller reference is empty.
        if (this.controllerRef.get() == null) {
            return;
        }
        AnimationUtils2.handleCallback();
    }
}
