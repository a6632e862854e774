/*
 * Annotation carrying a model type, which defaults to DEFAULT, and a required int level.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_face_bundled.zzbl;

public @interface ModelOptions {

    zzbl getModelType() default zzbl.DEFAULT;

    int getLevel();
}
