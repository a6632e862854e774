package unnamed;

import kotlin.text.StringsKt;

import java.security.MessageDigest;
import java.util.List;

public final class EvidenceStore {
    public final kotlin.jvm.functions.Function1<String, String> reader;
    public final kotlin.jvm.functions.Function2<String, String, kotlin.Unit> writer;
    public EvidenceStore(kotlin.jvm.functions.Function1<String, String> reader, kotlin.jvm.functions.Function2<String, String, kotlin.Unit> writer) {
        this.reader = reader;
        this.writer = writer;
    }
    public static String digestOf(List<String> evidence) {
        try {
            byte[] bytes = (kotlin.collections.CollectionsKt.joinToString((Iterable)evidence, "", "", "", -1, "...", null)).getBytes(java.nio.charset.StandardCharsets.UTF_8);
            bytes.getClass();
            StringBuilder hex = new StringBuilder(64);
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(bytes);
            digest.getClass();
            for (byte value : digest) {
                hex.append("0123456789abcdef".charAt((value & 0xff) >>> 4)).append("0123456789abcdef".charAt(value & 0xf));
            }

            return hex.toString();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Entries are stored as "<digest>:<value>" under "<key>-evidence-v3".
    public String getEvidence(String text, List<String> evidence) {
        String prefix = digestOf(evidence) + ':';
        String evidenceKey = text.concat("-evidence-v3");
        String saved = (String)this.reader.invoke(evidenceKey);
        if (saved != null) {
            if (!StringsKt.startsWith(saved, prefix, false)) {
                saved = null;
            }

            if (saved != null) {
                saved = StringsKt.removePrefix(saved, prefix);
                return saved;
            }
        }

        return null;
    }

    public void storeEvidence(String text, String text2, List<String> evidence) {
        text2.getClass();
        String evidenceKey = text.concat("-evidence-v3");
        String entry = HashUtils2.concat(digestOf(evidence), ":", text2);

        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.reader.invoke(evidenceKey), entry)) {
            this.writer.invoke(evidenceKey, entry);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
