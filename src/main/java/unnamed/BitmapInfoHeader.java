/*
 * Mutable holder for the fields of a bitmap info header, with a copy constructor and a one-line
 * text form for debugging.
 */
package unnamed;

import java.util.Locale;

public final class BitmapInfoHeader {
    public int colorsImportant;
    public int colorsUsed;
    public int compression;
    public int height;
    public int imageSize;
    public int numColors;
    public int headerSize;
    public int width;
    public int xPixelsPerMeter;
    public int yPixelsPerMeter;
    public short bitCount;
    public short planes;

    public BitmapInfoHeader() {
    }

    /**
     * Copies every field from the given header. All fields are primitives, so later changes to
     * either object leave the other unchanged.
     */
    public BitmapInfoHeader(BitmapInfoHeader bitmapInfoHeader) {
        colorsImportant = bitmapInfoHeader.colorsImportant;
        colorsUsed = bitmapInfoHeader.colorsUsed;
        compression = bitmapInfoHeader.compression;
        height = bitmapInfoHeader.height;
        width = bitmapInfoHeader.width;
        imageSize = bitmapInfoHeader.imageSize;
        numColors = bitmapInfoHeader.numColors;
        headerSize = bitmapInfoHeader.headerSize;
        xPixelsPerMeter = bitmapInfoHeader.xPixelsPerMeter;
        yPixelsPerMeter = bitmapInfoHeader.yPixelsPerMeter;
        bitCount = bitmapInfoHeader.bitCount;
        planes = bitmapInfoHeader.planes;
    }

    /**
     * Copies each field into a local and then builds one string in a single StringBuilder,
     * labelling each value. The order is header size, width, height, planes, bitCount, numColors,
     * compression, image size, x and y pixels per meter, colors used and colors important.
     */
    public String toString() {
        Locale locale = Locale.US;
        int i = headerSize;
        int w = width;
        int h = height;
        short p = planes;
        short b = bitCount;
        int n = numColors;
        int m = compression;
        int imageSize = this.imageSize;
        int xPixels = xPixelsPerMeter;
        int yPixels = yPixelsPerMeter;
        int colorsUsed = this.colorsUsed;
        int colorsImportant = this.colorsImportant;
        StringBuilder sb = new StringBuilder();
        sb.append("iSize=");
        sb.append(i);
        sb.append("width=");
        sb.append(w);
        sb.append(",height=");
        // Each call passes a value, its label, the next value and the label that follows. The
        // label for the next field therefore travels with the current pair, and the chain stays in
        // field order.
        HashUtils2.appendFields(sb, h, ",splanes=", p, ",bitCount=");
        HashUtils2.appendFields(sb, b, ",numColors=", n, ",iCompression=");
        HashUtils2.appendFields(sb, m, ",iImageSize=", imageSize, ",iXpixelsPerM=");
        HashUtils2.appendFields(sb, xPixels, ",iYpixelsPerM=", yPixels, ",iColorsUsed=");
        sb.append(colorsUsed);
        sb.append(",iColorsImportant=");
        sb.append(colorsImportant);
        return sb.toString();
    }
}
