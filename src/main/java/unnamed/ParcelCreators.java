/*
 * Rebuilds many unrelated types from a Parcel through one Parcelable.Creator: the kind fixed at
 * construction picks the type, and newArray follows the same numbering. Some kinds read raw values
 * in a fixed order that must match how they were written. Others read a bounded object:
 * readObjectHeader yields an end position, each field starts with a header int whose low 16 bits
 * are its id, unknown ids go to skipField, and ensureAtEnd is called with that end afterwards. Any
 * kind outside 0 to 28, negative ones included, takes the last branch.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import androidx.activity.result.ActivityResult;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableParcelable;

import com.github.mikephil.charting.data.Entry;
import com.google.android.gms.auth.blockstore.restorecredential.ClearRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialResponse;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.identitycredentials.CallingAppInfoParcelable;
import com.google.android.gms.identitycredentials.ClearCreationOptionsResponse;
import com.google.android.gms.identitycredentials.ClearCredentialStateRequest;
import com.google.android.gms.identitycredentials.ClearCredentialStateResponse;
import com.google.android.gms.identitycredentials.ClearExportRequest;
import com.google.android.gms.identitycredentials.ClearExportResponse;
import com.google.android.gms.identitycredentials.ClearRegistryResponse;
import com.google.android.gms.identitycredentials.CreateCredentialHandle;
import com.google.android.gms.identitycredentials.CreateCredentialRequest;
import com.google.android.gms.identitycredentials.CreateCredentialResponse;
import com.google.android.gms.identitycredentials.Credential;
import com.google.android.gms.identitycredentials.CredentialOption;
import com.google.android.gms.identitycredentials.CredentialTransferCapabilities;
import com.google.android.gms.identitycredentials.ExportCredentialsToDeviceSetupRequest;
import com.google.android.gms.identitycredentials.ExportCredentialsToDeviceSetupResponse;
import com.google.android.material.badge.BadgeState$State;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.firebase.perf.metrics.Counter;
import com.evvitia.roboform.restorebackup.backups.BackupAccountData;
import com.evvitia.roboform.restorebackup.backups.BackupData;
import com.evvitia.roboform.settings.data.AdblockWhitelistEntry;

import dev.tornelor.biometric.compat.BiometricApi;
import dev.tornelor.biometric.compat.BiometricAuthRequest;
import dev.tornelor.biometric.compat.BiometricConfirmation;
import dev.tornelor.biometric.compat.BiometricProviderType;
import dev.tornelor.biometric.compat.BiometricType;

import java.util.ArrayList;
import java.util.Locale;

public final class ParcelCreators implements Parcelable.Creator {
    /**
     * Shared creator for kind 1, the ApiMetadata branch; creators for other kinds are made by
     * passing their number to the constructor.
     */
    public static final ParcelCreators API_METADATA_CREATOR = new ParcelCreators(1);
    /**
     * Selects the branch in both createFromParcel and newArray and never changes after
     * construction, so one instance always yields one type.
     */
    public final int kind;

    public ParcelCreators(int i) {
        this.kind = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0: {
                // Reads a single parcelable with this class's class loader and assigns it to field
                // s of the new observable.
                Parcelable parcelable = parcel.readParcelable(ParcelCreators.class.getClassLoader());
                ObservableField observableParcelable = new ObservableParcelable();
                observableParcelable.s = parcelable;
                return observableParcelable;
            }
            case 1: {
                // Both values start at their defaults, so a marked object that omits field 1 or
                // field 2 still yields null options or false.
                boolean flag = false;
                ComplianceOptions complianceOptions = null;
                int dataPosition = parcel.dataPosition();
                // Parcels without the header marker fall back to the default metadata.
                if (parcel.readInt() != -204102970) {
                    parcel.setDataPosition(dataPosition - 4);
                    return ApiMetadata.Y;
                }
                int end = ParcelReader.readObjectHeader(parcel);
                // The loop runs until the position reaches end, so fields are taken in whatever
                // order they were written, and a field id that appears twice keeps the later
                // value.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        // Field 1 carries the compliance options, read with their own CREATOR;
                        // field 2 is the boolean; every other id goes to skipField.
                        complianceOptions = (ComplianceOptions) ParcelReader.readParcelable(parcel, header, ComplianceOptions.CREATOR);
                    } else if (field != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        flag = ParcelReader.readBoolean(parcel, header);
                    }
                }
                // Called only after the loop exits, with the same end that bounded it.
                ParcelReader.ensureAtEnd(parcel, end);
                return new ApiMetadata(complianceOptions, flag);
            }
            case 2: {
                // Calling getClass throws NullPointerException here when parcel is null, before
                // anything is read; kinds 3, 4, 5, 7 and 8 open the same way.
                parcel.getClass();
                // The result code comes first; the next int is a presence flag, and only a
                // non-zero flag means an Intent follows, so zero gives a null Intent.
                int readInt = parcel.readInt();
                Intent intent = (Intent) (parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel));
                return new ActivityResult(intent, readInt);
            }
            case 3:
                parcel.getClass();
                // The two strings are read in the order they are passed to the constructor, and
                // either may be null if null was written.
                return new AdblockWhitelistEntry(parcel.readString(), parcel.readString());
            case 4: {
                parcel.getClass();
                String firstString = parcel.readString();
                String secondString = parcel.readString();
                // Each flag was written as an int, and any non-zero value reads as true.
                boolean firstFlag = parcel.readInt() != 0;
                boolean secondFlag = parcel.readInt() != 0;
                boolean thirdFlag = parcel.readInt() != 0;
                // The entry count comes before the entries; a negative count makes the ArrayList
                // constructor throw IllegalArgumentException before any entry is read.
                int count = parcel.readInt();
                ArrayList backups = new ArrayList(count);
                // Each entry is rebuilt by BackupData's creator in turn, so the loop stops after
                // exactly count entries for any count of zero or more.
                for (int i = 0; i != count; i++) {
                    backups.add(BackupData.CREATOR.createFromParcel(parcel));
                }
                return new BackupAccountData(firstString, secondString, firstFlag, secondFlag, thirdFlag, backups);
            }
            case 5: {
                parcel.getClass();
                String firstString = parcel.readString();
                String secondString = parcel.readString();
                // The order is two strings, an int, a long, then two int-encoded flags; the last
                // flag is read inline in the constructor call, after the first.
                int number = parcel.readInt();
                long longValue = parcel.readLong();
                boolean firstFlag = parcel.readInt() != 0;
                return new BackupData(firstString, secondString, number, longValue, firstFlag, parcel.readInt() != 0);
            }
            case 6: {
                // The values set before reading are placeholders: o0, q0, r0, s0 and z0 are all
                // overwritten by the reads below.
                BadgeState$State state = new BadgeState$State(0);
                state.o0 = 255;
                state.q0 = -2;
                state.r0 = -2;
                state.s0 = -2;
                state.z0 = Boolean.TRUE;
                // Reads must follow the write order exactly, mixing plain ints and strings with
                // serialized boxed values; each cast throws ClassCastException if the serialized
                // object has another type, and a null serialized value stays null.
                state.b = parcel.readInt();
                state.s = (Integer) parcel.readSerializable();
                state.X = (Integer) parcel.readSerializable();
                state.Y = (Integer) parcel.readSerializable();
                state.Z = (Integer) parcel.readSerializable();
                state.l0 = (Integer) parcel.readSerializable();
                state.m0 = (Integer) parcel.readSerializable();
                state.n0 = (Integer) parcel.readSerializable();
                state.o0 = parcel.readInt();
                state.p0 = parcel.readString();
                state.q0 = parcel.readInt();
                state.r0 = parcel.readInt();
                state.s0 = parcel.readInt();
                state.u0 = parcel.readString();
                state.v0 = parcel.readString();
                state.w0 = parcel.readInt();
                state.y0 = (Integer) parcel.readSerializable();
                state.A0 = (Integer) parcel.readSerializable();
                state.B0 = (Integer) parcel.readSerializable();
                state.C0 = (Integer) parcel.readSerializable();
                state.D0 = (Integer) parcel.readSerializable();
                state.E0 = (Integer) parcel.readSerializable();
                state.F0 = (Integer) parcel.readSerializable();
                state.I0 = (Integer) parcel.readSerializable();
                state.G0 = (Integer) parcel.readSerializable();
                state.H0 = (Integer) parcel.readSerializable();
                state.z0 = (Boolean) parcel.readSerializable();
                // The locale also arrives as a serialized object and is cast to Locale, between
                // two serialized Boolean reads.
                state.t0 = (Locale) parcel.readSerializable();
                state.J0 = (Boolean) parcel.readSerializable();
                state.K0 = (Integer) parcel.readSerializable();
                return state;
            }
            case 7:
                parcel.getClass();
                // The four enums are read by name in this order; valueOf throws
                // IllegalArgumentException for an unknown name and NullPointerException if the
                // string is null.
                return new BiometricAuthRequest(BiometricApi.valueOf(parcel.readString()), BiometricType.valueOf(parcel.readString()), BiometricConfirmation.valueOf(parcel.readString()), BiometricProviderType.valueOf(parcel.readString()));
            case 8: {
                parcel.getClass();
                String firstString = parcel.readString();
                // A negative count leaves the list null, which makes this kind return null below,
                // while zero gives an empty list.
                int count = parcel.readInt();
                ArrayList arrays = null;
                if (count >= 0) {
                    if (count == 0) {
                        // Zero is handled apart from positive counts and gives an empty list
                        // without reading any arrays.
                        arrays = new ArrayList();
                    } else {
                        arrays = new ArrayList(count);
                        for (int i = 0; i < count; i++) {
                            // Each array is preceded by its length, which sizes the buffer that
                            // readByteArray then fills.
                            byte[] bytes = new byte[parcel.readInt()];
                            parcel.readByteArray(bytes);
                            arrays.add(bytes);
                        }
                    }
                }
                // The second string is read even when the result will be null, so the position
                // still ends past the whole record.
                String secondString = parcel.readString();
                // A null first string or a null list yields null rather than an object; the second
                // string may be null.
                if (firstString == null || arrays == null) {
                    return null;
                }
                return new CallingAppInfoParcelable(firstString, arrays, secondString);
            }
            case 9: {
                int end = ParcelReader.readObjectHeader(parcel);
                // Stays false if field 1 never appears before end.
                boolean value = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        value = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ClearCreationOptionsResponse(value);
            }
            case 10: {
                int end = ParcelReader.readObjectHeader(parcel);
                // This type has no fields to read, so every field present is passed to skipField
                // until the position reaches end.
                while (parcel.dataPosition() < end) {
                    ParcelReader.skipField(parcel, parcel.readInt());
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ClearCredentialStateRequest();
            }
            case 11: {
                // Same as kind 10: every field is skipped and a fieldless response is built.
                int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    ParcelReader.skipField(parcel, parcel.readInt());
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ClearCredentialStateResponse();
            }
            case 12: {
                int end = ParcelReader.readObjectHeader(parcel);
                ArrayList list = null;
                boolean value = false;
                // Field 1 is the boolean and field 2 the list; the list stays null if field 2
                // never appears.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        value = ParcelReader.readBoolean(parcel, header);
                    } else if (field != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        list = ParcelReader.readList(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ClearExportRequest(list, value);
            }
            case 13: {
                int end = ParcelReader.readObjectHeader(parcel);
                boolean value = false;
                // Same shape as kind 9: only field 1 is read, as a boolean, and it stays false if
                // absent.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        value = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ClearExportResponse(value);
            }
            case 14: {
                int end = ParcelReader.readObjectHeader(parcel);
                boolean value = false;
                // Field 1 again holds the only value read; kinds 9, 13 and 14 differ only in the
                // type they build.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        value = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ClearRegistryResponse(value);
            }
            case 15: {
                int end = ParcelReader.readObjectHeader(parcel);
                Bundle bundle = null;
                // Only field 1, a bundle, is read; without it the request gets a null bundle.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        bundle = ParcelReader.readBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ClearRestoreCredentialRequest(bundle);
            }
            case 16:
                // Counter reads its own values from the parcel in its constructor, so the read
                // order is defined there.
                return new Counter(parcel);
            case 17: {
                int end = ParcelReader.readObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                CreateCredentialResponse createCredentialResponse = null;
                // Field 1 is a PendingIntent and field 2 a nested CreateCredentialResponse, each
                // read with its own CREATOR and left null if absent.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                    } else if (field != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        createCredentialResponse = (CreateCredentialResponse) ParcelReader.readParcelable(parcel, header, CreateCredentialResponse.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new CreateCredentialHandle(pendingIntent, createCredentialResponse);
            }
            case 18: {
                int end = ParcelReader.readObjectHeader(parcel);
                String firstString = null;
                Bundle firstBundle = null;
                Bundle secondBundle = null;
                String secondString = null;
                String thirdString = null;
                ResultReceiver resultReceiver = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Fields 1 to 6 map to a string, two bundles, two more strings and a result
                    // receiver, in the order the constructor takes them; absent ones stay null.
                    switch ((char) header) {
                        case 1:
                            firstString = ParcelReader.readString(parcel, header);
                            break;
                        case 2:
                            firstBundle = ParcelReader.readBundle(parcel, header);
                            break;
                        case 3:
                            secondBundle = ParcelReader.readBundle(parcel, header);
                            break;
                        case 4:
                            secondString = ParcelReader.readString(parcel, header);
                            break;
                        case 5:
                            thirdString = ParcelReader.readString(parcel, header);
                            break;
                        case 6:
                            resultReceiver = (ResultReceiver) ParcelReader.readParcelable(parcel, header, ResultReceiver.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new CreateCredentialRequest(firstString, firstBundle, secondBundle, secondString, thirdString, resultReceiver);
            }
            case 19: {
                int end = ParcelReader.readObjectHeader(parcel);
                Bundle bundle = null;
                String string = null;
                // Field 1 is the string and field 2 the bundle, but the constructor takes the
                // bundle first.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        string = ParcelReader.readString(parcel, header);
                    } else if (field != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        bundle = ParcelReader.readBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new CreateCredentialResponse(bundle, string);
            }
            case 20: {
                int end = ParcelReader.readObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        bundle = ParcelReader.readBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new CreateRestoreCredentialRequest(bundle);
            }
            case 21: {
                int end = ParcelReader.readObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        bundle = ParcelReader.readBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new CreateRestoreCredentialResponse(bundle);
            }
            case 22: {
                int end = ParcelReader.readObjectHeader(parcel);
                Bundle bundle = null;
                String string = null;
                // As in kind 19, the string is field 1 and the bundle field 2, while the
                // constructor takes the bundle first.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        string = ParcelReader.readString(parcel, header);
                    } else if (field != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        bundle = ParcelReader.readBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new Credential(bundle, string);
            }
            case 23: {
                int end = ParcelReader.readObjectHeader(parcel);
                Bundle firstBundle = null;
                Bundle secondBundle = null;
                // Fields 1, 5 and 6 default to empty strings while field 4 defaults to null, so an
                // absent field 1 gives an empty string but an absent field 4 gives null.
                String firstString = "";
                String thirdString = "";
                String fourthString = "";
                String secondString = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstString = ParcelReader.readString(parcel, header);
                            break;
                        case 2:
                            firstBundle = ParcelReader.readBundle(parcel, header);
                            break;
                        case 3:
                            secondBundle = ParcelReader.readBundle(parcel, header);
                            break;
                        case 4:
                            secondString = ParcelReader.readString(parcel, header);
                            break;
                        case 5:
                            thirdString = ParcelReader.readString(parcel, header);
                            break;
                        case 6:
                            fourthString = ParcelReader.readString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new CredentialOption(firstString, firstBundle, secondBundle, secondString, thirdString, fourthString);
            }
            case 24: {
                int end = ParcelReader.readObjectHeader(parcel);
                Bundle bundle = null;
                // One optional bundle in field 1, null if absent.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        bundle = ParcelReader.readBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new CredentialTransferCapabilities(bundle);
            }
            case 25:
                // Reads a single long; kind 26 does the same for the forward validator.
                return new DateValidatorPointBackward(parcel.readLong());
            case 26:
                return new DateValidatorPointForward(parcel.readLong());
            case 27: {
                // Fields start at zero and null; X is read before b, so the writer must put X
                // first.
                Entry entry = new Entry();
                entry.b = 0.0F;
                entry.s = null;
                entry.X = 0.0F;
                entry.X = parcel.readFloat();
                entry.b = parcel.readFloat();
                // Only an int of exactly 1 means a parcelable follows; any other value leaves s
                // null.
                if (parcel.readInt() == 1) {
                    // The payload is read with the class loader of Object.
                    entry.s = parcel.readParcelable(Object.class.getClassLoader());
                }
                return entry;
            }
            case 28: {
                int end = ParcelReader.readObjectHeader(parcel);
                Uri uri = null;
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // Field 1 is a Uri read with Uri.CREATOR and field 2 a bundle; either stays
                    // null if absent.
                    if (field == 1) {
                        uri = (Uri) ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
                    } else if (field != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        bundle = ParcelReader.readBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ExportCredentialsToDeviceSetupRequest(uri, bundle);
            }
            // Reached by kind 29 and by every other unmatched kind, negatives included; only field
            // 1, a bundle, is read.
            default: {
                int end = ParcelReader.readObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        bundle = ParcelReader.readBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ExportCredentialsToDeviceSetupResponse(bundle);
            }
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                // Cases here line up one to one with createFromParcel, so a kind changed in one
                // switch but not the other would pair a creator with the wrong array type.
                return new ObservableParcelable[i];
            case 1:
                return new ApiMetadata[i];
            case 2:
                return new ActivityResult[i];
            case 3:
                return new AdblockWhitelistEntry[i];
            case 4:
                return new BackupAccountData[i];
            case 5:
                return new BackupData[i];
            case 6:
                return new BadgeState$State[i];
            case 7:
                return new BiometricAuthRequest[i];
            case 8:
                return new CallingAppInfoParcelable[i];
            case 9:
                return new ClearCreationOptionsResponse[i];
            case 10:
                return new ClearCredentialStateRequest[i];
            case 11:
                return new ClearCredentialStateResponse[i];
            case 12:
                return new ClearExportRequest[i];
            case 13:
                return new ClearExportResponse[i];
            case 14:
                return new ClearRegistryResponse[i];
            case 15:
                return new ClearRestoreCredentialRequest[i];
            case 16:
                return new Counter[i];
            case 17:
                return new CreateCredentialHandle[i];
            case 18:
                return new CreateCredentialRequest[i];
            case 19:
                return new CreateCredentialResponse[i];
            case 20:
                return new CreateRestoreCredentialRequest[i];
            case 21:
                return new CreateRestoreCredentialResponse[i];
            case 22:
                return new Credential[i];
            case 23:
                return new CredentialOption[i];
            case 24:
                return new CredentialTransferCapabilities[i];
            case 25:
                return new DateValidatorPointBackward[i];
            case 26:
                return new DateValidatorPointForward[i];
            case 27:
                return new Entry[i];
            case 28:
                return new ExportCredentialsToDeviceSetupRequest[i];
            // As in createFromParcel, every unmatched kind maps to this type.
            default:
                return new ExportCredentialsToDeviceSetupResponse[i];
        }
    }
}
