package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar$SnackbarLayout;

public final class WebPageSnackbar extends BaseSnackbar {
    public final Object context3;

    public WebPageSnackbar(Context activity, CoordinatorLayout coordinatorLayout, String text) {
        coordinatorLayout.getClass();
        text.getClass();
        int layoutId = LayoutIds.v_block_autosave;
        super(coordinatorLayout, -2);
        SnackbarBaseView instance = this.snackbar.view;
        instance.getClass();
        final Snackbar$SnackbarLayout snackbarLayout = (Snackbar$SnackbarLayout)instance;
        ((TextView)snackbarLayout.findViewById(MaterialIds.snackbar_text)).setVisibility(View.INVISIBLE);
        snackbarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutAction(1, snackbarLayout, this));
        this.snackbar.addCallback(new SnackbarCallback());

        snackbarLayout.addOnLayoutChangeListener(new LayoutChangeHandler(1, this));
        ViewGroup.LayoutParams layoutParams = snackbarLayout.getLayoutParams();
        layoutParams.getClass();
        LayoutParamsWithGravity params = (LayoutParamsWithGravity)layoutParams;
        params.height = -2;
        params.width = -2;
        params.gravity = 81;
        snackbarLayout.setLayoutParams(params);
        snackbarLayout.setPadding(0, 0, 0, 0);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(-2, -2);
        frameParams.gravity = 8388611;
        ViewDataBinding2 binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(this.context), layoutId, null, false);
        binding.getClass();
        this.binding = binding;
        snackbarLayout.addView(this.getBinding().root, 0, frameParams);
        this.getBinding().root.setElevation(4.0f);
        this.initialized = false;
        this.context3 = activity;
        ((AutosaveBlockBinding)this.getBinding()).primaryActionView.setOnClickListener(new ClickDispatcher5(4,this,text));
        ((AutosaveBlockBinding)this.getBinding()).secondaryActionView.setOnClickListener(new SnackbarClickHandler(this,0));
        ((AutosaveBlockBinding)this.getBinding()).tertiaryActionView.setOnClickListener(new SnackbarClickHandler(this,1));
    }

    public WebPageSnackbar(CoordinatorLayout coordinatorLayout, String text, String tagSuffix, View.OnClickListener onClickListener) {
        coordinatorLayout.getClass();
        super(coordinatorLayout, -2);
        this.context3 = onClickListener;
        if (tagSuffix != null) {
            super.message = "com.evvitia.roboform.web.snackbar.DownloadedNotificationSnackbar:".concat(tagSuffix);
        } else {
            super.message = "com.evvitia.roboform.web.snackbar.DownloadedNotificationSnackbar";
        }
        super.initialized = true;
        super.snackbar.setText(text);
        ((TextView)super.snackbar.view.findViewById(MaterialIds.snackbar_text)).setMaxLines(Integer.MAX_VALUE);
        super.snackbar.view.setOnClickListener(new ClickDispatcher2(this,0));
        SnackbarController currentSnackbar = super.snackbar;
        int actionTextId = StringIds.open;
        ClickDispatcher2 actionListener = new ClickDispatcher2(this,1);
        currentSnackbar.setAction(currentSnackbar.context.getText(actionTextId), actionListener);
    }

    public WebPageSnackbar(CoordinatorLayout coordinatorLayout, String text, WebPageClickListener clickListener) {
        coordinatorLayout.getClass();
        super(coordinatorLayout, -2);
        this.context3 = clickListener;
        super.message = "com.evvitia.roboform.web.snackbar.LocalNetworkAccessDeniedSnackbar";
        super.initialized = true;
        super.snackbar.setText(text);
        ((TextView)super.snackbar.view.findViewById(MaterialIds.snackbar_text)).setMaxLines(Integer.MAX_VALUE);
        SnackbarController currentSnackbar = super.snackbar;
        int actionTextId = StringIds.settings_activity_title;
        ClickRouter clickRouter = new ClickRouter(8, this);
        currentSnackbar.setAction(currentSnackbar.context.getText(actionTextId), clickRouter);
    }
}
