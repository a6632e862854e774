package unnamed;

/** The page-translation languages as the page menu shows them: the source's and target's names and their summary. */
public final class TranslationLanguages {
    public final String sourceLanguage;
    public final String targetLanguage;
    public final String summary;

    public TranslationLanguages(String sourceLanguage, String targetLanguage, String summary) {
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.summary = summary;
    }
}
