package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.evvitia.roboform.util.ThemeUtils;

public abstract class BaseSnackbar {

    public final Context context;
    public final mq6 snackbar;
    public ViewDataBinding2 binding;
    public boolean initialized;
    public String message;

    public BaseSnackbar(CoordinatorLayout parentView, int duration) {
        Context context = parentView.getContext();
        this.context = context;

        mq6 customActionMessage = mq6.g(parentView, "", duration);
        int snackbarActionColor = ThemeUtils.getThemeColor(context, AttrIds2.colorAccent);
        y60 snackbarView = customActionMessage.i;
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) snackbarView.getChildAt(0);
        Button actionView = contentLayout.getActionView();
        actionView.setTextColor(snackbarActionColor);
        this.snackbar = customActionMessage;
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbarView;
        snackbarLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context,
                ColorResources2.color_surface_dark));
        int primaryAnchorTextColor = androidx.core.content.ContextCompat.getColor(context,
                ColorResources.primary_text_color_dark);
        TextView snackbarTextView = (TextView) snackbarLayout.findViewById(MaterialIds.snackbar_text);
        snackbarTextView.setTextColor(primaryAnchorTextColor);

        this.initialized = true;
        this.message = "";
    }

    public final ViewDataBinding2 getBinding() {
        ViewDataBinding2 viewDataBinding = this.binding;
        if (viewDataBinding != null) {
            return viewDataBinding;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void dismiss() {
        this.snackbar.b(3);
    }

}
