package unnamed;

/** A page-translation language: its tag ("auto" for automatic detection) and the name shown for it. */
public final class LanguageOption {
    public final String code;
    public final String displayName;

    public LanguageOption(String code, String displayName) {
        this.code = code;
        this.displayName = displayName;
    }

    @Override
    public String toString() {
        return displayName;
    }
}
