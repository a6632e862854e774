/*
 * Abstract data-binding base for a layout holding a ViewPager2, three buttons and four image
 * views. The constructor stores each view in a final field in parameter order, so subclasses must
 * pass the views in exactly that order.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager2.widget.ViewPager2;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

public abstract class ViewPagerButtonsBinding extends ViewDataBinding2 {
    public static final int NO_VALUE = 0;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    /**
     * Unlike the first two Material buttons, this one is an AppCompatButton, so Material-only
     * styling calls do not apply to it.
     */
    public final AppCompatButton thirdButton;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final ViewPager2 pager;

    public ViewPagerButtonsBinding(DataBindingComponent bindingComponent, View view, MaterialButton materialButton, MaterialButton materialButton2, AppCompatButton appCompatButton, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ViewPager2 viewPager2) {
        super(0, view, bindingComponent);
        this.firstButton = materialButton;
        this.secondButton = materialButton2;
        this.thirdButton = appCompatButton;
        this.imageView1 = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.pager = viewPager2;
    }
}
