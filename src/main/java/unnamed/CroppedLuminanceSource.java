/*
 * Exposes a rectangular crop of a row-major byte image, with one byte per pixel and dataWidth
 * bytes per row, without copying the data up front. getMatrix and getRow copy bytes out of the
 * crop on demand. invert rotates the whole image a quarter turn counterclockwise and returns a new
 * source whose crop covers the same pixels.
 */
package unnamed;

public class CroppedLuminanceSource extends SpanSolver {
    public final byte[] data;
    public final int dataWidth;
    public final int dataHeight;
    public final int left;
    public final int top;

    public CroppedLuminanceSource(byte[] data, int dataWidth, int dataHeight, int left, int top, int width, int height) {
        super(width, height, 0, (byte) 0);
        // Only the right and bottom edges of the crop are checked against the data size.
        if (width + left > dataWidth || height + top > dataHeight) {
            ThrowHelpers2.throwIllegalArgument("Crop rectangle does not fit within image data.");
            throw null;
        }
        this.data = data;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;
    }

    @Override // unnamed.SpanSolver
    public final byte[] getMatrix() {
        byte[] data = this.data;
        int width = this.width;
        int height = this.height;
        int dataWidth = this.dataWidth;
        // A crop covering the whole image returns the backing array itself, so writes to the
        // result change this source.
        if (width == dataWidth && height == this.dataHeight) {
            return data;
        }
        int area = width * height;
        byte[] matrix = new byte[area];
        // Index of the crop's top-left byte; for top 2, left 1 and dataWidth 10 it is 21.
        int inputOffset = (this.top * dataWidth) + this.left;
        // A full-width crop has contiguous rows, so a single copy of width*height bytes is enough.
        if (width == dataWidth) {
            System.arraycopy(data, inputOffset, matrix, 0, area);
            return matrix;
        }
        for (int y = 0; y < height; y++) {
            System.arraycopy(data, inputOffset, matrix, y * width, width);
            inputOffset += dataWidth;
        }
        return matrix;
    }

    @Override // unnamed.SpanSolver
    public final byte[] getRow(int y, byte[] row) {
        if (y >= 0 && y < this.height) {
            int width = this.width;
            // A caller's buffer is reused when it is long enough, and any bytes past width are
            // left as they were.
            if (row == null || row.length < width) {
                row = new byte[width];
            }
            System.arraycopy(this.data, ((y + this.top) * this.dataWidth) + this.left, row, 0, width);
            return row;
        }
        ThrowHelpers2.throwIllegalArgument(HashUtils2.concat("Requested row is outside the image: ", y));
        return null;
    }

    @Override // unnamed.SpanSolver
    public final boolean isCropSupported() {
        return true;
    }

    @Override // unnamed.SpanSolver
    public final SpanSolver invert() {
        int dataHeight;
        int dataWidth;
        byte[] data = this.data;
        byte[] rotated = new byte[data.length];
        int y = 0;
        while (true) {
            dataHeight = this.dataHeight;
            if (y >= dataHeight) {
                break;
            }
            for (int x = 0; x < (dataWidth = this.dataWidth); x++) {
                // Pixel (x, y) moves to row dataWidth-1-x, column y of an image dataHeight wide.
                // With dataWidth 3 and dataHeight 2, pixel (0, 0) lands at index 4, which is row
                // 2, column 0.
                rotated[(((dataWidth - x) - 1) * dataHeight) + y] = data[(y * dataWidth) + x];
            }
            y++;
        }
        // Width and height swap. The new left is the old top, and the new top is the distance from
        // the crop's right edge to the image's right edge.
        return new CroppedLuminanceSource(rotated, dataHeight, this.dataWidth, this.top, this.dataWidth - (this.left + this.width), this.height, this.width);
    }

    /**
     * The crop equals the whole image, so there is no bounds check and getMatrix hands back data
     * directly.
     */
    public CroppedLuminanceSource(int dataWidth, int dataHeight, byte[] data) {
        super(dataWidth, dataHeight, 0, (byte) 0);
        this.data = data;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = 0;
        this.top = 0;
    }
}
