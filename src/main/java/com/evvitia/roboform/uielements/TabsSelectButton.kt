/*
 * A frame layout that inflates the tab-choice button layout and gets a TabControl by injection. It
 * shows the tab count that TabControl publishes. The subscription is made when the view is
 * attached to a window and released on detach, so the count label is only updated while the view
 * is in a window. Stream errors are logged to Crashlytics rather than thrown. Clicks and tint are
 * passed to the inner image button and count text.
 */
package com.evvitia.roboform.uielements

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageButton
import com.crashlytics.android.Crashlytics
import com.evvitia.roboform.R
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.util.rx.background
import com.evvitia.roboform.util.rx.unsubscribeIfActive
import com.evvitia.roboform.web.TabControl
import rx.Subscription
import javax.inject.Inject

class TabsSelectButton
@JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    @Inject
    lateinit var tabControl: TabControl

    // Holds the live count subscription between attach and detach. It stays null until the first
    // attach.
    private var subscription: Subscription? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.menu_button_tabs_select, this, true)
        // Injection runs during construction, so tabControl is set before onAttachedToWindow reads
        // it. A lateinit read before injection would throw.
        ComponentHolder.getComponent(context).inject(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        subscription = tabControl
                .tabsCountPublisher.background().subscribe({
            // Each emitted count replaces the label text, for example 3 becomes "3".
            findViewById<TextView>(R.id.tabCountText).text = it.toString()
        }, {
            Crashlytics.logException(it)
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        subscription.unsubscribeIfActive()
    }

    // The Kotlin lambda is wrapped and attached to the inner image button, not to this layout.
    fun setOnClickListener(callback: () -> Unit) {
        findViewById<AppCompatImageButton>(R.id.btnTabChoice)
                .setOnClickListener { callback.invoke() }
    }

    // The same color is applied to the count text and as a color filter on the image, so both stay
    // matched.
    fun setTint(@ColorInt color: Int) {
        findViewById<TextView>(R.id.tabCountText).setTextColor(color)
        findViewById<AppCompatImageButton>(R.id.btnTabChoice).setColorFilter(color)
    }
}
