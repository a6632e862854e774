package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.os.ResultReceiver;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle;
import com.google.android.gms.identitycredentials.PendingImportCredentialsHandle;
import com.google.android.gms.identitycredentials.RegisterCreationOptionsRequest;
import com.google.android.gms.identitycredentials.RegisterCreationOptionsResponse;
import com.google.android.gms.identitycredentials.RegisterExportRequest;
import com.google.android.gms.identitycredentials.RegisterExportResponse;
import com.google.android.gms.identitycredentials.RegistrationRequest;
import com.google.android.gms.identitycredentials.RegistrationResponse;
import com.google.android.gms.identitycredentials.SignalCredentialStateRequest;
import com.google.android.gms.identitycredentials.SignalCredentialStateResponse;
import com.google.android.material.datepicker.RangeDateSelector;
import com.google.android.material.datepicker.SingleDateSelector;
import com.google.android.material.internal.ParcelableSparseIntArray;
import com.google.firebase.Timestamp;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.util.Timer;
import com.evvitia.roboform.web.readingmode.ReaderMode;
import com.evvitia.roboform.web.readingmode.tts.TtsConfig;

import java.util.Collections;
import java.util.List;

import lens24.ndk.RecognitionResult;
import lens24.ui.ScanCardRequest;

import ru.tinkoff.decoro.slots.Slot;

public final class ParcelCreator implements Parcelable.Creator {
    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int type = this.type;
        switch (type) {
            default: {
                int end = ParcelReader.readHeader(parcel);
                int field1Int = 0;
                String field2Text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c != '\u0001') {
                        if (c != '\u0002') {
                            ParcelReader.skipField(parcel, header);
                            continue;
                        }
                        field2Text = ParcelReader.readString(parcel, header);
                        continue;
                    }
                    field1Int = ParcelReader.readInt(parcel, header);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ClientIdentity(field1Int, field2Text);
            }
            case 28: {
                int end = ParcelReader.readHeader(parcel);
                int field1Int = 0;
                ParcelFileDescriptor descriptor = null;
                int field3Int = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c != '\u0001') {
                        if (c != '\u0002') {
                            if (c != '\u0003') {
                                ParcelReader.skipField(parcel, header);
                                continue;
                            }
                            field3Int = ParcelReader.readInt(parcel, header);
                            continue;
                        }
                        descriptor = (ParcelFileDescriptor) ParcelReader.readParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                        continue;
                    }
                    field1Int = ParcelReader.readInt(parcel, header);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new BitmapTeleporter(field1Int, descriptor, field3Int);
            }
            case 27: {
                int end = ParcelReader.readHeader(parcel);
                int field1Int = 0;
                int field2Int = 0;
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c != '\u0001') {
                        if (c != '\u0002') {
                            if (c != '\u0003') {
                                ParcelReader.skipField(parcel, header);
                                continue;
                            }
                            bundle = ParcelReader.readBundle(parcel, header);
                            continue;
                        }
                        field2Int = ParcelReader.readInt(parcel, header);
                        continue;
                    }
                    field1Int = ParcelReader.readInt(parcel, header);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new GoogleSignInOptionsExtensionParcelable(field1Int, field2Int, bundle);
            }
            case 26: {
                float f = parcel.readFloat();
                float f2 = parcel.readFloat();
                return new TtsConfig(f, f2);
            }
            case 25: {
                return new Trace(parcel, false);
            }
            case 24: {
                long seconds = parcel.readLong();
                int nanoseconds = parcel.readInt();
                return new Timestamp(seconds, nanoseconds);
            }
            case 23: {
                long first = parcel.readLong();
                long second = parcel.readLong();
                return new Timer(first, second);
            }
            case 22: {
                return new Slot(parcel);
            }
            case 21: {
                SingleDateSelector singleDateSelector = new SingleDateSelector();
                singleDateSelector.b = (Long) parcel.readValue(Long.class.getClassLoader());
                return singleDateSelector;
            }
            case 20: {
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    ParcelReader.skipField(parcel, parcel.readInt());
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new SignalCredentialStateResponse();
            }
            case 19: {
                int end = ParcelReader.readHeader(parcel);
                String field1Text = null;
                String field2Text = null;
                Bundle field3Bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c != '\u0001') {
                        if (c != '\u0002') {
                            if (c != '\u0003') {
                                ParcelReader.skipField(parcel, header);
                                continue;
                            }
                            field3Bundle = ParcelReader.readBundle(parcel, header);
                            continue;
                        }
                        field2Text = ParcelReader.readString(parcel, header);
                        continue;
                    }
                    field1Text = ParcelReader.readString(parcel, header);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new SignalCredentialStateRequest(field1Text, field2Text, field3Bundle);
            }
            case 18: {
                return new ScanCardRequest(parcel);
            }
            case 17: {
                ResultReceiver resultReceiver = new ResultReceiver();
                IBinder iBinder = parcel.readStrongBinder();
                int resultCode = ResultCodes.RESULT_CODE;
                IResultReceiver callback = null;
                if (iBinder != null) {
                    IInterface iInterface = iBinder.queryLocalInterface(IResultReceiver.DESCRIPTOR);
                    if (iInterface != null && iInterface instanceof IResultReceiver) {
                        callback = (IResultReceiver) iInterface;
                    } else {
                        // Remote binder: wrap it in a proxy
                        ResultReceiverCallbackProxy proxy = new ResultReceiverCallbackProxy();
                        callback = proxy;
                        proxy.remote = iBinder;
                    }
                }
                resultReceiver.b = callback;
                return resultReceiver;
            }
            case 16: {
                int end = ParcelReader.readHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c != '\u0002') {
                        ParcelReader.skipField(parcel, header);
                        continue;
                    }
                    bundle = ParcelReader.readBundle(parcel, header);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new RemoteMessage(bundle);
            }
            case 15: {
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    ParcelReader.skipField(parcel, parcel.readInt());
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new RegistrationResponse();
            }
            case 14: {
                int end = ParcelReader.readHeader(parcel);
                List field5List = Collections.EMPTY_LIST;
                String field3Text = "";
                String field4Text = "";
                String field6Text = "";
                String field7Text = "";
                byte[] field1Bytes = null;
                byte[] field2Bytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001': {
                            field1Bytes = ParcelReader.readByteArray(parcel, header);
                            continue;
                        }
                        case '\u0002': {
                            field2Bytes = ParcelReader.readByteArray(parcel, header);
                            continue;
                        }
                        case '\u0003': {
                            field3Text = ParcelReader.readString(parcel, header);
                            continue;
                        }
                        case '\u0004': {
                            field4Text = ParcelReader.readString(parcel, header);
                            continue;
                        }
                        case '\u0005': {
                            field5List = ParcelReader.readStringList(parcel, header);
                            continue;
                        }
                        case '\u0006': {
                            field6Text = ParcelReader.readString(parcel, header);
                            continue;
                        }
                        case '\u0007': {
                            field7Text = ParcelReader.readString(parcel, header);
                            continue;
                        }
                        default: {
                            ParcelReader.skipField(parcel, header);
                            continue;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new RegistrationRequest(field1Bytes, field2Bytes, field3Text, field4Text, field5List, field6Text, field7Text);
            }
            case 13: {
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    ParcelReader.skipField(parcel, parcel.readInt());
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new RegisterExportResponse();
            }
            case 12: {
                int end = ParcelReader.readHeader(parcel);
                byte[] field1Bytes = null;
                byte[] field2Bytes = null;
                String field3Text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c != '\u0001') {
                        if (c != '\u0002') {
                            if (c != '\u0003') {
                                ParcelReader.skipField(parcel, header);
                                continue;
                            }
                            field3Text = ParcelReader.readString(parcel, header);
                            continue;
                        }
                        field2Bytes = ParcelReader.readByteArray(parcel, header);
                        continue;
                    }
                    field1Bytes = ParcelReader.readByteArray(parcel, header);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new RegisterExportRequest(field3Text, field1Bytes, field2Bytes);
            }
            case 11: {
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    ParcelReader.skipField(parcel, parcel.readInt());
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new RegisterCreationOptionsResponse();
            }
            case 10: {
                int end = ParcelReader.readHeader(parcel);
                String field5Text = "";
                byte[] field1Bytes = null;
                byte[] field2Bytes = null;
                String field3Text = null;
                String field4Text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c != '\u0001') {
                        if (c != '\u0002') {
                            if (c != '\u0003') {
                                if (c != '\u0004') {
                                    if (c != '\u0005') {
                                        ParcelReader.skipField(parcel, header);
                                        continue;
                                    }
                                    field5Text = ParcelReader.readString(parcel, header);
                                    continue;
                                }
                                field4Text = ParcelReader.readString(parcel, header);
                                continue;
                            }
                            field3Text = ParcelReader.readString(parcel, header);
                            continue;
                        }
                        field2Bytes = ParcelReader.readByteArray(parcel, header);
                        continue;
                    }
                    field1Bytes = ParcelReader.readByteArray(parcel, header);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new RegisterCreationOptionsRequest(field1Bytes, field2Bytes, field3Text, field4Text, field5Text);
            }
            case 9: {
                return new RecognitionResult(parcel);
            }
            case 8: {
                String text = parcel.readString();
                int firstInt = parcel.readInt();
                int secondInt = parcel.readInt();
                boolean firstFlag = parcel.readInt() != 0;
                boolean secondFlag = parcel.readInt() != 0;
                boolean thirdFlag = parcel.readInt() != 0;
                TtsConfig ttsConfig = TtsConfig.CREATOR.createFromParcel(parcel);
                boolean fourthFlag = parcel.readInt() != 0;
                return new ReaderMode.ReaderSavedState(text, firstInt, secondInt, firstFlag, secondFlag, thirdFlag, ttsConfig, fourthFlag);
            }
            case 7: {
                return new RatingCompat(parcel.readInt(), parcel.readFloat());
            }
            case 6: {
                RangeDateSelector rangeDateSelector = new RangeDateSelector();
                rangeDateSelector.s = null;
                rangeDateSelector.X = null;
                rangeDateSelector.Y = null;
                rangeDateSelector.Z = null;
                rangeDateSelector.s = (Long) parcel.readValue(Long.class.getClassLoader());
                rangeDateSelector.X = (Long) parcel.readValue(Long.class.getClassLoader());
                return rangeDateSelector;
            }
            case 5: {
                return new PlaybackStateCompat(parcel);
            }
            case 4: {
                return new PerfSession(parcel);
            }
            case 3: {
                int end = ParcelReader.readHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c != '\u0001') {
                        ParcelReader.skipField(parcel, header);
                        continue;
                    }
                    pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new PendingImportCredentialsHandle(pendingIntent);
            }
            case 2: {
                int end = ParcelReader.readHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c != '\u0001') {
                        ParcelReader.skipField(parcel, header);
                        continue;
                    }
                    pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new PendingGetCredentialHandle(pendingIntent);
            }
            case 1: {
                ParcelableVolumeInfo parcelableVolumeInfo = new ParcelableVolumeInfo();
                parcelableVolumeInfo.b = parcel.readInt();
                parcelableVolumeInfo.X = parcel.readInt();
                parcelableVolumeInfo.Y = parcel.readInt();
                parcelableVolumeInfo.Z = parcel.readInt();
                parcelableVolumeInfo.s = parcel.readInt();
                return parcelableVolumeInfo;
            }
            case 0:
        }
        int size = parcel.readInt();
        ParcelableSparseIntArray parcelableSparseIntArray = new ParcelableSparseIntArray(size);
        int[] keys = new int[size];
        int[] values = new int[size];
        parcel.readIntArray(keys);
        parcel.readIntArray(values);
        int index = 0;
        while (index < size) {
            parcelableSparseIntArray.put(keys[index], values[index]);
            ++index;
        }
        return parcelableSparseIntArray;
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            default: {
                return new ClientIdentity[size];
            }
            case 28: {
                return new BitmapTeleporter[size];
            }
            case 27: {
                return new GoogleSignInOptionsExtensionParcelable[size];
            }
            case 26: {
                return new TtsConfig[size];
            }
            case 25: {
                return new Trace[size];
            }
            case 24: {
                return new Timestamp[size];
            }
            case 23: {
                return new Timer[size];
            }
            case 22: {
                return new Slot[size];
            }
            case 21: {
                return new SingleDateSelector[size];
            }
            case 20: {
                return new SignalCredentialStateResponse[size];
            }
            case 19: {
                return new SignalCredentialStateRequest[size];
            }
            case 18: {
                return new ScanCardRequest[size];
            }
            case 17: {
                return new ResultReceiver[size];
            }
            case 16: {
                return new RemoteMessage[size];
            }
            case 15: {
                return new RegistrationResponse[size];
            }
            case 14: {
                return new RegistrationRequest[size];
            }
            case 13: {
                return new RegisterExportResponse[size];
            }
            case 12: {
                return new RegisterExportRequest[size];
            }
            case 11: {
                return new RegisterCreationOptionsResponse[size];
            }
            case 10: {
                return new RegisterCreationOptionsRequest[size];
            }
            case 9: {
                return new RecognitionResult[size];
            }
            case 8: {
                return new ReaderMode.ReaderSavedState[size];
            }
            case 7: {
                return new RatingCompat[size];
            }
            case 6: {
                return new RangeDateSelector[size];
            }
            case 5: {
                return new PlaybackStateCompat[size];
            }
            case 4: {
                return new PerfSession[size];
            }
            case 3: {
                return new PendingImportCredentialsHandle[size];
            }
            case 2: {
                return new PendingGetCredentialHandle[size];
            }
            case 1: {
                return new ParcelableVolumeInfo[size];
            }
            case 0:
        }
        return new ParcelableSparseIntArray[size];
    }
}
