/*
 * Callback that receives two Bitmap objects together in one call.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapPairListener {
    void onBitmapPair(Bitmap bitmap, Bitmap bitmapReflected);
}
