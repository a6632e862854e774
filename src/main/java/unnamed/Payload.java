/*
 * Serializable holder for one migration payload: a list of one-time-password parameter sets, plus
 * version, batch size, batch index and batch id counters. getCodes turns each parameter set into
 * an otpauth URI string. The six-argument constructor follows the serialization plugin pattern:
 * seen1 is a bitmask of the fields that were present, and any field whose bit is clear gets its
 * default, an empty list or 0. equals, hashCode and toString cover all five fields.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class Payload {

    public static final PayloadCompanion Companion = new PayloadCompanion();
    /**
     * Per-field serializers in declaration order. Only otpParameters needs one, a list serializer
     * over TotpParametersSerializer created lazily; the four int slots are null.
     */
    public static final kotlin.Lazy[] childSerializers = {
            kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () ->
                    new kotlinx.serialization.internal.ArrayListSerializer(TotpParametersSerializer.INSTANCE)),
                    null, null, null, null};
    public final ArrayList otpParameters;
    public final int version;
    public final int batchSize;
    public final int batchIndex;
    public final int batchId;

    /**
     * The payload's one-time-password entries as otpauth URIs, one per parameter set (a migration
     * code can carry several).
     */
    public final java.util.List<String> getCodes() {
        java.util.List<String> codes = new ArrayList<>();
        // A null list yields an empty result instead of failing.
        if (otpParameters != null) {
            for (Object p : otpParameters) {
                codes.add(((com.evvitia.lib_util.totp.googleauthmigration.TotpParameters) p).toUri().toString());
            }
        }
        return codes;
    }

    /**
     * Keeps the given list as passed, null included, and sets all four counters to 0.
     */
    public Payload(ArrayList otpParameters) {
        super();
        this.otpParameters = otpParameters;
        this.version = 0;
        this.batchSize = 0;
        this.batchIndex = 0;
        this.batchId = 0;
    }

    public Payload(int seen1, ArrayList otpParameters, int version, int batchSize, int batchIndex, int batchId) {
        super();
        // Bit 1 is the list, 2 version, 4 batchSize, 8 batchIndex and 16 batchId. Example: seen1 =
        // 3 keeps otpParameters and version and sets the other three to 0.
        if ((seen1 & 1) == 0) {
            this.otpParameters = new ArrayList();
        }
        else {
            this.otpParameters = otpParameters;
        }
        if ((seen1 & 2) == 0) {
            this.version = 0;
        }
        else {
            this.version = version;
        }
        if ((seen1 & 4) == 0) {
            this.batchSize = 0;
        }
        else {
            this.batchSize = batchSize;
        }
        if ((seen1 & 8) == 0) {
            this.batchIndex = 0;
        }
        else {
            this.batchIndex = batchIndex;
        }
        if ((seen1 & 16) == 0) {
            this.batchId = 0;
        }
        else {
            this.batchId = batchId;
        }
    }

    @Override
    public boolean equals(Object other) {
        boolean b = true;
        if (this == other) {
            return b;
        }
        if (!(other instanceof Payload)) {
            return false;
        }
        Payload payload = (Payload) other;
        // Intrinsics.areEqual tolerates nulls, so two payloads whose lists are both null compare
        // equal here.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.otpParameters, payload.otpParameters)) {
            return false;
        }
        if (this.version != payload.version) {
            return false;
        }
        if (this.batchSize != payload.batchSize) {
            return false;
        }
        if (this.batchIndex != payload.batchIndex) {
            return false;
        }
        if (this.batchId != payload.batchId) {
            return false;
        }
        return b;
    }

    @Override
    public int hashCode() {
        // Starts from the list's hash times 31, folds each counter in with factor 31 through
        // HashUtils2.combine, and adds batchId's hash last without multiplying.
        int result = this.otpParameters.hashCode() * 31;
        result = HashUtils2.combine(this.version, result, 31);
        result = HashUtils2.combine(this.batchSize, result, 31);
        result = HashUtils2.combine(this.batchIndex, result, 31);
        return Integer.hashCode(this.batchId) + result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Payload(otp_parameters=");
        builder.append(this.otpParameters);
        builder.append(", version=");
        builder.append(this.version);
        builder.append(", batch_size=");
        // Continues the name=value pattern through HashUtils2.appendFields for batch_size and
        // batch_index; the last call adds batchId and the closing parenthesis.
        HashUtils2.appendFields(builder, this.batchSize, ", batch_index=", this.batchIndex, ", batch_id=");
        return HashUtils2.appendFields(builder, this.batchId, ")").toString();
    }
}
