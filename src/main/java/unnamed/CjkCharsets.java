/*
 * Looks up the SJIS, GB2312 and EUC_JP charsets once at class load, leaving a field null when the
 * runtime lacks that charset, and records whether the default charset equals SJIS or EUC_JP.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

public abstract class CjkCharsets {
    public static final Charset defaultCharset = Charset.defaultCharset();
    public static final Charset sjisCharset;
    public static final Charset gb2312Charset;
    public static final boolean isDefaultCharsetJapanese;

    static {
        Charset charset = null;
        Charset sjis = null;
        try {
            sjis = Charset.forName("SJIS");
        } catch (UnsupportedCharsetException unused) {
        }
        sjisCharset = sjis;
        Charset gb2312 = null;
        try {
            gb2312 = Charset.forName("GB2312");
        } catch (UnsupportedCharsetException unused2) {
        }
        gb2312Charset = gb2312;
        try {
            charset = Charset.forName("EUC_JP");
        } catch (UnsupportedCharsetException unused3) {
        }
        Charset charset2 = sjisCharset;
        // EUC_JP is used only for this comparison and is not kept in a field.
        isDefaultCharsetJapanese = (charset2 != null && charset2.equals(defaultCharset)) || (charset != null && charset.equals(defaultCharset));
    }
}
