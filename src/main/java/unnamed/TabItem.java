package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab model. Parent and view may be unset until the tab is attached.
 */
public final class TabItem {
    public TabLayout parent;
    public TabLayout.TabView view;
    public Drawable icon;
    public CharSequence text;
    public View customView;
    public int position;

    /**
     * Only an attached tab can be selected; otherwise fail() reports the detached state.
     */
    public final void select() {
        TabLayout tabLayout = this.parent;
        if (tabLayout != null) {
            // The layout's own tab at this item's position is the one selected.
            tabLayout.selectTab(tabLayout.getTabAt(this.position), true);
        } else {
            ThrowHelpers2.throwIllegalArgument("Tab not attached to a TabLayout");
        }
    }

    public final void setText(CharSequence charSequence) {
        // The first check always passes, so any non-empty text becomes the content description of an attached view.
        if (TextUtils.isEmpty(null) && !TextUtils.isEmpty(charSequence) && this.view != null) {
            this.view.setContentDescription(charSequence);
        }
        this.text = charSequence;
        TabLayout.TabView tabView = this.view;
        // The tab's view redraws only if one is attached.
        if (tabView != null) {
            tabView.invalidate();
        }
    }
}
