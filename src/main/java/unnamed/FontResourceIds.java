/*
 * Holds integer resource identifiers for font, font-provider and a few other attributes as static
 * fields, so code can refer to them by name. The class is abstract and has no methods; each field
 * is a plain literal with no logic around it.
 */
package unnamed;

public abstract class FontResourceIds {
    public static int alpha = 2130968631;

    public static int font = 2130969237;

    public static int fontProviderAuthority = 2130969239;

    public static int fontProviderCerts = 2130969240;

    public static int fontProviderFallbackQuery = 2130969241;

    public static int fontProviderFetchStrategy = 2130969242;

    public static int fontProviderFetchTimeout = 2130969243;

    public static int fontProviderPackage = 2130969244;

    public static int fontProviderQuery = 2130969245;

    public static int fontProviderSystemFontFamily = 2130969246;

    public static int fontStyle = 2130969247;

    public static int fontVariationSettings = 2130969248;

    public static int fontWeight = 2130969249;

    public static int lStar = 2130969423;

    public static int nestedScrollViewStyle = 2130969709;

    public static int queryPatterns = 2130969841;

    public static int shortcutMatchRequired = 2130969924;

    public static int ttcIndex = 2130970249;
}
