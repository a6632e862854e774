/*
 * TabBar keeps one TabView per open Tab inside a TabScrollView and tracks them in a Tab-to-view
 * map. The constructor injects TabControl, turns two theme colors into the selected and unselected
 * backgrounds, builds views for the tabs TabControl already holds, and records the bar's height
 * after the first layout. Clicking a tab view switches tabs through the browser, while clicking
 * the tab already selected only shows quick controls, and only when they are enabled. Additions
 * and removals are animated, and a view being removed leaves the scroll view and the map only when
 * its animation ends.
 */
package com.evvitia.roboform.web;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitia.lib_util.R;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.dagger.ComponentHolder;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * The bar that shows the open tabs
 * in the UI.
 */
@SuppressLint("NewApi")
public class TabBar extends LinearLayout implements View.OnClickListener {

    /**
     * A View representing a particular tab.
     */
    class TabView extends LinearLayout implements OnClickListener {

        ImageView iconView;
        TextView titleView;
        ImageView closeButton;
        ImageView iconOverlay;
        int[] location = new int[2];
        Tab tab;
        View leftDivider;
        View rightDivider;
        /**
         * Mirrors the state last passed to setActivated; it controls which of the icon and the
         * close button is visible.
         */
        boolean activated;
        /**
         * Becomes true only when progress is below 100 and the view has a window token; progress
         * of 100 or more clears it.
         */
        boolean loading;

        public TabView(Context context, Tab tab) {
            super(context, null);
            Tracer.traceEnter();
            this.tab = tab;

            // Inflates with the enclosing bar's browser, not the passed context, so the bar's
            // browser field must be set before any TabView is built; the TabBar constructor sets
            // it before calling setTabs.
            LayoutInflater.from(browser).inflate(R.layout.custom_quick_controls_title, this);
            titleView = (TextView) findViewById(R.id.title);
            iconView = (ImageView) findViewById(R.id.favicon);
            iconOverlay = (ImageView) findViewById(R.id.favicon_overlay);
            closeButton = (ImageView) findViewById(R.id.close_btn);
            // A tap on the close button is handled here, while a tap on the rest of the view goes
            // to TabBar, which createTabView registers as its click listener.
            closeButton.setOnClickListener(this);

            leftDivider = findViewById(R.id.left_divider);
            rightDivider = findViewById(R.id.right_divider);

            activated = false;
            loading = false;

            refreshContent();

            applyFullLayout();
        }

        @Override
        public void onClick(View view) {
            Tracer.traceEnter();
            if (view == closeButton) {
                closeTab();
            }
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            // Applies the MATCH_PARENT params again each time the view is attached, so they still
            // hold after the scroll view adds it.
            applyFullLayout();
        }

        void refreshContent() {
            Tracer.traceEnter();
            String title = tab.getTitle();
            // A tab with no title yet shows its URL instead.
            if (title == null) {
                title = tab.getUrl();
            }
            setTitle(title);
            setLoadingProgress(tab.getProgress());
            onTabUpdated();
        }

        private void onTabUpdated() {
            Tracer.traceEnter();
        }

        @Override
        public void setActivated(boolean activated) {
            Tracer.traceEnter();
            this.activated = activated;
            // The selected tab shows its close button and hides its favicon, and an unselected tab
            // does the reverse, so only the selected tab can be closed from the bar.
            closeButton.setVisibility(this.activated ? View.VISIBLE : View.GONE);
            iconView.setVisibility(this.activated ? View.GONE : View.VISIBLE);
            titleView.setTextAppearance(browser, this.activated? R.style.TitleBar_PageTitle_Selected : R.style.TitleBar_PageTitle_Unselected);
            setBackgroundDrawable(this.activated? primaryColorDrawable : primaryDarkColorDrawable);

            setHorizontalFadingEdgeEnabled(!this.activated);

            super.setActivated(activated);
            applyFullLayout();
            setFocusable(!activated);
            postInvalidate();
        }

        public void applyFullLayout() {
            Tracer.traceEnter();
            setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        void setTitle(String title) {
            Tracer.traceEnter();
            titleView.setText(title);
        }

        void setIcon(Drawable icon) {
            Tracer.traceEnter();
            iconView.setImageDrawable(icon);
        }

        void setLoadingProgress(int progress) {
            Tracer.traceEnter();
            if (progress >= 100) {
                loading = false;
            } else if (!loading && (getWindowToken() != null)) {
                loading = true;
            }
        }

        private void closeTab() {
            Tracer.traceEnter();
            // Skips a tab whose close is already under way, so repeated taps do not close it
            // twice.
            if (!tab.isCloseRequested()) {
                browser.onTabClosed(tab, false);
            }
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            WebTitle title = browser.getWebTitle();
            title.onTabBarTouched();

            // The touch is only observed: the web title is told about every touch that passes
            // through, and the super result keeps children receiving events.
            return super.onInterceptTouchEvent(event);
        }
    }

    private WebBrowser browser;

    @Inject
    TabControl tabControl;
    private TabScrollView scrollView;
    private boolean useQuickControls;
    private Drawable primaryColorDrawable;
    private Drawable primaryDarkColorDrawable;
    /**
     * An entry is added in createTabView, before the view is in the scroll view, and removed in
     * removeTab or when the removal animation ends.
     */
    private Map<Tab, TabView> tabViews;
    /**
     * Stays 0 until the first global layout pass has run.
     */
    private int actualHeight;

    public TabBar(WebBrowser browser) {
        super(browser);
        Tracer.traceEnter();
        this.browser = browser;
        ComponentHolder.getVoidComponents().inject(this);
        Resources resources = browser.getResources();
        TypedValue themeColor = new TypedValue();
        Resources.Theme theme = browser.getTheme();
        theme.resolveAttribute(R.attr.colorPrimary, themeColor, true);
        // Uses resourceId, so the theme attribute must point to a color resource; the same
        // TypedValue is reused for the second lookup.
        primaryColorDrawable = new ColorDrawable(resources.getColor(themeColor.resourceId));
        theme.resolveAttribute(com.google.android.material.R.attr.colorPrimaryDark, themeColor, true);
        primaryDarkColorDrawable = new ColorDrawable(resources.getColor(themeColor.resourceId));

        tabViews = new HashMap<>();

        LayoutInflater.from(browser).inflate(R.layout.tab_bar, this);

        scrollView = (TabScrollView) findViewById(R.id.tabs_scroll);
        setTabs(tabControl.getTabs());
        setUseQuickControls(false);

        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first callback, so the height is captured
                // once and later size changes do not update actualHeight.
                TabBar.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                actualHeight = TabBar.this.getMeasuredHeight();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Tracer.traceEnter();
        Resources resources = browser.getResources();
        // Has the scroll view recompute its layout for the new configuration.
        scrollView.updateLayout();
    }

    /**
     * Controls whether quick controls show up in the UI.
     *
     * @param useQuickControls true if quick controls are to be used
     */
    void setUseQuickControls(boolean useQuickControls) {
        Tracer.traceEnter();
        this.useQuickControls = useQuickControls;
    }

    /**
     * Get the number of tab elements in the tab list.
     *
     * @return the tab count
     */
    int getTabCount() {
        Tracer.traceEnter();
        return tabViews.size();
    }

    /**
     * Set the tabs to show in the tab bar.
     *
     * @param tabs the list of tabs
     */
    void setTabs(Collection<Tab> tabs) {
        Tracer.traceEnter();
        // remove all tabs from the linear layout
        scrollView.clearTabs();
        // Clearing both the scroll view and the map drops every view of the previous tab set.
        tabViews.clear();

        // add all new tabs
        for (Tab tab : tabs) {
            TabView tabView = createTabView(tab);
            scrollView.addTab(tabView);
        }

        // set the selection
        scrollView.setSelectedTab(tabControl.getCurrentPosition());
    }

    @Override
    public void onClick(View view) {
        Tracer.traceEnter();
        if (scrollView.getSelectedTab() == view) {
            if (useQuickControls) {
                showQuickControls();
            }
        } else if (view instanceof TabView) {
            // otherwise, we should switch tabs
            TabView tabView = (TabView) view;
            Tab tab = tabView.tab;
            // A view that is not a child of the scroll view gets a negative index and is ignored,
            // as is a tab whose close is already requested.
            int index = scrollView.getChildIndex(view);
            if ((index >= 0) && !tab.isCloseRequested()) {
                scrollView.setSelectedTab(index);
                browser.switchToTab(tab);
            }
        }
    }

    /**
     * Show the quick controls.
     */
    private void showQuickControls() {
        Tracer.traceEnter();
        // Showing quick controls here only cancels the browser's pending delayed hide.
        browser.cancelDelayedHide();
    }

    private TabView createTabView(Tab tab) {
        Tracer.traceEnter();
        // The view is only registered; each caller adds it to the scroll view, either at once or
        // when an animation starts.
        TabView tabView = new TabView(browser, tab);
        tabViews.put(tab, tabView);
        tabView.setOnClickListener(this);
        return tabView;
    }

    private void animateTabRemoval(final Tab tab, final TabView tabView) {
        Tracer.traceEnter();
        final ObjectAnimator scaleX = ObjectAnimator.ofFloat(tabView, "scaleX", 1.0f, 0.0f);
        final ObjectAnimator scaleY = ObjectAnimator.ofFloat(tabView, "scaleY", 1.0f, 0.0f);
        final ObjectAnimator alpha = ObjectAnimator.ofFloat(tabView, "alpha", 1.0f, 0.0f);

        final AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY, alpha);

        // Over 150 ms the view shrinks to zero on both axes and fades out, and getTabCount still
        // counts it during that time.
        set.setDuration(150);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
                Tracer.traceEnter();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Tracer.traceEnter();
                // Animator.cancel also ends the animation, so a cancelled removal still reaches
                // this cleanup.
                scrollView.removeTab(tabView);
                tabViews.remove(tab);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Tracer.traceEnter();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                Tracer.traceEnter();
            }
        });
        set.start();
    }

    private void animateTabAddition(final Tab tab, final TabView tabView) {
        Tracer.traceEnter();
        final ObjectAnimator scaleX = ObjectAnimator.ofFloat(tabView, "scaleX", 0.0f, 1.0f);

        scaleX.setDuration(150);
        scaleX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Tracer.traceEnter();
                // The view enters the scroll view only when the animation starts, so it appears
                // growing horizontally from zero scale.
                scrollView.addTab(tabView);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Tracer.traceEnter();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Tracer.traceEnter();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Tracer.traceEnter();
            }
        });
        scaleX.start();
    }

    public void selectTab(Tab tab) {
        Tracer.traceEnter();
        // update the selection
        scrollView.setSelectedTab(tabControl.getTabPosition(tab));

        TabView tabView = tabViews.get(tab);
        if (tabView != null) {
            tabView.setLoadingProgress(tabView.tab.getProgress());
        }
    }

    public void addTab(Tab tab) {
        Tracer.traceEnter();
        TabView tabView = createTabView(tab);

        // Animate to newly added tab
        animateTabAddition(tab, tabView);
    }

    public void removeTab(Tab tab) {
        Tracer.traceEnter();
        TabView tabView = tabViews.get(tab);
        if (tabView != null) {
            // If there is only one tab, don't animate
            if (tabViews.size() > 1) {
                animateTabRemoval(tab, tabView);
            } else {
                scrollView.removeTab(tabView);
                tabViews.remove(tab);
            }
        } else {
            tabViews.remove(tab);
        }
    }

    public void updateTabTitle(Tab tab) {
        Tracer.traceEnter();
        TabView tabView = tabViews.get(tab);
        if (tabView != null) {
            // Only the icon changes, set to a preview drawable the tab builds; the title text is
            // left as it is.
            tabView.setIcon(tab.createPreviewDrawable());
        }
    }

    public void updateTabLabel(final Tab tab, String url, String title) {
        Tracer.traceEnter();
        final TabView tabView = tabViews.get(tab);
        if (tabView != null) {
            // The title wins over the URL, a URL is shown stripped by UrlUtils, and when both are
            // null the text stays unchanged.
            if (title != null) {
                tabView.setTitle(title);
            } else if (url != null) {
                tabView.setTitle(UrlUtils.stripUrl(url));
            }

            tabView.onTabUpdated();
        }
    }

    public int getActualHeight() {
        // Returns 0 if called before the first layout pass.
        return actualHeight;
    }
}
