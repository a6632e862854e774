package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Inflates a layout (or sets an activity's content) and returns the layout's data binding, as
 * DataBindingUtil does; mapper is the layout-to-binding table it uses.
 */
public final class BindingInflater {
    public static final DataBinderMapperImpl mapper = new DataBinderMapperImpl();
    public static final DataBinderMapperImpl MAPPER = mapper;

    private BindingInflater() {
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        return DataBindingUtil.setContentView(activity, layoutId);
    }
}
