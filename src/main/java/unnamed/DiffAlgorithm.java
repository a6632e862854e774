/*
 * Finds the runs of matching positions between a new list and an old list, comparing positions
 * with the callback's areContentsTheSame. A stack of rectangular ranges is worked through, and
 * each range is searched from both ends at once until a forward path and a backward path meet. The
 * snake found there splits the range into a part before it and a part after it, and both parts go
 * back on the stack. Ranges without a snake are parked in a pool and reused. The forward and
 * backward arrays are scratch space shared by all ranges and are handed to DiffResultComputer
 * together with the sorted diagonals.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public abstract class DiffAlgorithm {
    public static final SelectorComparator ORDER = new SelectorComparator(26);

    public static DiffResultComputer computeDiff(DiffCallback2 diffCallback2) {
        int newListSize = diffCallback2.getNewListSize();
        int oldListSize = diffCallback2.getOldListSize();
        ArrayList<DiffDiagonal> diagonals = new ArrayList<>();
        ArrayList<DiffRange> stack = new ArrayList<>();
        DiffRange initialRange = new DiffRange();
        initialRange.xStart = 0;
        initialRange.xEnd = newListSize;
        initialRange.yStart = 0;
        initialRange.yEnd = oldListSize;
        stack.add(initialRange);
        // Sized so that every diagonal k from -d to d, and its neighbours, fits once shifted by
        // mid; for sizes 3 and 4, max = (3+4+1)/2*2+1 = 9 and mid = 4, so k = -4 to 4 maps to
        // indexes 0 to 8.
        int max = (newListSize + oldListSize + 1) / 2 * 2 + 1;
        int[] forward = new int[max];
        int mid = max / 2;
        int[] backward = new int[max];
        // Holds ranges that produced no snake, so that the next left range can reuse one instead
        // of allocating.
        ArrayList<DiffRange> rangePool = new ArrayList<>();
        // The stack is last-in first-out, so the right part of a split is processed before its
        // left part.
        while (!stack.isEmpty()) {
            DiffRange range = stack.remove(stack.size() - 1);
            DiffSnake snake;
            // Searches forwards and backwards at once for the snake in the middle of the range.
            search: {
                // A range with an empty side has nothing to match, so it skips the search, ends
                // with a null snake and is recycled.
                if (range.xSize() >= 1 && range.ySize() >= 1) {
                    int xSize = range.xSize();
                    // Half the combined size, rounded up, is the most edit steps each direction
                    // needs before the paths meet; sizes 3 and 4 give 4.
                    int maxD = (range.ySize() + xSize + 1) / 2;
                    int xStart = range.xStart;
                    // Seeding the k = 1 slot makes the d = 0 pass start the forward path at xStart
                    // and the backward path at xEnd.
                    int center = 1 + mid;
                    forward[center] = xStart;
                    backward[center] = range.xEnd;
                    for (int d = 0; d < maxD; d++) {
                        // With an odd size difference the two paths can only meet during a forward
                        // pass, and with an even one only during a backward pass.
                        boolean checkInForward = Math.abs(range.xSize() - range.ySize()) % 2 == 1;
                        int delta = range.xSize() - range.ySize();
                        int minK = -d;
                        int k = minK;
                        while (true) {
                            if (k > d) {
                                snake = null;
                                break;
                            }
                            int startX;
                            int x;
                            // Move one x step from diagonal k-1 when k is the top diagonal or k-1
                            // reached further than k+1; otherwise come down from k+1 keeping x. At
                            // k = minK, k+1 is always used.
                            if (k != minK && (k == d || forward[k + 1 + mid] <= forward[k - 1 + mid])) {
                                startX = forward[k - 1 + mid];
                                x = startX + 1;
                            } else {
                                startX = forward[k + 1 + mid];
                                x = startX;
                            }
                            int yStart = range.yStart;
                            // The position on diagonal k follows from x; with xStart = 0, yStart =
                            // 0, k = 1 and x = 3, y = 3 - 0 + 0 - 1 = 2.
                            int y = x - range.xStart + yStart - k;
                            int startY;
                            // Coming down from k+1 means the point before the step is one y
                            // position back; at d = 0 there was no step.
                            if (d != 0 && x == startX) {
                                startY = y - 1;
                            } else {
                                startY = y;
                            }
                            // Follows equal positions diagonally as far as they go, then records
                            // how far diagonal k reached.
                            for (; x < range.xEnd && y < range.yEnd && diffCallback2.areContentsTheSame(x, y); x++, y++) {}
                            forward[k + mid] = x;
                            if (checkInForward) {
                                int backwardK = delta - k;
                                // The paths overlap when the matching backward diagonal was
                                // already explored in the previous round and has reached at or
                                // below x.
                                if (backwardK >= minK + 1 && backwardK <= d - 1 && backward[backwardK + mid] <= x) {
                                    snake = new DiffSnake();
                                    snake.startX = startX;
                                    snake.startY = startY;
                                    snake.endX = x;
                                    snake.endY = y;
                                    snake.reverse = false;
                                    break;
                                }
                            }
                            k += 2;
                        }
                        if (snake != null) {
                            break search;
                        }
                        boolean checkInBackward = (range.xSize() - range.ySize()) % 2 == 0;
                        int backwardDelta = range.xSize() - range.ySize();
                        int backK = minK;
                        while (true) {
                            if (backK > d) {
                                snake = null;
                                break;
                            }
                            int startX;
                            int x;
                            // Mirrors the forward choice: move one x step back from backK-1 or
                            // keep x from backK+1, depending on which backward path reached less
                            // far.
                            if (backK != minK && (backK == d || backward[backK + 1 + mid] >= backward[backK - 1 + mid])) {
                                startX = backward[backK - 1 + mid];
                                x = startX - 1;
                            } else {
                                startX = backward[backK + 1 + mid];
                                x = startX;
                            }
                            // Measures from the bottom-right corner: backK = 0 at x = xEnd gives y
                            // = yEnd.
                            int y = range.yEnd - (range.xEnd - x - backK);
                            int startY = d != 0 && x == startX ? y + 1 : y;
                            // Compares the positions just before (x, y), because a backward path
                            // ends on an exclusive boundary.
                            for (; x > range.xStart && y > range.yStart && diffCallback2.areContentsTheSame(x - 1, y - 1); x--, y--) {}
                            backward[backK + mid] = x;
                            if (checkInBackward) {
                                int forwardK = backwardDelta - backK;
                                // A backward meeting records the point it slid back to as the
                                // snake start and its step origin as the snake end.
                                if (forwardK >= minK && forwardK <= d && forward[forwardK + mid] >= x) {
                                    snake = new DiffSnake();
                                    snake.startX = x;
                                    snake.startY = y;
                                    snake.endX = startX;
                                    snake.endY = startY;
                                    snake.reverse = true;
                                    break;
                                }
                            }
                            backK += 2;
                        }
                        if (snake != null) {
                            break search;
                        }
                    }
                }
                // Reached when the range has an empty side or when no paths met within maxD
                // rounds.
                snake = null;
            }
            if (snake != null) {
                // Only snakes whose diagonalSize() is positive add a diagonal.
                if (snake.diagonalSize() > 0) {
                    int endY = snake.endY;
                    int startY = snake.startY;
                    int yDiff = endY - startY;
                    int endX = snake.endX;
                    int startX = snake.startX;
                    int xDiff = endX - startX;
                    // Unequal spans mean the snake holds one insert or delete step besides its
                    // matches; a reversed snake has it at the end, otherwise the diagonal skips
                    // one y (yDiff > xDiff) or one x first. Equal spans mean matches only, of
                    // length xDiff.
                    diagonals.add(yDiff != xDiff
                            ? snake.reverse ? new DiffDiagonal(startX, startY, snake.diagonalSize())
                                    : yDiff > xDiff ? new DiffDiagonal(startX, startY + 1, snake.diagonalSize())
                                    : new DiffDiagonal(startX + 1, startY, snake.diagonalSize())
                            : new DiffDiagonal(startX, startY, xDiff));
                }
                DiffRange left;
                if (rangePool.isEmpty()) {
                    left = new DiffRange();
                } else {
                    left = rangePool.remove(rangePool.size() - 1);
                }
                left.xStart = range.xStart;
                left.yStart = range.yStart;
                // The left part runs from the range start to the snake start, and the snake itself
                // is excluded.
                left.xEnd = snake.startX;
                left.yEnd = snake.startY;
                stack.add(left);
                range.xEnd = range.xEnd;
                range.yEnd = range.yEnd;
                // The popped range object is reused as the right part, from the snake end to the
                // original range end.
                range.xStart = snake.endX;
                range.yStart = snake.endY;
                stack.add(range);
            } else {
                // A range with no snake adds nothing and is kept for reuse.
                rangePool.add(range);
            }
        }
        // Diagonals are found in search order, not by position, so they are sorted with ORDER
        // before the result is built.
        Collections.sort(diagonals, ORDER);
        // The scratch arrays are passed on as they are after the last range.
        return new DiffResultComputer(diffCallback2, diagonals, forward, backward);
    }

    public static final boolean pointerIdEquals(long value, long other) {
        return value == other;
    }

    public static String pointerIdToString(long value) {
        // For example, 7 gives "PointerId(value=7)".
        return "PointerId(value=" + value + ")";
    }
}
