/*
 * Declares one int-in, int-out adjustment for each edge: bottom, left, right and top.
 */
package unnamed;

public interface IntAdjuster {
    int adjustBottom(int i);

    int adjustLeft(int i);

    int adjustRight(int i);

    int adjustTop(int i);
}
