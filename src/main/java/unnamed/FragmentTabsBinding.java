/*
 * Data-binding holder for the fragment_tabs layout: it keeps final references to the app bar,
 * toolbar, title and subtitle text, image, tab layout, view pager, empty and content layouts, back
 * button and tabs container. inflate hands the layout to DataBindingUtil, which builds the
 * concrete binding and fills these fields through the constructor. Each reference is set once and
 * never changes.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.SafeTabLayout;

public abstract class FragmentTabsBinding extends DataBindingBase {

    public static final int DEFAULT_FLAGS = 0;

    public final ViewPager2 viewPager;
    public final LinearLayout emptyLayout;
    public final AppBarLayout appBarLayout;
    public final LinearLayout contentLayout;
    public final SafeTabLayout tabLayout;
    public final TextView titleText;
    public final ImageView imageView;
    public final TextView subtitleText;
    public final Toolbar toolbar;
    public final View backButton;
    public final LinearLayout tabsContainer;

    /**
     * Parameter order differs from field order: linearLayout becomes emptyLayout, textView1
     * becomes subtitleText and linearLayout2 becomes contentLayout, so a concrete binding must
     * pass the views in exactly this order.
     */
    public FragmentTabsBinding(ComponentOwner component, View view, AppBarLayout layout, ImageView image, TextView title,
                               LinearLayout linearLayout, TextView textView1, SafeTabLayout safeTabLayout , Toolbar toolbar, LinearLayout linearLayout2, ViewPager2 viewPager2, View backButton, LinearLayout tabsContainer) {
        // The root view and component go to DataBindingBase, together with 0 as its first
        // argument.
        super(0, view, component);
        this.appBarLayout = layout;
        this.imageView = image;
        this.titleText = title;
        this.emptyLayout = linearLayout;
        this.subtitleText = textView1;
        this.tabLayout = safeTabLayout;
        this.toolbar = toolbar;
        this.contentLayout = linearLayout2;
        this.viewPager = viewPager2;
        this.backButton = backButton;
        this.tabsContainer = tabsContainer;
    }

    /** Inflates fragment_tabs; its views are mapped by FragmentTabsBindingImpl. */
    public static FragmentTabsBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // When attachToRoot is true and container is not null, the inflated root is also added to
        // container.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_tabs, container, attachToRoot);
    }
}
