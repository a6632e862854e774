package unnamed

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.evvitia.lib_util.totp.TotpManager
import kotlin.jvm.internal.Ref

/**
 * Shared animation and theme utility helpers.
 */
object TotpAnimationUtils {
    /**
     * Create a ValueAnimator that drives the given progress bar for one OTP cycle.
     *
     * @param progressBar the bar to update
     * @param expirationSeconds total time-window in seconds
     * @param onAnimationEnd callback handed to the update listener
     * @return configured ValueAnimator (caller decides start/cancel)
     */
    @JvmStatic
    fun createTotpAnimator(
        progressBar: ProgressBar,
        expirationSeconds: Long,
        onAnimationEnd: () -> Unit
    ): ValueAnimator {
        // A non-positive window logs and returns an empty, unstarted animator, so callers can
        // still start or cancel it harmlessly.
        if (expirationSeconds <= 0) {
            LogHelper.logWithFlags(12, "TotpHelper", "TotpHelper::getAnimation counter <= 0 counter:$expirationSeconds")
            return ValueAnimator()
        }

        // The remaining time comes from the manager, so a missing instance fails here rather than
        // animating a wrong value.
        val manager = TotpManager.instance
        if (manager == null) {
            throw IllegalArgumentException("Context for initialization is NULL")
        }

        val millis = manager.getRemainingMillis(expirationSeconds)
        // Counts down from the time left to zero; e.g. 12000 ms left runs 12000..0.
        val animator = ValueAnimator.ofInt(millis, 0)
        if (millis >= 0) {
            animator.duration = millis.toLong()
        }
        // Bar max is the full window, e.g. 30 s gives 30000, so progress shows the fraction left.
        val totalDurationMillis = (expirationSeconds * 1000).toInt()
        progressBar.max = totalDurationMillis
        val fin = Ref.BooleanRef()
        val handler = AnimatorUpdateHandler(
            fin,
            totalDurationMillis,
            progressBar,
            onAnimationEnd
        )
        animator.addUpdateListener(handler)
        return animator
    }

    /**
     * Resolve a themed [Drawable] from an attribute resource.
     */
    @JvmStatic
    fun resolveThemeDrawable(context: Context, attrRes: Int): Drawable? {
        val typedValue = CommonUtils.createTypedValue(context)
        val resolved = context.theme.resolveAttribute(attrRes, typedValue, true)
        return if (resolved) ContextCompat.getDrawable(context, typedValue.resourceId) else null
    }
}
