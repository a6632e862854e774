package dev.tornelor.common.blur

import android.graphics.Color
import com.evvitia.roboform.biometric.common.blur.FastBlurConfigKt

/**
 * How FastBlur blurs a picture: the size of the result, the blur radius, the downsampling factor
 * and a colour painted over the picture's pixels (transparent: none).
 */
class FastBlurConfig @JvmOverloads constructor(
    val width: Int,
    val height: Int,
    val radius: Int = FastBlurConfigKt.DEFAULT_RADIUS,
    val sampling: Int = FastBlurConfigKt.DEFAULT_SAMPLING,
    val color: Int = Color.TRANSPARENT
)
