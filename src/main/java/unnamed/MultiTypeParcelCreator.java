/*
 * Rebuilds many unrelated Parcelable types from a Parcel; which type one instance handles is fixed
 * by the kind passed to its constructor. createFromParcel switches on kind and reads values in a
 * fixed sequence, and a Parcel can only be read back in the order it was written. Kinds 2 to 10
 * read a block of tagged fields through ParcelReader, skipping tags they do not know. The other
 * kinds either read fields by position or hand the Parcel to the type's own constructor. newArray
 * switches on the same kind, so the array element type matches the created objects.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.util.SparseBooleanArray;

import androidx.activity.result.IntentSenderRequest;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableByte;
import androidx.databinding.ObservableChar;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.databinding.ObservableShort;
import androidx.versionedparcelable.ParcelImpl;

import coil.memory.MemoryCache$Key;

import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialResponse;
import com.google.android.gms.identitycredentials.Credential;
import com.google.android.gms.identitycredentials.CredentialOption;
import com.google.android.gms.identitycredentials.GetCredentialRequest;
import com.google.android.gms.identitycredentials.GetCredentialResponse;
import com.google.android.gms.identitycredentials.GetCredentialTransferCapabilitiesRequest;
import com.google.android.gms.identitycredentials.ImportCredentialsForDeviceSetupRequest;
import com.google.android.gms.identitycredentials.ImportCredentialsForDeviceSetupResponse;
import com.google.android.gms.identitycredentials.ImportCredentialsRequest;
import com.google.android.gms.identitycredentials.ImportCredentialsResponse;
import com.google.android.material.internal.ParcelableSparseBooleanArray;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel;
import com.evvitia.roboform.passwordgenerator.GeneratedPassword;

import dev.tornelor.biometric.compat.engine.internal.face.miui.impl.Miuiface;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

import ru.tinkoff.decoro.MaskDescriptor;
import ru.tinkoff.decoro.slots.Slot;

/**
 * Parcelable creator shared by several types; {@code kind} selects which type is read.
 */
public final class MultiTypeParcelCreator implements Parcelable.Creator {

    /**
     * Set once and used by both methods. For example, kind 12 reads a MaskDescriptor and allocates
     * MaskDescriptor arrays.
     */
    public final int kind;

    public MultiTypeParcelCreator(int i) {
        this.kind = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0:
                return new FileItem(parcel);
            case 1: {
                GeneratedPassword generatedPassword = new GeneratedPassword();
                generatedPassword.password = "";

                // A null string from the parcel becomes empty, so password is never null after
                // this read.
                String readString = parcel.readString();
                if (readString == null) {
                    readString = "";
                }
                generatedPassword.password = readString;
                PasswordStrengthLevel.Companion clipboardHelper = PasswordStrengthLevel.Companion;
                // The strength is stored as a string-resource id and compared with four ids in
                // StringResourceIds2. Any other value calls MultiTypeHandler.throwIllegalState,
                // and the null return comes after that call.
                int readInt = parcel.readInt();
                clipboardHelper.getClass();
                PasswordStrengthLevel passwordStrengthLevel;
                if (readInt == StringResourceIds2.cm_PassAud_PwdStrengthWeak) {
                    passwordStrengthLevel = PasswordStrengthLevel.WEAK;
                } else if (readInt == StringResourceIds2.cm_PassAud_PwdStrengthMedium) {
                    passwordStrengthLevel = PasswordStrengthLevel.MEDIUM;
                } else if (readInt == StringResourceIds2.cm_PassAud_PwdStrengthGood) {
                    passwordStrengthLevel = PasswordStrengthLevel.GOOD;
                } else if (readInt == StringResourceIds2.cm_PassAud_PwdStrengthStrong) {
                    passwordStrengthLevel = PasswordStrengthLevel.STRONG;
                } else {
                    MultiTypeHandler.throwIllegalState();
                    return null;
                }
                generatedPassword.strengthLevel = passwordStrengthLevel;
                return generatedPassword;
            }
            case 2:
                // The value from readHeader bounds the loop: tagged fields are read until
                // dataPosition reaches it.
                int readHeader = ParcelReader.readHeader(parcel);
                ArrayList arrayList = null;
                String str = null;
                Bundle bundle = null;
                ResultReceiver resultReceiver = null;
                while (parcel.dataPosition() < readHeader) {
                    int readInt = parcel.readInt();
                    // The char cast keeps the low 16 bits of the header int as the field tag. The
                    // full int is passed on to each ParcelReader call.
                    switch ((char) readInt) {
                        case 1:
                            arrayList = ParcelReader.readTypedList(parcel, readInt, CredentialOption.CREATOR);
                            break;
                        case 2:
                            bundle = ParcelReader.readBundle(parcel, readInt);
                            break;
                        case 3:
                            str = ParcelReader.readString(parcel, readInt);
                            break;
                        case 4:
                            resultReceiver = (ResultReceiver) ParcelReader.readParcelable(parcel, readInt, ResultReceiver.CREATOR);
                            break;
                        // Tags not listed are skipped, so a block with extra fields still parses.
                        default:
                            ParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }

                ParcelReader.validateEnd(parcel, readHeader);
                // Any field whose tag never appeared stays null in the constructed request.
                return new GetCredentialRequest(arrayList, bundle, str, resultReceiver);
            case 3:
                int readHeader2 = ParcelReader.readHeader(parcel);
                Credential credential = null;

                while (parcel.dataPosition() < readHeader2) {
                    int readInt = parcel.readInt();
                    // Only tag 1 carries a value for this type; every other tag is skipped.
                    if (!((char) readInt == 1)) {
                        ParcelReader.skipUnknownField(parcel, readInt);
                    } else {
                        credential = (Credential) ParcelReader.readParcelable(parcel, readInt, Credential.CREATOR);
                    }
                }
                ParcelReader.validateEnd(parcel, readHeader2);
                return new GetCredentialResponse(credential);
            case 4:
                int readHeader3 = ParcelReader.readHeader(parcel);
                Bundle bundle2 = null;
                while (parcel.dataPosition() < readHeader3) {
                    int readInt = parcel.readInt();
                    // Same single-tag pattern: tag 1 is a Bundle, and it stays null if absent.
                    if (!((char) readInt == 1)) {
                        ParcelReader.skipUnknownField(parcel, readInt);
                    } else {
                        bundle2 = ParcelReader.readBundle(parcel, readInt);
                    }
                }
                ParcelReader.validateEnd(parcel, readHeader3);
                return new GetCredentialTransferCapabilitiesRequest(bundle2);
            case 5:
                int readHeader4 = ParcelReader.readHeader(parcel);
                Bundle bundle3 = null;
                while (parcel.dataPosition() < readHeader4) {
                    int readInt = parcel.readInt();
                    // Tag 1 is the only field read; other tags are skipped.
                    if (!((char) readInt == 1)) {
                        ParcelReader.skipUnknownField(parcel, readInt);

                    } else {

                        bundle3 = ParcelReader.readBundle(parcel, readInt);
                    }
                }
                ParcelReader.validateEnd(parcel, readHeader4);
                return new GetRestoreCredentialRequest(bundle3);
            case 6:
                int readHeader5 = ParcelReader.readHeader(parcel);
                Bundle bundle4 = null;
                while (parcel.dataPosition() < readHeader5) {
                    int readInt = parcel.readInt();
                    // Tag 1 supplies the Bundle; other tags are skipped.
                    if (!((char) readInt == 1)) {
                        ParcelReader.skipUnknownField(parcel, readInt);

                    } else {
                        bundle4 = ParcelReader.readBundle(parcel, readInt);

                    }
                }
                ParcelReader.validateEnd(parcel, readHeader5);
                return new GetRestoreCredentialResponse(bundle4);
            case 7:
                int readHeader6 = ParcelReader.readHeader(parcel);
                String str2 = null;
                Uri uri = null;
                Bundle bundle5 = null;
                while (parcel.dataPosition() < readHeader6) {
                    int readInt = parcel.readInt();
                    // Three tags map to a String, a Uri and a Bundle, in that tag order.
                    switch ((char) readInt) {
                        case 1:
                            str2 = ParcelReader.readString(parcel, readInt);
                            break;
                        case 2:
                            uri = (Uri) ParcelReader.readParcelable(parcel, readInt, Uri.CREATOR);

                            break;
                        case 3:
                            bundle5 = ParcelReader.readBundle(parcel, readInt);

                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, readInt);

                            break;
                    }
                }
                ParcelReader.validateEnd(parcel, readHeader6);
                return new ImportCredentialsForDeviceSetupRequest(str2, uri, bundle5);
            case 8:
                int readHeader7 = ParcelReader.readHeader(parcel);
                Bundle bundle6 = null;
                while (parcel.dataPosition() < readHeader7) {
                    int readInt = parcel.readInt();
                    // Only tag 1 is read, as a Bundle.
                    if (!((char) readInt == 1)) {
                        ParcelReader.skipUnknownField(parcel, readInt);

                    } else {
                        bundle6 = ParcelReader.readBundle(parcel, readInt);

                    }
                }
                ParcelReader.validateEnd(parcel, readHeader7);
                return new ImportCredentialsForDeviceSetupResponse(bundle6);
            case 9:
                int readHeader8 = ParcelReader.readHeader(parcel);
                String str3 = null;
                Uri uri2 = null;
                while (parcel.dataPosition() < readHeader8) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            str3 = ParcelReader.readString(parcel, readInt);

                            break;
                        case 2:
                            uri2 = (Uri) ParcelReader.readParcelable(parcel, readInt, Uri.CREATOR);

                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, readInt);

                            break;
                    }
                }
                ParcelReader.validateEnd(parcel, readHeader8);
                // The constructor takes the Uri first even though tag 1 is the String, so the
                // argument order differs from the tag order.
                return new ImportCredentialsRequest(uri2, str3);
            case 10:
                int readHeader9 = ParcelReader.readHeader(parcel);
                String str4 = null;
                while (parcel.dataPosition() < readHeader9) {
                    int readInt = parcel.readInt();
                    // Tag 1 is the only field, read as a String.
                    if (!((char) readInt == 1)) {
                        ParcelReader.skipUnknownField(parcel, readInt);

                    } else {
                        str4 = ParcelReader.readString(parcel, readInt);

                    }
                }
                ParcelReader.validateEnd(parcel, readHeader9);
                return new ImportCredentialsResponse(str4);
            case 11:
                // Reads an IntentSender, an Intent and two ints. Java evaluates arguments left to
                // right, so this is the order they must appear in the parcel.
                IntentSenderRequest intentSenderRequest = new IntentSenderRequest((IntentSender) parcel.readParcelable(IntentSender.class.getClassLoader()), (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
                return intentSenderRequest;
            case 12:
                MaskDescriptor maskDescriptor = new MaskDescriptor();
                // Reads a typed Slot array, two strings, then three flags. Each flag is stored as
                // one byte, and any non-zero byte reads as true.
                maskDescriptor.b = parcel.createTypedArray(Slot.CREATOR);
                maskDescriptor.s = parcel.readString();
                maskDescriptor.X = parcel.readString();
                maskDescriptor.Y = parcel.readByte() != 0;
                maskDescriptor.Z = parcel.readByte() != 0;
                maskDescriptor.l0 = parcel.readByte() != 0;

                return maskDescriptor;
            case 13:
                return new MediaBrowserCompat$MediaItem(parcel);
            case 14:
                // The platform MediaDescription is read first and then wrapped; a null from its
                // creator returns null straight away.
                Object createFromParcel = MediaDescription.CREATOR.createFromParcel(parcel);
                if (createFromParcel == null) {
                    return null;
                }

                MediaDescription mediaDescription = (MediaDescription) createFromParcel;
                String mediaId = MediaDescriptionHelper.getMediaId(mediaDescription);
                CharSequence title = MediaDescriptionHelper.getTitle(mediaDescription);
                CharSequence subtitle = MediaDescriptionHelper.getSubtitle(mediaDescription);
                CharSequence description = MediaDescriptionHelper.getDescription(mediaDescription);
                Bitmap iconBitmap = MediaDescriptionHelper.getIconBitmap(mediaDescription);
                Uri iconUri = MediaDescriptionHelper.getIconUri(mediaDescription);
                Bundle extras = MediaDescriptionHelper.getExtras(mediaDescription);
                if (extras != null) {
                    extras = ExtrasUnwrapper.unwrap(extras);
                }

                // The media URI may travel inside the extras; take it out together with the compat marker keys.
                Uri uri3 = extras != null ? (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI") : null;
                if (uri3 != null) {
                    // When the extras held only the URI and the null-bundle marker (size 2), the
                    // compat object gets null extras. Otherwise both keys are removed and the rest
                    // is kept, so {MEDIA_URI, "k"} becomes {"k"}.
                    if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {

                        extras = null;
                    } else {

                        extras.remove("android.support.v4.media.description.MEDIA_URI");

                        extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                    }
                }

                // Without a URI in the extras, the URI comes from MediaUriFallback.getMediaUri on
                // the platform object.
                Uri mediaUri = uri3 == null ? MediaUriFallback.getMediaUri(mediaDescription) : uri3;

                MediaDescriptionCompat mediaDescriptionCompat = new MediaDescriptionCompat(mediaId, title, subtitle, description, iconBitmap, iconUri, extras, mediaUri);
                // The platform object is kept in o0 on the compat object.
                mediaDescriptionCompat.o0 = mediaDescription;
                return mediaDescriptionCompat;
            case 15:
                return new MediaMetadataCompat(parcel);
            case 16:
                return new MediaSessionCompat$QueueItem(parcel);
            case 17:
                // A null class loader makes Parcel.readParcelable use its default loader.
                return new MediaSessionCompat$Token(parcel.readParcelable((ClassLoader) null), null);
            case 18: {
                // Reads a key, a count n, then n string pairs. Any null string throws
                // NullPointerException, and a negative count makes the LinkedHashMap constructor
                // throw IllegalArgumentException.
                String key = Objects.requireNonNull(parcel.readString());
                int readInt = parcel.readInt();
                LinkedHashMap linkedHashMap = new LinkedHashMap(readInt);
                for (int i2 = 0; i2 < readInt; i2++) {
                    String extraKey = Objects.requireNonNull(parcel.readString());
                    String extraValue = Objects.requireNonNull(parcel.readString());
                    // LinkedHashMap keeps parcel order. A repeated extra key keeps its first
                    // position but takes the later value.
                    linkedHashMap.put(extraKey, extraValue);
                }
                return new MemoryCache$Key(key, linkedHashMap);
            }
            case 19:
                return new Miuiface(parcel);
            case 20:
                ObservableBoolean observableBoolean = new ObservableBoolean();

                int readInt = parcel.readInt();
                // The boolean travels as an int, and only exactly 1 reads as true; for example, 2
                // reads as false.
                observableBoolean.s = readInt == 1;
                return observableBoolean;
            case 21:
                ObservableByte observableByte = new ObservableByte();

                byte readByte = parcel.readByte();
                observableByte.s = readByte;
                return observableByte;
            case 22:
                ObservableChar observableChar = new ObservableChar();

                // The char travels as an int and is narrowed to its low 16 bits.
                char c = (char) parcel.readInt();
                observableChar.s = c;
                return observableChar;
            case 23:
                ObservableDouble observableDouble = new ObservableDouble();

                double readDouble = parcel.readDouble();
                observableDouble.s = readDouble;
                return observableDouble;
            case 24:
                ObservableFloat observableFloat = new ObservableFloat();

                float readFloat = parcel.readFloat();
                observableFloat.s = readFloat;
                return observableFloat;
            case 25:
                ObservableInt observableInt = new ObservableInt();

                int intValue = parcel.readInt();
                observableInt.s = intValue;
                return observableInt;
            case 26:
                ObservableLong observableLong = new ObservableLong();

                long readLong = parcel.readLong();
                observableLong.s = readLong;
                return observableLong;
            case 27:
                ObservableShort observableShort = new ObservableShort();

                // The short travels as an int and is narrowed to its low 16 bits; for example,
                // 65537 becomes 1.
                short readShort = (short) parcel.readInt();
                observableShort.s = readShort;
                return observableShort;
            case 28:
                return new ParcelImpl(parcel);
            default: {
                // Reads a size, then a key array and a boolean array, and pairs them by index.
                // readIntArray and readBooleanArray throw a RuntimeException if the stored length
                // differs from size.
                int size = parcel.readInt();
                SparseBooleanArray sparseBooleanArray = new ParcelableSparseBooleanArray(size);
                int[] keys = new int[size];
                boolean[] values = new boolean[size];
                parcel.readIntArray(keys);
                parcel.readBooleanArray(values);
                for (int i = 0; i < size; i++) {
                    // A duplicate key keeps the later value, because put replaces it.
                    sparseBooleanArray.put(keys[i], values[i]);
                }
                return sparseBooleanArray;
            }
        }
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int i) {
        // Must mirror createFromParcel case for case; here too, any unlisted kind produces the
        // sparse-array type.
        switch (kind) {
            case 0:
                return new FileItem[i];
            case 1:
                return new GeneratedPassword[i];
            case 2:
                return new GetCredentialRequest[i];
            case 3:
                return new GetCredentialResponse[i];
            case 4:
                return new GetCredentialTransferCapabilitiesRequest[i];
            case 5:
                return new GetRestoreCredentialRequest[i];
            case 6:
                return new GetRestoreCredentialResponse[i];
            case 7:
                return new ImportCredentialsForDeviceSetupRequest[i];
            case 8:
                return new ImportCredentialsForDeviceSetupResponse[i];
            case 9:
                return new ImportCredentialsRequest[i];
            case 10:
                return new ImportCredentialsResponse[i];
            case 11:
                return new IntentSenderRequest[i];
            case 12:
                return new MaskDescriptor[i];
            case 13:
                return new MediaBrowserCompat$MediaItem[i];
            case 14:
                return new MediaDescriptionCompat[i];
            case 15:
                return new MediaMetadataCompat[i];
            case 16:
                return new MediaSessionCompat$QueueItem[i];
            case 17:
                return new MediaSessionCompat$Token[i];
            case 18:
                return new MemoryCache$Key[i];
            case 19:
                return new Miuiface[i];
            case 20:
                return new ObservableBoolean[i];
            case 21:
                return new ObservableByte[i];
            case 22:
                return new ObservableChar[i];
            case 23:
                return new ObservableDouble[i];
            case 24:
                return new ObservableFloat[i];
            case 25:
                return new ObservableInt[i];
            case 26:
                return new ObservableLong[i];
            case 27:
                return new ObservableShort[i];
            case 28:
                return new ParcelImpl[i];
            default:
                return new ParcelableSparseBooleanArray[i];
        }
    }
}
