/*
 * Abstract binding that holds an image button, its enclosing frame and a title text view;
 * subclasses pass these three views in, and the root and binding component go to the superclass.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;

public abstract class ImageButtonFrameBinding extends ViewDataBinding2 {

    public final AppCompatImageButton imageButton;

    public final FrameLayout imageButtonFrame;

    public final TextView imageButtonTitle;

    public ImageButtonFrameBinding(DataBindingComponent bindingComponent, View root, AppCompatImageButton appCompatImageButton, FrameLayout frameLayout, TextView textView) {
        super(0, root, bindingComponent);
        this.imageButton = appCompatImageButton;
        this.imageButtonFrame = frameLayout;
        this.imageButtonTitle = textView;
    }
}
