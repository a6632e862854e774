/*
 * Turns one SourceItem into one MappedItem through apply.
 */
package unnamed;

public interface Mapper {
    MappedItem apply(SourceItem source);
}
