package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.crypto.tink.config.internal.TinkFipsUtil$AlgorithmFipsCompatibility;
import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.KeyData$KeyMaterialType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.concurrent.CancellationException;

import kotlinx.serialization.UnknownFieldException;

public final class MultiTypeAdapter2 implements TaskContinuation, KeyToProtoSerializer, TaskFactory, ComponentProvider, ObjectTransformer, ValueFunction, FailureListener, KeyCreator, KeyTemplateParser {
    // Selects which behaviour the shared callbacks of this instance provide
    public final int kind;

    public MultiTypeAdapter2(int i) {
        this.kind = i;
    }

    public MultiTypeAdapter2(InjectedModule module) {
        this.kind = 22;
    }

    @Override
    public Object parseRegistrationId(TaskHandle task) {
        try {
            int i = this.kind;
            if (i != 0) {
                if (i != 1) {
                    TaskCallback taskCallback = (TaskCallback) task;
                    Object result;
                    synchronized (taskCallback.lock) {
                        Preconditions3.checkState("Task is not yet complete", taskCallback.complete);
                        if (taskCallback.canceled) {
                            throw new CancellationException("Task is already canceled.");
                        }
                        if (IOException.class.isInstance(taskCallback.exception)) {
                            throw ((Throwable) IOException.class.cast(taskCallback.exception));
                        }
                        Exception exc = taskCallback.exception;
                        if (exc != null) {
                            throw new RuntimeExecutionException(exc);
                        }
                        result = taskCallback.result;
                    }
                    String str = null;
                    Bundle bundle = (Bundle) result;
                    if (bundle != null) {
                        String string = bundle.getString("registration_id");
                        if (string == null) {
                            string = bundle.getString("unregistered");
                        }
                        if (string != null) {
                            str = string;
                        } else {
                            String string2 = bundle.getString("error");
                            if (!"".equals(string2)) {
                                if (string2 != null) {
                                    throw new IOException(string2);
                                }
                                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                                throw new IOException("SERVICE_NOT_AVAILABLE");
                            }
                            throw new IOException("INSTANCE_ID_RESET");
                        }
                    } else {
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                    return str;
                }
                return -1;
            }
            return 403;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public TaskCallback createTask(Object obj) {
        switch (this.kind) {
            case 13:
                ReportPayload reportPayload = (ReportPayload) obj;
                return BubbleTaskMatcher.forResult(null);
            default:
                SettingsPayload settingsPayload = (SettingsPayload) obj;
                return BubbleTaskMatcher.forResult(null);
        }
    }

    @Override
    public void logSettingsError(Exception exception) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exception);
    }

    @Override
    public Object getComponents(ChannelSet ep) {
        switch (this.kind) {
            case 11:
                return FirebaseInstallationsRegistrar.a(ep);
            case 12:
                return FirebasePerfRegistrar.a(ep);
            case 16:
                return FirebaseSessionsRegistrar.b(ep);
            default:
                return FirebaseSessionsRegistrar.a(ep);
        }
    }

    @Override
    public Object createPrimitive(BaseKey key) {
        switch (this.kind) {
            case 25:
                SettingsItem settingsItem = (SettingsItem) key;
                FipsPrimitive primitive = new FipsPrimitive();
                if (!TinkFipsUtil$AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.a()) {
                    KmsKeyProtoSerializer.throwGeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
                    return null;
                }
                return primitive;
            default:
                SettingsItem settingsItem2 = (SettingsItem) key;
                return new HmacPrimitive(settingsItem2);
        }
    }

    @Override
    public EngineLock parseKey(KeyAlgorithm keyAlgorithm) throws GeneralSecurityException {
        HmacKeyParameters params = (HmacKeyParameters) keyAlgorithm;
        KeyTemplateBuilder templateBuilder = KeyTemplateProto.newBuilder();
        templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.HmacKey");
        MessageBuilder formatBuilder = HmacKeyFormatProto.newBuilder();
        MessageBuilder paramsBuilder = HmacParamsProto.newBuilder();
        int i = params.tagSize;
        paramsBuilder.ensureMutable();
        HmacParamsProto.setTagSize((HmacParamsProto) paramsBuilder.instance, i);
        HashType hashType = (HashType) HmacEnumMappings.hashTypeMap.toProto(params.hashType);
        paramsBuilder.ensureMutable();
        HmacParamsProto.setHash((HmacParamsProto) paramsBuilder.instance, hashType);
        HmacParamsProto paramsProto = (HmacParamsProto) paramsBuilder.build();
        formatBuilder.ensureMutable();
        HmacKeyFormatProto.setParams((HmacKeyFormatProto) formatBuilder.instance, paramsProto);
        int i2 = params.keySize;
        formatBuilder.ensureMutable();
        HmacKeyFormatProto.setKeySize((HmacKeyFormatProto) formatBuilder.instance, i2);
        HmacKeyFormatProto format = (HmacKeyFormatProto) formatBuilder.build();
        templateBuilder.setValue(format.f());
        templateBuilder.setOutputPrefixType((OutputPrefixType) HmacEnumMappings.outputPrefixMap.toProto(params.variant));
        return EngineLock.of((KeyTemplateProto) templateBuilder.build());
    }

    @Override
    public SerializedKey serializeKey(BaseKey key) throws GeneralSecurityException {
        SettingsItem settingsItem = (SettingsItem) key;
        HmacKeyParameters params = settingsItem.model;
        MessageBuilder keyBuilder = HmacKeyProto.newBuilder();
        MessageBuilder paramsBuilder = HmacParamsProto.newBuilder();
        int i = params.tagSize;
        paramsBuilder.ensureMutable();
        HmacParamsProto.setTagSize((HmacParamsProto) paramsBuilder.instance, i);
        HashType hashType = (HashType) HmacEnumMappings.hashTypeMap.toProto(params.hashType);
        paramsBuilder.ensureMutable();
        HmacParamsProto.setHash((HmacParamsProto) paramsBuilder.instance, hashType);
        HmacParamsProto paramsProto = (HmacParamsProto) paramsBuilder.build();
        keyBuilder.ensureMutable();
        HmacKeyProto.setParams((HmacKeyProto) keyBuilder.instance, paramsProto);
        byte[] keyBytes = ((ConfigSource) settingsItem.style.value).toByteArray();
        ByteString keyValue = ByteString.j(0, keyBytes.length, keyBytes);
        keyBuilder.ensureMutable();
        HmacKeyProto.setKeyValue((HmacKeyProto) keyBuilder.instance, keyValue);
        return SerializedKey.create("type.googleapis.com/google.crypto.tink.HmacKey", ((HmacKeyProto) keyBuilder.build()).f(), KeyData$KeyMaterialType.SYMMETRIC, (OutputPrefixType) HmacEnumMappings.outputPrefixMap.toProto(params.variant), settingsItem.badgeCount);
    }

    @Override
    public KeyAlgorithm create(EngineLock engineLock) throws GeneralSecurityException {
        KeyTemplateProto template = (KeyTemplateProto) engineLock.keyTemplate;
        if (template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            try {
                HmacKeyFormatProto format = HmacKeyFormatProto.parseFrom(template.getValue(), ProtoExtensions.emptyRegistry());
                if (format.getVersion() == 0) {
                    Holder builder = HmacKeyParameters.builder();
                    builder.first = format.getKeySize();
                    builder.second = format.getParams().getTagSize();
                    builder.third = (HmacHashType) HmacEnumMappings.hashTypeMap.fromProto(format.getParams().getHash());
                    builder.fourth = (OutputPrefixType4) HmacEnumMappings.outputPrefixMap.fromProto(template.getOutputPrefixType());
                    return builder.validateAndBuild();
                }
                throw new GeneralSecurityException("Parsing HmacParameters failed: unknown Version " + format.getVersion());
            } catch (InvalidProtocolBufferException e) {
                throw new GeneralSecurityException("Parsing HmacParameters failed: ", e);
            }
        }
        ArgumentCheck.throwWithValue(template.getTypeUrl(), "Wrong type URL in call to HmacProtoSerialization.parseParameters: ");
        return null;
    }

    @Override
    public Object apply(Object obj) {
        com.google.protobuf.c message = (PersistedMessage) obj;
        message.getClass();
        try {
            int size = message.h(null);
            byte[] bytes = new byte[size];
            com.google.protobuf.b output = new com.google.protobuf.b(bytes, size);
            message.i(output);
            if (size - output.d != 0) {
                throw new IllegalStateException("Did not write as much data as expected.");
            }
            return bytes;
        } catch (IOException e) {
            throw new RuntimeException("Serializing " + PersistedMessage.class.getName() + " to a byte array threw an IOException (should never happen).", e);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }

    public static void throwUnsupported(String str) {
        throw new UnsupportedOperationException(str);
    }

    public static void throwRuntime(String str) {
        throw new RuntimeException(str);
    }

    public static void throwIoExceptionWithMessage(String str) {
        try {
            throw new IOException(str);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static void throwRuntimeWithBuilder(StringBuilder sb, Object obj) {
        sb.append(obj);
        String sb2 = sb.toString();
        throw new RuntimeException(sb2);
    }

    public static void throwIllegalState(String str, Object obj, Object obj2) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).append(obj2).toString());
    }

    public static void throwIllegalArgumentWithChar(String str, Object obj, Object obj2, Object obj3, int i) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).append(obj3).append((char) i).toString());
    }

    public static void throwIllegalArgument(Object obj, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).toString());
    }

    public static void throwIoException(Object obj, Object obj2) {
        try {
            throw new IOException("" + obj + obj2);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static void throwUnknownField(int i) {
        throw new UnknownFieldException(HashUtils2.concat("An unknown field for index ", i));
    }
}
