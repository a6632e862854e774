/*
 * Drives a Toolbar through an action-bar style bitmask and keeps the title, subtitle, icons,
 * navigation description and custom view in step with it. In displayOptions, bit 2 shows an image
 * and bit 1 prefers the logo, bit 4 shows navigation, bit 8 shows the title and subtitle, and bit
 * 16 shows the custom view. The constructor records the toolbar's current state, then either
 * applies ActionBar style attributes or picks default options, and finally installs the navigation
 * description and click listener. setDisplayOptions acts only on changed bits, with help from
 * updateLogo and updateNavigationContentDescription.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

public final class ViewHolderView implements ToolbarDecor {

    public final Toolbar toolbar;

    /**
     * Starts at 0 until the constructor sets it. Change it through setDisplayOptions so the
     * toolbar follows.
     */
    public int displayOptions;
    /**
     * Attached to the toolbar only while bit 16 is set.
     */
    public View customView;

    public boolean titleSet;
    public CharSequence title;
    public CharSequence subtitle;

    public Drawable navigationIcon;
    /**
     * Fallback used when navigationIcon is null and bit 4 is set.
     */
    public Drawable defaultNavigationIcon;

    public Window.Callback callback;
    public boolean menuPresenter;
    public MenuPresenterHolder menuPresenterHolder;

    // Logo icon
    public Drawable logo;
    public Drawable icon;

    public CharSequence navigationContentDescription;
    /**
     * Starts at 0, so the constructor's comparison differs for any non-zero resource id.
     */
    public int navigationContentDescriptionRes = 0;

    public ViewHolderView(Toolbar toolbar, boolean z) {
        int i;

        this.toolbar = toolbar;
        title = toolbar.getTitle();
        subtitle = toolbar.getSubtitle();
        titleSet = title != null;
        navigationIcon = toolbar.getNavigationIcon();
        CharIntBase kt = CharIntBase.C(toolbar.getContext(), null, StyleableRes.ActionBar,
                  AttrIds2.actionBarStyle);
        this.defaultNavigationIcon = kt.t(StyleableRes.ActionBar_homeAsUpIndicator);
        if (z) {
            TypedArray typedArray = (TypedArray) kt.X;
            CharSequence text = typedArray.getText(StyleableRes.ActionBar_title);
            if (!TextUtils.isEmpty(text)) {
                titleSet = true;
                title = text;
                // displayOptions is still 0 here, so this check and the other bit checks in this
                // branch skip, and updateLogo clears the logo. setDisplayOptions below then
                // applies the stored title, subtitle, icon and logo.
                if ((displayOptions & 8) != 0) {
                    toolbar.setTitle(text);
                    if (titleSet) {
                        p18.o(toolbar.getRootView(), text);
                    }
                }
            }
            CharSequence text2 = typedArray.getText(StyleableRes.ActionBar_subtitle);
            if (!TextUtils.isEmpty(text2)) {
                subtitle = text2;
                if ((displayOptions & 8) != 0) {
                    toolbar.setSubtitle(text2);
                }
            }
            Drawable t = kt.t(StyleableRes.ActionBar_logo);
            if (t != null) {
                logo = t;
                updateLogo();
            }
            Drawable t2 = kt.t(StyleableRes.ActionBar_icon);
            if (t2 != null) {
                icon = t2;
                updateLogo();
            }
            // The style's up indicator becomes the navigation icon only when the toolbar had none.
            if (this.navigationIcon == null) {
                Drawable drawable = this.defaultNavigationIcon;
                if (drawable != null) {
                    navigationIcon = drawable;
                    if ((displayOptions & 4) != 0) {
                        toolbar.setNavigationIcon(drawable);
                    }
                    else {
                        toolbar.setNavigationIcon(null);
                    }
                }
            }
            // Every bit of the styled value counts as changed against 0, so all requested parts
            // are pushed to the toolbar.
            setDisplayOptions(typedArray.getInt(StyleableRes.ActionBar_displayOptions, 0));
            int resourceId = typedArray.getResourceId(StyleableRes.ActionBar_customNavigationLayout, 0);
            if (resourceId != 0) {
                // Inflated with the toolbar as parent but not attached. If bit 16 is still clear,
                // setCustomView only stores the view, and setting the bit next attaches it.
                setCustomView(LayoutInflater.from(toolbar.getContext()).inflate(resourceId, toolbar, false));
                setDisplayOptions(displayOptions | 16);
            }
            int layoutDimension = typedArray.getLayoutDimension(StyleableRes.ActionBar_height, 0);
            // Only positive heights apply, so wrap_content and match_parent values are ignored.
            if (layoutDimension > 0) {
                ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
                layoutParams.height = layoutDimension;
                toolbar.setLayoutParams(layoutParams);
            }
            int dimensionPixelOffset = typedArray.getDimensionPixelOffset(StyleableRes.ActionBar_contentInsetStart,
                      -1);
            int dimensionPixelOffset2 = typedArray.getDimensionPixelOffset(StyleableRes.ActionBar_contentInsetEnd,
                      -1);
            // -1 means unset. When either inset is set, the other becomes 0, for example start 16
            // with no end gives (16, 0).
            if (dimensionPixelOffset >= 0 || dimensionPixelOffset2 >= 0) {
                int max = Math.max(dimensionPixelOffset, 0);
                int max2 = Math.max(dimensionPixelOffset2, 0);
                toolbar.d();
                toolbar.C0.a(max, max2);
            }
            int resourceId2 = typedArray.getResourceId(StyleableRes.ActionBar_titleTextStyle, 0);
            // 0 means no style. The id is stored on the toolbar and applied to its
            // AppCompatTextView only if that view already exists.
            if (resourceId2 != 0) {
                Context context = toolbar.getContext();
                toolbar.u0 = resourceId2;
                AppCompatTextView appCompatTextView = toolbar.s;
                if (appCompatTextView != null) {
                    appCompatTextView.setTextAppearance(context, resourceId2);
                }
            }
            int resourceId3 = typedArray.getResourceId(StyleableRes.ActionBar_subtitleTextStyle, 0);
            if (resourceId3 != 0) {
                Context context2 = toolbar.getContext();
                toolbar.v0 = resourceId3;
                AppCompatTextView appCompatTextView2 = toolbar.l0;
                if (appCompatTextView2 != null) {
                    appCompatTextView2.setTextAppearance(context2, resourceId3);
                }
            }
            int resourceId4 = typedArray.getResourceId(StyleableRes.ActionBar_popupTheme, 0);
            if (resourceId4 != 0) {
                toolbar.setPopupTheme(resourceId4);
            }
        }
        else {
            // Without styles the options come from the toolbar itself: 15 (bits 1, 2, 4, 8) when
            // it has a navigation icon, which also becomes the default, else 11 (bits 1, 2, 8).
            if (toolbar.getNavigationIcon() != null) {
                this.defaultNavigationIcon = toolbar.getNavigationIcon();
                i = 15;
            }
            else {
                i = 11;
            }
            this.displayOptions = i;
        }
        kt.F();

        i = StringRes.abc_action_bar_up_description;
        if (i != this.navigationContentDescriptionRes) {
            this.navigationContentDescriptionRes = i;
            // A description already on the toolbar is kept. Otherwise the up-description string is
            // loaded and applied, which takes effect only while bit 4 is set.
            if (TextUtils.isEmpty(toolbar.getNavigationContentDescription())) {
                int i5 = this.navigationContentDescriptionRes;
                this.navigationContentDescription = i5 != 0 ? toolbar.getContext()
                          .getString(i5) : null;
                updateNavigationContentDescription();
            }
        }
        navigationContentDescription = toolbar.getNavigationContentDescription();
        toolbar.setNavigationOnClickListener(new DialogClickListener2(this));
    }

    public final void setCustomView(View view) {
        View view2 = this.customView;
        Toolbar toolbar = this.toolbar;
        // The old view is removed only if bit 16 shows it was attached, and the new one is added
        // under the same rule.
        if (view2 != null && (displayOptions & 16) != 0) {
            toolbar.removeView(view2);
        }
        this.customView = view;
        if (view != null && (displayOptions & 16) != 0) {
            toolbar.addView(view);
        }
    }

    public final void setDisplayOptions(int value) {
        // XOR picks out the changed bits, for example 11 to 15 gives 4, so only the navigation
        // icon and description are refreshed.
        int i4 = value ^ displayOptions;
        displayOptions = value;
        if (i4 != 0) {
            final Toolbar toolbar = this.toolbar;
            if ((i4 & 4) != 0) {
                if ((value & 4) != 0) {
                    updateNavigationContentDescription();
                }
                // The stored icon wins over the default.
                if ((displayOptions & 4) != 0) {
                    Drawable drawable = this.navigationIcon;
                    if (drawable == null) {
                        drawable = this.defaultNavigationIcon;
                    }
                    toolbar.setNavigationIcon(drawable);
                }
                else {
                    toolbar.setNavigationIcon(null);
                }
            }
            if ((i4 & 3) != 0) {
                updateLogo();
            }
            if ((i4 & 8) != 0) {
                // Clearing bit 8 blanks the toolbar but keeps the title and subtitle in the fields
                // for a later re-enable.
                if ((value & 8) != 0) {
                    toolbar.setTitle(title);
                    toolbar.setSubtitle(subtitle);
                }
                else {
                    toolbar.setTitle(null);
                    toolbar.setSubtitle(null);
                }
            }
            if ((i4 & 16) != 0) {
                View view = customView;
                if (view != null) {
                    if ((value & 16) != 0) {
                        toolbar.addView(view);
                    }
                    else {
                        toolbar.removeView(view);
                    }
                }
            }
        }
    }

    public final void updateNavigationContentDescription() {
        if ((displayOptions & 4) != 0) {
            final boolean empty = TextUtils.isEmpty(navigationContentDescription);
            final Toolbar toolbar = this.toolbar;
            if (empty) {
                toolbar.setNavigationContentDescription(navigationContentDescriptionRes);
            }
            else {
                toolbar.setNavigationContentDescription(navigationContentDescription);
            }
        }
    }

    public final void updateLogo() {
        Drawable drawable = null;
        // Without bit 2 the logo is cleared. With bit 1 the logo is preferred, falling back to the
        // icon, so options 3 with no logo show the icon.
        if ((displayOptions & 2) != 0) {
            if ((displayOptions & 1) != 0) {
                drawable = logo;
                if (drawable == null) {
                    drawable = icon;
                }
            }
            else {
                drawable = icon;
            }
        }
        toolbar.setLogo(drawable);
    }
}
