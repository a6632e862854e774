package unnamed;

/**
 * Built-in agents of Chrome on Android, one of which WebUtils.getUserAgent answers with when no
 * WebView agent can be had and the caller gave no default (it draws from the first seven).
 */
public final class UserAgentDefaults {
    public static final String[] userAgents = {
            "Mozilla/5.0 (Linux; Android 14; Pixel 8) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0.6367.82 " +
                    "Mobile Safari/537.36",
            "Mozilla/5.0 (Linux; Android 14; Pixel 7 Pro) AppleWebKit/537.36 (KHTML, like Gecko) " +
                    "Chrome/124.0.6367.82 Mobile Safari/537.36",
            "Mozilla/5.0 (Linux; Android 14; SM-S921B) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0.6367.82 " +
                    "Mobile Safari/537.36",
            "Mozilla/5.0 (Linux; Android 13; SM-A546B) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/123.0.6312.118 " +
                    "Mobile Safari/537.36",
            "Mozilla/5.0 (Linux; Android 13; Pixel 6a) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/123.0.6312.118 " +
                    "Mobile Safari/537.36",
            "Mozilla/5.0 (Linux; Android 12; moto g(60)) AppleWebKit/537.36 (KHTML, like Gecko) " +
                    "Chrome/122.0.6261.119 Mobile Safari/537.36",
            "Mozilla/5.0 (Linux; Android 12; Redmi Note 11) AppleWebKit/537.36 (KHTML, like Gecko) " +
                    "Chrome/122.0.6261.119 Mobile Safari/537.36",
    };

    private UserAgentDefaults() {
    }
}
