package unnamed;

/**
 * Exposes a SectionIndex and maps a line of text to an int index.
 */
public interface IndexProvider {
    SectionIndex getIndex();
    int findIndex(String line);
}
