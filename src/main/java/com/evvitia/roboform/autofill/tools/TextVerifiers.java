package com.evvitia.roboform.autofill.tools;

import com.evvitia.roboform.web.UrlUtils;

import android.util.LruCache;
import kotlin.text.StringsKt;

public final class TextVerifiers {

    public static final TextVerifiers INSTANCE = new TextVerifiers();
    public static final int $stable = 8;
    private static final LruCache<String, Boolean> booleanLRUMap = new LruCache<>(100);

    private TextVerifiers() {
    }

    public final String checkUrl(CharSequence url) {
                // The localhost prefix test is case-sensitive, since ignoreCase is false.
                if (StringTool.isEmpty(url) || StringsKt.startsWith(url, "http://localhost", false)) {
                    return null;
                }
                if (UrlUtils.isValidUrl(url.toString())) {
                    return url.toString();
                }
                if (url.equals("::") || StringsKt.contains(url, ":", false) || !UrlUtils.isValidUrl("http://" + ((Object) url))) {
                    return null;
                }
                return "http://" + ((Object) url);
    }

    public final boolean isEmail(String email) {
        LruCache<String, Boolean> logSink = booleanLRUMap;
        Boolean bool = (Boolean) logSink.get(email);
        if (bool != null) {
            return bool.booleanValue();
        }
        boolean isValid = EmailValidator.INSTANCE.isValid(email);
        logSink.put(email, Boolean.valueOf(isValid));
        return isValid;
    }
}
