/*
 * Bounding box for a scanned region in a bit matrix, built from four corner points. The first two
 * points give the left edge and the last two the right edge. A missing edge is filled in from the
 * other one at the matrix's left or right border, and the box's integer bounds are worked out from
 * the result.
 */
package unnamed;

import com.google.zxing.NotFoundException;

public final class DetectorPoints {
    public final BitMatrix bitMatrix;
    public final ResultPointer topLeft;
    public final ResultPointer topRight;
    public final ResultPointer bottomLeft;
    public final ResultPointer bottomRight;
    public final int minX;
    public final int maxX;
    public final int minY;
    public final int maxY;

    public DetectorPoints(BitMatrix bitMatrix, ResultPointer pointer, ResultPointer resultPointer, ResultPointer pointer3, ResultPointer resultPointer4) throws NotFoundException {
        boolean z = (pointer == null || resultPointer == null) ? false : true;
        boolean z2 = (pointer3 == null || resultPointer4 == null) ? false : true;
        // At least one complete pair is required. If both pairs have a null point, construction
        // fails with NotFoundException.
        if (!z && !z2) {
            throw NotFoundException.a();
        }
        // A missing left pair is placed at x = 0, and a missing right pair at x = width - 1, each
        // keeping the y values of the pair that is present. Example: width 100, left pair missing,
        // right pair (80,10) and (82,50): the left pair becomes (0,10) and (0,50).
        if (!z) {
            pointer = new ResultPointer(0.0f, pointer3.y);
            resultPointer = new ResultPointer(0.0f, resultPointer4.y);
        } else if (!z2) {
            pointer3 = new ResultPointer(bitMatrix.width - 1, pointer.y);
            resultPointer4 = new ResultPointer(bitMatrix.width - 1, resultPointer.y);
        }
        this.bitMatrix = bitMatrix;
        this.topLeft = pointer;
        this.topRight = resultPointer;
        this.bottomLeft = pointer3;
        this.bottomRight = resultPointer4;
        // The first point of each pair sets minY and the second sets maxY. The float-to-int casts
        // truncate. In the example above this gives minX 0, maxX 82, minY 10, maxY 50.
        this.minX = (int) Math.min(pointer.x, resultPointer.x);
        this.maxX = (int) Math.max(pointer3.x, resultPointer4.x);
        this.minY = (int) Math.min(pointer.y, pointer3.y);
        this.maxY = (int) Math.max(resultPointer.y, resultPointer4.y);
    }

    /**
     * The copy shares the same matrix and point objects as the source. Only the references are
     * copied.
     */
    public DetectorPoints(DetectorPoints detectorPoints) {
        this.bitMatrix = detectorPoints.bitMatrix;
        this.topLeft = detectorPoints.topLeft;
        this.topRight = detectorPoints.topRight;
        this.bottomLeft = detectorPoints.bottomLeft;
        this.bottomRight = detectorPoints.bottomRight;
        this.minX = detectorPoints.minX;
        this.maxX = detectorPoints.maxX;
        this.minY = detectorPoints.minY;
        this.maxY = detectorPoints.maxY;
    }
}
