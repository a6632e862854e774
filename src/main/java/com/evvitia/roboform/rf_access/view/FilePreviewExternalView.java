/*
 * A floating panel that shows one login entry's name, login and masked password, with buttons to
 * copy either value, fill it, or go back. The entry's FillData, FileItem and a fromMatching flag
 * come from the bundle given to the constructor. createContentView inflates the layout hidden,
 * starts an asynchronous logo load that colors the header and picks a text theme, and registers
 * that subscription with the base class. markShown then posts a task that sizes and places the
 * panel against its parent view and makes it visible.
 */
package com.evvitia.roboform.rf_access.view;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.crashlytics.android.core.CrashlyticsCore;
import com.evvitia.lib_util.AttributeResolver;
import com.evvitia.lib_util.ColorHelper;
import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.ui.VectorDrawableCompatHelper;
import com.evvitia.lib_util.util.OnResultListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.rf_access.RFAccessService;
import com.evvitia.roboform.rf_access.filler.FillData;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

import rx.Subscription;

public class FilePreviewExternalView extends ExternalView {

    /**
     * Set by the injection call at the end of the constructor; createContentView uses it to
     * request the entry's logo.
     */
    FileImageService fileImageService;

    /**
     * These view fields are assigned by bind(result) in createContentView and are null until then.
     */
    TextView mTitleTextView;
    TextView mLoginTextView;
    View mFillView;
    TextView mPasswordTextView;
    ImageView mTriangleHeaderImageButton;
    View mHeaderView;
    ImageView mIconImageView;
    ImageButton mBackImageButton;
    CheckBox mPasswordVisibilityCheckBox;

    private FillData fillData;
    private FileItem fileItem;
    private boolean fromMatching;
    private View.OnClickListener clickListener;
    private OnResultListener<FillData> fillListener;

    public FilePreviewExternalView(Context context, Bundle bundle) {
        super(context, bundle);
        if (bundle != null) {
            // Falls back to an empty FillData when the bundle has no value under this key.
            fillData = Compatibility.getBundleValue(bundle, "com.evvitia.roboform.rf_access.view.bundle_fill_data", new FillData());
            this.fileItem = bundle.getParcelable("file_item_bundle");
            // Defaults to true, so onBackClicked reopens the matching view unless the bundle says
            // otherwise.
            fromMatching = Compatibility.getBundleValue(bundle, "com.evvitia.roboform.rf_access.view.bundle_from_matching", true);
        }
        ComponentHolder.getComponent(context).inject(this);
    }

    private void applyLightTheme() {
        mTitleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_text_color_light));
        DrawableCompat.setTint(mBackImageButton.getDrawable(), ContextCompat.getColor(getContext(), R.color.black_opacity_54));
    }

    private void applyDarkTheme() {
        mTitleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_text_color_dark));
        DrawableCompat.setTint(mBackImageButton.getDrawable(), ContextCompat.getColor(getContext(), R.color.white_opacity_70));
    }

    /**
     * Tinting the triangle with the same color keeps it matching the header background.
     */
    private void setHeaderColor(int color) {
        mHeaderView.setBackgroundColor(color);
        DrawableCompat.setTint(mTriangleHeaderImageButton.getDrawable(), color);
    }

    /**
     * Sizes the panel to the screen width capped at 320dp, keeps the current layout height, and
     * places it relative to the given view. A NullPointerException from any of these lookups hides
     * the panel and is logged rather than thrown.
     */
    private void addChild(ExternalView child) {
        try {
            Point childPos = child.getPosition();
            Point childSize = child.getSize();
            int height = getView().getLayoutParams().height;
            int width = getManager().getScreenWidth();
            int fixedWidth = MetricsConverter.dpToPx(getContext(), 320);
            // With a 1080px screen at density 3, fixedWidth is 960, so the width becomes 960; a
            // 720px screen keeps 720.
            if ( width > fixedWidth ) {
                width = fixedWidth;
            }
            setSize(width, height);
            // The x position matches the child's, and y moves down by half the two heights
            // combined. A child at y 500 with height 100 and a panel 300 high gives y = 500 + (100
            // + 300) / 2 = 700.
            setPosition(childPos.x, childPos.y + (childSize.y + getView().getHeight()) / 2);
        } catch (NullPointerException e) {
            hide();
            e.printStackTrace();
            CrashlyticsCore.getInstance().logException(e);
        }
    }

    /**
     * Used when the loaded logo reports a background color of 0, treated here as having none.
     */
    private void applyDefaultTheme() {
        mTitleTextView.setTextColor(AttributeResolver.getColor(getContext(), R.attr.webGray));
        DrawableCompat.setTint(mBackImageButton.getDrawable(), AttributeResolver.getColor(getContext(), R.attr.controlMainColor));
    }

    @Override
    protected View createContentView(Context context, LayoutInflater inflater) {
        // The view is inflated without a parent, and bind must run before any m* field below is
        // touched.
        View result = inflater.inflate(R.layout.d_external_fill_by_copy, null);
        bind(result);

        mTitleTextView.setText(fillData.getShowingName());
        mLoginTextView.setText(fillData.getLogin());

        VectorDrawableCompatHelper.setImageVectorDrawable(mTriangleHeaderImageButton, R.drawable.ic_triangle_24px);
        VectorDrawableCompatHelper.setImageVectorDrawable(mBackImageButton, R.drawable.ic_arrow_back_white_24dp);
        // Collapse the fill button on older platforms
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Making it INVISIBLE alone would still reserve its space, so its width is also set to
            // 0.
            mFillView.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams fillViewLayoutParams = mFillView.getLayoutParams();
            fillViewLayoutParams.width = 0;
            mFillView.setLayoutParams(fillViewLayoutParams);
        }
        FileImageRequest fileImageRequest = fileImageService.createRequest(fileItem);
        // Logo type and size are set on the request before load is called.
        fileImageRequest.useLogoType();
        fileImageRequest.useLogoSize();

        Subscription subscription = fileImageRequest.load(fileImage -> {
            mIconImageView.setImageDrawable(fileImage.getDrawable());
            // A dark background gets light text and tint, and a light one gets dark text.
            if (fileImage.getBackgroundColor() != 0) {
                int bgColor = fileImage.getBackgroundColor();
                setHeaderColor(fileImage.getBackgroundColor());
                boolean isDark = ColorHelper.isDark(bgColor);
                if (isDark) {
                    applyDarkTheme();
                } else {
                    applyLightTheme();
                }
            } else {
                applyDefaultTheme();
            }
        });
        // load may return null, so only a real subscription is handed to the base class.
        if (subscription != null) {
            addSubscription(subscription);
        }

        // The password starts masked; the checkbox switches between the single-line and password
        // transformations.
        mPasswordTextView.setTransformationMethod(new PasswordTransformationMethod());
        mPasswordTextView.setText(fillData.getPassword());

        mPasswordVisibilityCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mPasswordTextView.setTransformationMethod(new SingleLineTransformationMethod());
            } else {
                mPasswordTextView.setTransformationMethod(new PasswordTransformationMethod());
            }
        });

        // Kept hidden until the task posted in markShown has placed the panel.
        result.setVisibility(View.INVISIBLE);
        setLayoutParams(createParamsWithFlags(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 8));
        return result;
    }

    public void onBackClicked() {
        hide();
        // fromMatching, read from the bundle, decides whether the matching view is reopened or
        // view 6 is shown.
        if (fromMatching) {
            ((RFAccessService) getContext()).reopenMatchingView();
        } else {
            ((RFAccessService) getContext()).showView(6, null);
        }
    }

    public void onCopyLoginClicked() {
        // Login and password copies report the same usage event.
        FirebaseEventSender.Companion.getInstance(getContext()).sendLoginUsageCopyPaste();
        showCopyResult(fillData.getLogin(), R.string.copy_dialog_login_copied, R.string.copy_dialog_login_empty);
    }

    public void onCopyPasswordClicked() {
        FirebaseEventSender.Companion.getInstance(getContext()).sendLoginUsageCopyPaste();
        showCopyResult(fillData.getPassword(), R.string.password_was_copied_to_clipboard_message, R.string.copy_dialog_password_empty);
    }

    public void onFillClicked() {
        hide();
        // The view with this tag is removed from the manager before the fill data goes to the
        // listener; nothing is filled if no listener was set.
        getManager().removeView("com.evvitia.roboform.rf_access.view.rfbutton_external_view_tag");
        if (fillListener != null) {
            fillListener.onResult(fillData);
        }
    }

    @Override
    public void markShown() {
        super.markShown();
        // post runs this later on the UI thread, so the height read in addChild comes from the
        // view's own height rather than one taken while the content view is still being created.
        getView().post(() -> {
            onChildUpdated(getParent());
            setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onChildUpdated(ExternalView child) {
        // Any update from a child moves and resizes this panel against that child, then calls
        // update.
        addChild(child);
        update();
    }

    public void setFillListener(OnResultListener<FillData> fillListener) {
        this.fillListener = fillListener;
    }

    /**
     * An empty or null value shows the warning message and leaves the clipboard unchanged.
     * Otherwise the clipboard is cleared, the value is copied and the success message shown;
     * titleRes is the success text and toastRes the warning text.
     */
    private void showCopyResult(String login, int titleRes, int toastRes) {
        if (TextUtils.isEmpty(login)) {
            Toster.showWarningRes(getContext(), toastRes);
        } else {
            Compatibility.clearClipboard(getContext());
            Compatibility.copyToClipboard(getContext(), login);
            Toster.showSuccessRes(getContext(), titleRes);
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public String getTag() {
        return "com.evvitia.roboform.rf_access.view.file_preview_external_view_tag";
    }
}
