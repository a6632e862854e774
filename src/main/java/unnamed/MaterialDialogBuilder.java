/*
 * Builds Material-styled alert dialogs on top of DialogBuilder. The constructor wraps the context
 * in the dialog theme overlay and picks a theme id before the super call. It reads the four
 * background insets, using dimension resources when the style leaves them unset, and swaps start
 * and end for right-to-left layouts. It then resolves the fill color and makes a shape drawable,
 * whose corners follow dialogCornerRadius when that attribute is a dimension. create() draws this
 * shape as the window background inside the same insets and gives the decor view an
 * InsetTouchListener holding that rect. The title, message and button helpers write into the
 * builder params or reach DialogBuilder's setters through super.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

public final class MaterialDialogBuilder extends DialogBuilder {

    /**
     * These three ids serve as the default style attribute and the default style for every theme
     * check and attribute lookup below.
     */
    public static final int alertDialogStyleAttr;
    public static final int materialDialogOverlay;
    public static final int materialDialogThemeAttr;

    public final Rect backgroundInsets;

    public final GradientDrawableCompat background;

    static {
        alertDialogStyleAttr = DialogAttrIds.alertDialogStyle;
        materialDialogOverlay = StyleIds.MaterialAlertDialog_MaterialComponents;
        materialDialogThemeAttr = AttrIds.materialAlertDialogTheme;
    }

    public MaterialDialogBuilder(Context context, int customThemeResId) {
        // Java requires the super call first, so the context and the theme id are computed by
        // static helpers inside the argument list.
        super(wrapThemeContext(context), resolveThemeResId(context, customThemeResId));

        Context dialogContext = ((DialogParams)this.params).context;
        Resources.Theme theme = dialogContext.getTheme();

        int[] attrs = StyleableIds.MaterialAlertDialog;
        int[] extraAttrs = new int[0];
        ThemeChecks.checkTheme(dialogContext, null, alertDialogStyleAttr, materialDialogOverlay);
        ThemeChecks.checkAttributes(dialogContext, null, attrs, alertDialogStyleAttr, materialDialogOverlay, extraAttrs);
        // Each inset uses the style's value when one is set, and the matching mtrl dimension
        // resource otherwise.
        TypedArray a = dialogContext.obtainStyledAttributes(null, attrs, alertDialogStyleAttr, materialDialogOverlay);
        int insetLeft = a.getDimensionPixelSize(
                StyleableIds.MaterialAlertDialog_backgroundInsetStart,
                dialogContext.getResources().getDimensionPixelSize(DimenIds.mtrl_alert_dialog_background_inset_start));
        int insetTop = a.getDimensionPixelSize(
                StyleableIds.MaterialAlertDialog_backgroundInsetTop,
                dialogContext.getResources().getDimensionPixelSize(DimenIds.mtrl_alert_dialog_background_inset_top));
        int insetRight = a.getDimensionPixelSize(
                StyleableIds.MaterialAlertDialog_backgroundInsetEnd,
                dialogContext.getResources().getDimensionPixelSize(DimenIds.mtrl_alert_dialog_background_inset_end));
        int insetBottom = a.getDimensionPixelSize(
                StyleableIds.MaterialAlertDialog_backgroundInsetBottom,
                dialogContext.getResources().getDimensionPixelSize(DimenIds.mtrl_alert_dialog_background_inset_bottom));
        a.recycle();

        int layoutDirection = dialogContext.getResources().getConfiguration().getLayoutDirection();

        // In right-to-left layouts the start edge is on the right. For example, with start 24 and
        // end 8, left-to-right gives Rect(24, top, 8, bottom), while right-to-left gives Rect(8,
        // top, 24, bottom).
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            backgroundInsets = new Rect(insetRight, insetTop, insetLeft, insetBottom);
        } else {
            backgroundInsets = new Rect(insetLeft, insetTop, insetRight, insetBottom);
        }

        // colorSurface is the fill color used when the style sets no backgroundTint.
        int defaultBackgroundColor = ColorResolver.resolveColor(dialogContext, AttrIds.colorSurface,
                MaterialDialogBuilder.class.getCanonicalName());

        // The earlier TypedArray was recycled, so the attributes are obtained again to read the
        // tint.
        a = dialogContext.obtainStyledAttributes(null, StyleableIds.MaterialAlertDialog, alertDialogStyleAttr, materialDialogOverlay);
        int backgroundColor = a.getColor(StyleableIds.MaterialAlertDialog_backgroundTint, defaultBackgroundColor);
        a.recycle();

        GradientDrawableCompat materialShapeDrawable =
                new GradientDrawableCompat(dialogContext, null, alertDialogStyleAttr, materialDialogOverlay);
        materialShapeDrawable.initializeElevationOverlay(dialogContext);
        materialShapeDrawable.setFillColor(ColorStateList.valueOf(backgroundColor));

        // Applies the theme's dialogCornerRadius to every corner of the background shape
        TypedValue cornerSizeValue = new TypedValue();
        // Passing true resolves references, so an attribute that points to a dimension resource
        // still yields a dimension.
        theme.resolveAttribute(android.R.attr.dialogCornerRadius, cornerSizeValue, true);
        float dialogCornerRadius = (float) cornerSizeValue.getDimension(((DialogParams)this.params).context.getResources()
                .getDisplayMetrics());

        // Only a value of dimension type that is zero or more replaces the corners. Otherwise the
        // drawable keeps the shape it got from the style.
        if (cornerSizeValue.type == TypedValue.TYPE_DIMENSION && dialogCornerRadius >= 0) {
            ShapeAppearanceBuilder cornerSizeOverride = materialShapeDrawable.drawableState.shapeAppearance.toBuilder();
            cornerSizeOverride.topLeftCornerSize = new FixedCornerSize(dialogCornerRadius);
            cornerSizeOverride.topRightCornerSize = new FixedCornerSize(dialogCornerRadius);
            cornerSizeOverride.bottomRightCornerSize = new FixedCornerSize(dialogCornerRadius);
            cornerSizeOverride.bottomLeftCornerSize = new FixedCornerSize(dialogCornerRadius);
            materialShapeDrawable.setShapeAppearanceModel(cornerSizeOverride.build());
        }

        background = materialShapeDrawable;
    }

    private static Context wrapThemeContext(Context context) {
        TypedValue value = ThemeAttrResolver.resolveTypedValue(context, materialDialogThemeAttr);
        // A missing attribute gives 0, which means no extra theme is layered.
        int resId = value == null ? 0 : value.data;
        context = ThemeOverlayUtils.wrapContext(context, null, alertDialogStyleAttr, materialDialogOverlay);
        if (resId != 0) {
            // The materialAlertDialogTheme resource is applied on top of the overlay only when the
            // attribute resolves to a nonzero id.
            context = new ThemeOverlayContext(context, resId);
        }
        return context;
    }

    private static int resolveThemeResId(Context context, int customThemeResId) {
        // 0 means the caller chose no theme, so the theme attribute decides; if that is also
        // unset, 0 is passed on.
        if (customThemeResId == 0) {
            TypedValue value = ThemeAttrResolver.resolveTypedValue(context, materialDialogThemeAttr);
            customThemeResId = value == null ? 0 : value.data;
        }
        return customThemeResId;
    }

    public final void setMessage(int messageId) {
        DialogParams params = (DialogParams) this.params;
        // getText keeps any styling that the string resource carries.
        params.message = params.context.getText(messageId);
    }

    public final void setPositiveButtonText(int a, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(a, listener);
    }

    public final void setNegativeButtonText(int a, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(a, listener);
    }

    public final void setTitle(int titleId) {
        DialogParams params = (DialogParams) this.params;
        params.title = params.context.getText(titleId);
    }

    @Override
    public final CompatAlertDialog create() {
        // The window and its decor view are read from the dialog that the superclass built.
        CompatAlertDialog dialog = super.create();

        Window window = dialog.getWindow();
        View dialogView = window.getDecorView();

        GradientDrawableCompat background = this.background;
        if (background != null) {
            // The decor view's elevation is copied into the background drawable.
            float elevation = dialogView.getElevation();
            background.setElevation(elevation);
        }

        // The shape is drawn inset by backgroundInsets, so the window's edges around the shape
        // show no fill.
        window.setBackgroundDrawable(new InsetDrawable(background,
                backgroundInsets.left,
                backgroundInsets.top,backgroundInsets.right,
                backgroundInsets.bottom));
        // The listener is given the same rect that the background was inset by.
        dialogView.setOnTouchListener(new InsetTouchListener(dialog, backgroundInsets));
        return dialog;
    }

    @Override
    public final DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        throw null;
    }

    @Override
    public final DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        throw null;
    }
}
