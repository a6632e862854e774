/*
 * Single-method interface for anything that can hand out a Source.
 */
package unnamed;

public interface SourceProvider {
    Source getSource();
}
