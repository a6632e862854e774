package unnamed;

/**
 * Maps character offsets between original text and its transformed form, both ways.
 */
public interface PositionMapping {
    int toTransformed(int offset);

    int toOriginal(int offset);
}
