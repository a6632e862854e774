package unnamed;

/**
 * Stand-in for the app's token helper behind FormFiller's two lazy scripts (FormFillerScripts):
 * the helper and the values it works on (FormFiller.fillerStringU..X, never assigned in the
 * tree) are not in the sources, and the code's hidden strings stay undecoded. It decodes and
 * loads nothing: a token is the text it is made from, so with no site data the content script
 * is empty.
 */
public final class NativeTokens {

    /** Fetches nothing: no site data is in the tree. */
    public void downloadSiteData() {
    }

    public static String tokenFor(String value) {
        return value;
    }

    public static String constantToken(String name) {
        return name;
    }
}
