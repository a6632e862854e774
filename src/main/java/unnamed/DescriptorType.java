/*
 * Annotation with a required int level and a mode that defaults to zzah.DEFAULT; it has no
 * retention meta-annotation, so Java's default CLASS retention hides it from reflection at run
 * time.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

public @interface DescriptorType
{
    int level();

    zzah mode() default zzah.DEFAULT;
}
