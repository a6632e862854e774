/*
 * Sets the decoder's allocator once the image header is decoded; the kind field picks a branch,
 * but all three branches do the same thing.
 */
package unnamed;

import android.graphics.ImageDecoder;

public final class ImageDecoderListener implements ImageDecoder.OnHeaderDecodedListener {
    public final int kind;

    public ImageDecoderListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        switch (this.kind) {
            case 0:
                // getClass on each argument throws NullPointerException when it is null, before
                // the allocator value 1 is set.
                imageDecoder.getClass();
                imageInfo.getClass();
                source.getClass();
                imageDecoder.setAllocator(1);
                break;
            case 1:
                imageDecoder.getClass();
                imageInfo.getClass();
                source.getClass();
                imageDecoder.setAllocator(1);
                break;
            default:
                imageDecoder.getClass();
                imageInfo.getClass();
                source.getClass();
                imageDecoder.setAllocator(1);
                break;
        }
    }
}
