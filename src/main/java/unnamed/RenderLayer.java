/*
 * Interface listing what a drawing layer provides: setters and getters for alpha, rotations,
 * translations, scale, shadow colors, matrix and color filter. It also declares outline, pivot and
 * texture setters, recording calls, and discard, reset and release.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Outline;

import androidx.compose.ui.unit.LayoutDirection;

public interface RenderLayer {
    void setAlpha(float alpha);

    void setCameraDistance(float distance);

    void setRotationX(float rotation);

    void setRotationY(float rotation);

    void setRotationZ(float rotation);

    void setElevation(float elevation);

    void setClip(boolean clip);

    void setBlendMode(int mode);

    void setColorFilterMode(int mode);

    void setTranslationX(long translation);

    void setTranslationY(long translation);

    void setPosition(int x, long size, int y);

    long getFrame();

    /**
     * The default reports true, so implementations override it only to report false.
     */
    default boolean isEnabled() {
        return true;
    }

    float getAlphaValue();

    float getRotationX();

    float getRotationY();

    float getRotationZ();

    float getTranslationX();

    float getTranslationY();

    long getSize();

    float getCenterX();

    float getCenterY();

    int getAmbientShadowColor();

    int getSpotShadowColor();

    Matrix getMatrix();

    ke0 getColorFilter();

    float getScaleX();

    float getScaleY();

    void setPivot(long pivot);

    void finish();

    void recordStart();

    void setOutline(Outline outline, long size);

    void setTextureCoords(aq0 target);

    void endRecord();

    void reset();

    void discard();

    void release();

    void record(at1 density, LayoutDirection layoutDirection, androidx.compose.ui.graphics.layer.a layer,
            kotlin.jvm.functions.Function1 block);

    /**
     * As an interface field this is implicitly public, static and final.
     */
    fua DEFAULT_TYPE = fua.Y;
}
