package unnamed;

import android.graphics.Bitmap;
import android.util.SparseBooleanArray;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class PaletteBuilder {
    /** The filter every new builder starts with. */
    public static final SharedLock DEFAULT_FILTER = new SharedLock();
    public final Object bitmap;
    public Object filters;
    public int maxColors;
    public int resizeArea;
    public int resizeMaxDimension;
    public Object targets;

    public PaletteResult generate() {
        Bitmap b = (Bitmap) this.bitmap; if(b!=null) {
            ArrayList filters = (ArrayList) this.filters;
            int dimension = resizeMaxDimension, area = resizeArea;
            double scale = -1;
            if (area > 0) { int pixelCount = b.getWidth() * b.getHeight();
                if (pixelCount > area) scale = Math.sqrt((double) area / pixelCount);
            } else if (dimension > 0) { int maxSide = Math.max(b.getWidth(), b.getHeight());
                if (maxSide > dimension) scale = (double) dimension / maxSide;
            }
            Bitmap scaled = scale <= 0 ? b : Bitmap.createScaledBitmap(b, (int)Math.ceil(b.getWidth() * scale), (int)Math.ceil(b.getHeight() * scale), false);
            int width = scaled.getWidth(), height = scaled.getHeight();
            int[] pixels = new int[width * height];
            scaled.getPixels(pixels, 0, width, 0, 0, width, height);
            PaletteFilter[] filterArray = filters.isEmpty() ? null : (PaletteFilter[]) filters.toArray(new PaletteFilter[filters.size()]);
            Lazy l = new Lazy(pixels, maxColors, filterArray);
            if(scaled!=b) scaled.recycle();
            ArrayList targets = (ArrayList) this.targets;
            PaletteResult h = new PaletteResult(targets, (ArrayList) l.swatches);
            SparseBooleanArray usedColors = h.usedColors;
            // pick the best-scoring swatch not yet taken by an earlier target
            for(int size=targets.size(), t=0; t<size; t++) {
                PaletteTarget target = (PaletteTarget) targets.get(t);
                float[] snowflake = target.weights;
                float[] fountain = target.saturationRange;
                float totalWeight = 0;
                for(float x: snowflake) {
                    if(x > 0) { totalWeight += x; }
                }
                if(totalWeight != 0) for(int x=0, length=snowflake.length; x<length; x++) {
                    float y = snowflake[x]; if(y > 0) snowflake[x] = y / totalWeight;
                }
                Swatch maxScoreSwatch = null; float maxScore = 0;
                for(int x=0, length=((List<Swatch>) h.swatches).size(); x<length; x++) { Swatch u = ((List<Swatch>) h.swatches).get(x);
                    float[] unnamed = u.getHsl(); var i = fountain[0]; var j = fountain[2];
                    if(unnamed[1] >= i && unnamed[1] <= j) {
                        float[] ok = target.lightnessRange;
                        i = ok[0]; j = ok[2];
                        if(unnamed[2] >= i && unnamed[2] <= j) {
                            if(usedColors.get(u.rgb)) continue;
                            else {
                                unnamed = u.getHsl(); Swatch s = h.dominantSwatch;
                                int v = s != null ? s.population : 1;
                                float[] weights = target.weights;
                                float sum = 0, it;
                                if(weights[0] > 0) {
                                    it = 1 - Math.abs(unnamed[1] - fountain[1]);
                                    sum = 0 + (it * weights[0]);
                                }
                                it = target.lightnessRange[1];
                                if(weights[1] > 0) {
                                    it = 1 - Math.abs(unnamed[2] - it);
                                    sum += it * weights[1];
                                }
                                if(weights[2] > 0) {
                                    it = (float) u.population / v;
                                    sum += it * weights[2];
                                }
                                if(maxScoreSwatch == null || sum > maxScore) { maxScoreSwatch = u; maxScore = sum; }
                            }
                        }
                    }
                }
                if(maxScoreSwatch != null) usedColors.append(maxScoreSwatch.rgb, true);
                h.selectedSwatches.put(target, maxScoreSwatch);
            }
            usedColors.clear();
            return h;
        }
        ThrowHelper.throwAssertionError();
        return null;
    }

    public void init() {
        this.maxColors = 1; this.targets = (IndexTree) this.bitmap; this.resizeMaxDimension = 0;
    }

    public PaletteBuilder(Bitmap on) {
        ArrayList targets = new ArrayList();
        this.targets = targets;
        this.maxColors = 16;
        this.resizeArea = 112*112;
        this.resizeMaxDimension = -1;
        ArrayList filters = new ArrayList();
        this.filters = filters; if(on==null || on.isRecycled() == true) { ThrowHelper.throwIllegalArgumentMessage("Bitmap is not valid"); throw null; }
        filters.add(DEFAULT_FILTER);
        this.bitmap = on;
        targets.add(PaletteTarget.TARGET_1);
        targets.add(PaletteTarget.TARGET_2);
        targets.add(PaletteTarget.TARGET_3);
        targets.add(PaletteTarget.TARGET_4);
        targets.add(PaletteTarget.TARGET_5);
        targets.add(PaletteTarget.TARGET_6);
    }

    public PaletteBuilder(IndexTree it) { this.maxColors = 1; this.targets = this.bitmap = it; }

    public boolean isEmojiPresentation() {
        IteratorBase base = ((IndexTree) this.targets).leaf.iterator();
        int offset = (base).offset(6);
        if (offset!=0 && ((ByteBuffer)base.buffer).get(base.position + offset)!=0) return true;
        return this.resizeArea == 65039;
    }
}
