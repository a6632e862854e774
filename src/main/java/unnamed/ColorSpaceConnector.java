/*
 * Converts packed colors between two color spaces in three steps. It decodes each channel to
 * linear values with the source's transfer function, mixes them with one precomputed 3x3 matrix,
 * then encodes with the destination's function. The constructor builds that matrix once. When the
 * white points match, it combines the two spaces' matrices directly. Otherwise each side whose
 * white point is not D50 is first adapted to the literal XYZ white, using the adaptation matrix
 * held by TranslatableCanvas.bradfordHolder.
 */
package unnamed;

public final class ColorSpaceConnector extends BaseColorConnector {
    public final androidx.compose.ui.graphics.colorspace.a source;
    public final androidx.compose.ui.graphics.colorspace.a destination;
    public final float[] transform;

    public ColorSpaceConnector(androidx.compose.ui.graphics.colorspace.a source,
            androidx.compose.ui.graphics.colorspace.a destination) {
        super(destination, source, destination, null);
        this.source = source;
        this.destination = destination;
        float[] bradfordHolder = (float[]) TranslatableCanvas.bradfordHolder.value;
        float[] bradford = bradfordHolder;
        ReferenceWhite sourceWhitePoint = source.d;
        float[] sourceTransform = source.i;
        ReferenceWhite destinationWhitePoint = destination.d;
        float[] destinationTransform = destination.j;
        float[] resultTransform;
        // Matching white points need no adaptation, so the result is just destination.j times
        // source.i.
        if (ColorMath.compare(sourceWhitePoint, destinationWhitePoint)) {
            resultTransform = ColorMath.multiply3x3(destinationTransform, sourceTransform);
        }
        else {
            float[] xyz1 = sourceWhitePoint.toXyz();
            float[] xyz2 = destinationWhitePoint.toXyz();
            // Both start as the unadapted matrices and are replaced only for a side that needs
            // adaptation.
            float[] sourceTransformToWhite = sourceTransform;
            float[] destinationInverse = destinationTransform;
            // White points differ: adapt each side to D50 unless it already is D50
            if (!ColorMath.compare(sourceWhitePoint, WhitePointHolder.D50)) {
                float[] adaptationVector = ColorMath.chromaticAdaptation(bradford, xyz1, new float[]{0.964212F, 1.0F, 0.825188F});
                sourceTransformToWhite = ColorMath.multiply3x3(adaptationVector, sourceTransform);
            }
            if (!ColorMath.compare(destinationWhitePoint, WhitePointHolder.D50)) {
                float[] adaptationVector = ColorMath.chromaticAdaptation(bradford, xyz2, new float[]{0.964212F, 1.0F, 0.825188F});
                // The destination side adapts destination.i, not j, and then inverts the result,
                // so the final product maps into the destination.
                float[] destinationToWhite = ColorMath.multiply3x3(adaptationVector, destination.i);
                destinationInverse = ColorMath.inverse3x3(destinationToWhite);
            }
            // Combines both sides into the single matrix that transformColor applies to every
            // color.
            resultTransform = ColorMath.multiply3x3(destinationInverse, sourceTransformToWhite);
        }
        transform = resultTransform;
    }

    @Override
    public long transformColor(long sourceColor) {
        float r = PackedColor.getRed(sourceColor);
        float g = PackedColor.getGreen(sourceColor);
        float b = PackedColor.getBlue(sourceColor);
        // Alpha passes through untouched; only the three color channels are linearized, mixed and
        // re-encoded.
        float a = PackedColor.getAlpha(sourceColor);
        TransferFunction sourceEotf = source.p;
        float linearR = (float) sourceEotf.apply(r);
        float linearG = (float) sourceEotf.apply(g);
        float linearB = (float) sourceEotf.apply(b);
        float[] transform = this.transform;
        // The matrix is column-major: element row + 3*column, so red uses indices 0, 3 and 6.
        // Example: the identity {1,0,0,0,1,0,0,0,1} leaves linear (0.2, 0.5, 0.8) unchanged.
        float transformedR = (transform[0] * linearR) + (transform[3] * linearG) + (transform[6] * linearB);
        float transformedG = (transform[1] * linearR) + (transform[4] * linearG) + (transform[7] * linearB);
        float transformedB = (transform[2] * linearR) + (transform[5] * linearG) + (transform[8] * linearB);
        androidx.compose.ui.graphics.colorspace.a destinationSpace = destination;
        // Each mixed linear channel is encoded with the destination's function m, then packed with
        // the original alpha in the destination space.
        float destR = (float) destinationSpace.m.apply(transformedR);
        float destG = (float) destinationSpace.m.apply(transformedG);
        float destB = (float) destinationSpace.m.apply(transformedB);
        return ColorSpaceUtils2.createColor(destR, destG, destB, a, destinationSpace);
    }
}
