/*
 * Menu button that shows the number of open tabs as its title and content description. The
 * constructor inflates menu_button_tabs_select into this frame and fetches a TabControl from the
 * app component. While the button is attached to a window, a forever-observer on the tab-count
 * state rewrites the title. The observer is removed again on detach.
 */
package com.evvitia.roboform.uielements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.evvitia.roboform.web.TabControl;

import unnamed.AppComponents2;
import unnamed.BindingInflater;
import unnamed.ImageButtonFrameBinding;
import unnamed.LayoutIds;
import unnamed.ViewDataBinding2;

public final class TabsSelectButton extends FrameLayout {

    public static final int $stable = 8;
    private ImageButtonFrameBinding binding;
    /**
     * Kept in one field so the same instance reaches both observeForever and removeObserver.
     */
    private final Observer<Integer> observer = count -> observer$lambda$0(this, count);
    public TabControl tabControl;

    public TabsSelectButton(Context context) {
        this(context, null, 0);
    }

    public TabsSelectButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabsSelectButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewDataBinding2 inflate = BindingInflater.inflate(LayoutInflater.from(context), LayoutIds.menu_button_tabs_select, this, true);
        this.binding = (ImageButtonFrameBinding) inflate;
        this.tabControl = AppComponents2.getComponent().getTabControlProvider().get();
    }

    /**
     * Static entry point that applies a count at once, without waiting for the observer.
     */
    public static void updateCount(TabsSelectButton tabsSelectButton, int i) {
        observer$lambda$0(tabsSelectButton, i);
    }

    private static final void observer$lambda$0(TabsSelectButton this$0, int i) {
        Integer k = Integer.valueOf(i);
        // Counts of zero or less are shown as 1. Example: 0 gives "1" and 5 gives "5".
        if (k.intValue() <= 0) {
            k = null;
        }
        String text = String.valueOf(k != null ? k.intValue() : 1);
        this$0.binding.imageButtonTitle.setText(text);
        // Both the frame and the inner image button carry the count as their description.
        this$0.setContentDescription(text);
        this$0.binding.imageButton.setContentDescription(text);
    }

    public final ImageButtonFrameBinding getBinding() {
        return this.binding;
    }

    public final TabControl getTabControl() {
        return this.tabControl;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reads getTabControl at attach time, so a TabControl set through setTabControl before
        // attaching is the one observed.
        getTabControl().getTabCountState().observeForever(this.observer);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The observer is removed from the current TabControl, so attach and detach pair up only
        // if it is not replaced in between.
        getTabControl().getTabCountState().removeObserver(this.observer);
    }

    public final void setTabControl(TabControl tabControl) {
        this.tabControl = tabControl;
    }

    public final void setTint(int color) {
        this.binding.imageButtonTitle.setTextColor(color);
        // The count text and the icon get the same color.
        this.binding.imageButton.setColorFilter(color);
    }
}
