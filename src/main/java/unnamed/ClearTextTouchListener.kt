package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

/**
 * Empties the field when a touch is lifted on its end compound drawable (the clear cross); other
 * touches go on to the field as usual.
 */
class ClearTextTouchListener(private val editText: EditText) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val drawable = editText.compoundDrawables[2] ?: return false
        if (event.action != MotionEvent.ACTION_UP) return false
        val crossStart = editText.width - editText.paddingRight - drawable.bounds.width()
        if (event.x >= crossStart) {
            editText.setText("")
            return true
        }
        return false
    }
}
