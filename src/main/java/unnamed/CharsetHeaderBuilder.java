package unnamed;

import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.EmptyList;

public final class CharsetHeaderBuilder {

    public final Charset defaultCharset;
    public final String headerValue;
    public final Charset responseCharset;

    public static final ju pluginKey = new ju("HttpPlainText");
    public static final io.ktor.client.plugins.a pluginFactory = new io.ktor.client.plugins.a(2);

    public CharsetHeaderBuilder(Set<? extends Charset> charsets, Map<Charset, Float> charsetQuality, Charset responseCharsetFallback) {
        this.defaultCharset = responseCharsetFallback;
        int size = charsetQuality.size();
        List qualities = EmptyList.b;
        if (size != 0) {
            Iterator entries = charsetQuality.entrySet().iterator();
            if (entries.hasNext()) {
                Map.Entry first = (Map.Entry) entries.next();
                if (!entries.hasNext()) {
                    qualities = ListFactory.single(new Pair<>(first.getKey(), first.getValue()));
                } else {
                    ArrayList pairs = new ArrayList<>(charsetQuality.size());
                    pairs.add(new Pair(first.getKey(), first.getValue()));
                    do {
                        Map.Entry entry = (Map.Entry) entries.next();
                        pairs.add(new Pair(entry.getKey(), entry.getValue()));
                    } while (entries.hasNext());
                    qualities = pairs;
                }
            }
        }
        List sorted = kotlin.collections.CollectionsKt.sortedWith((Iterable) qualities, new CharsetOrder(7));
        ArrayList withoutQuality = new ArrayList<>();
        for (Object charset : (Iterable) charsets) {
            if (!charsetQuality.containsKey((Charset) charset)) {
                withoutQuality.add(charset);
            }
        }
        List sortedCharsets = kotlin.collections.CollectionsKt.sortedWith(withoutQuality, new CharsetOrder(6));
        StringBuilder acceptCharsetStringBuilder = new StringBuilder();
        for (Charset charset : (List<Charset>) sortedCharsets) {
            if (acceptCharsetStringBuilder.length() > 0) {
                acceptCharsetStringBuilder.append(",");
            }
            CharBuffer buffer = CharsetCodec.emptyBuffer;
            acceptCharsetStringBuilder.append(charset.name());
        }
        Iterator pairs = ((Iterable) sorted).iterator();
        while (pairs.hasNext()) {
            Pair pair = (Pair) pairs.next();
            Charset charset = (Charset) pair.b;
            float quality = ((Number) pair.s).floatValue();
            if (acceptCharsetStringBuilder.length() > 0) {
                acceptCharsetStringBuilder.append(",");
            }
            double qualityValue = quality;
            if (!(0.0 <= qualityValue) || !(qualityValue <= 1.0)) {
                Checks.fail("Check failed.");
                throw null;
            }
            double rounded = Rounding.round(100.0F * quality) / 100.0;
            CharBuffer buffer = CharsetCodec.emptyBuffer;
            acceptCharsetStringBuilder.append(charset.name() + ";q=" + rounded);
        }
        if (acceptCharsetStringBuilder.length() == 0) {
            Charset fallback = this.defaultCharset;
            CharBuffer buffer = CharsetCodec.emptyBuffer;
            acceptCharsetStringBuilder.append(fallback.name());
        }
        this.headerValue = acceptCharsetStringBuilder.toString();
        Charset charset = (Charset) kotlin.collections.CollectionsKt.firstOrNull(sortedCharsets);
        if (charset == null) {
            Pair pair = (Pair) kotlin.collections.CollectionsKt.firstOrNull(sorted);
            Charset qualityCharset = null;
            if (pair != null) {
                qualityCharset = (Charset) pair.b;
            }
            if (qualityCharset == null) {
                charset = kotlin.text.Charsets.UTF_8;
            } else {
                charset = qualityCharset;
            }
        }
        this.responseCharset = charset;
    }
}
