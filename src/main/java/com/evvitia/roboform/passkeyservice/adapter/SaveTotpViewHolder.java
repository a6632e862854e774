/*
 * Base holder for rows that offer to save a TOTP item. bind shows the item's top-level name and
 * subtitle, resets the progress bar, and picks a background shape from the item type's ordinal,
 * with a theme tint. It then runs the bind coroutine in the view's lifecycle scope, right away if
 * the view is attached or later through SaveTotpAttachListener. refreshProgress starts the
 * progress coroutine the same way, but only when secret is non-empty, and runs on every attach.
 * Recycling the holder cancels progressAnimator.
 */
package com.evvitia.roboform.passkeyservice.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.evvitia.roboform.services.fileimage.FileImageService;

import java.text.DecimalFormat;

import unnamed.AppComponents2;
import unnamed.BaseViewHolder;
import unnamed.ContextColors;
import unnamed.CoroutineContexts;
import unnamed.CoroutineDispatchers;
import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import unnamed.DrawableResources;
import unnamed.FileOperationBase;
import unnamed.ItemCallback;
import unnamed.LifecycleProvider;
import unnamed.LifecycleScope;
import unnamed.PathUtils;
import unnamed.ProgressUtils;
import unnamed.ResourceIds;
import unnamed.SaveTotpBinding;
import unnamed.SaveTotpItem;
import unnamed.StreamUtils;
import unnamed.ThemeAttrs;

public abstract class SaveTotpViewHolder extends BaseViewHolder {
    public static final int STABLE_VERSION = 0;
    public final SaveTotpBinding binding;
    public final ItemCallback primaryFactory;
    public final ItemCallback secondaryFactory;
    public final FileImageService fileImageService;
    /**
     * Cancelled when the holder is recycled. If it is null there is nothing to stop.
     */
    public ValueAnimator progressAnimator;
    /**
     * Starts empty, and refreshProgress does nothing while it stays empty.
     */
    public String secret;

    public SaveTotpViewHolder(SaveTotpBinding saveTotpBinding, ItemCallback function2, ItemCallback function22) {
        super(saveTotpBinding.root);
        function2.getClass();
        function22.getClass();
        saveTotpBinding.root.getClass();
        this.binding = saveTotpBinding;
        this.primaryFactory = function2;
        this.secondaryFactory = function22;
        Context context = this.itemView.getContext();
        context.getClass();
        // The image service comes from the app component of the item view's context.
        this.fileImageService = (FileImageService) AppComponents2.from(context).fileImageServiceProvider.get();
        this.secret = "";
    }

    @Override
    public final void bind(Object baseFileItem, ItemCallback function2, int i) {
        SaveTotpItem saveTotpItem = (SaveTotpItem) baseFileItem;
        saveTotpItem.getClass();
        super.bind(saveTotpItem, null, i);
        SaveTotpBinding saveTotpBinding = this.binding;
        TextView textView = saveTotpBinding.nameText;
        String name = saveTotpItem.name;
        DecimalFormat decimalFormat = FileOperationBase.numberFormat;
        textView.setText(PathUtils.getTopLevelName(name));
        saveTotpBinding.subtitleText.setText(saveTotpItem.subtitle);
        // The progress bar is reset on every bind, so a recycled row does not show the previous
        // item's progress.
        ProgressUtils.resetProgress(saveTotpBinding.progressBar);
        View view = saveTotpBinding.background;
        view.getClass();
        int iOrdinal = saveTotpItem.type.ordinal();
        int i2 = -1;
        // Ordinals 1, 2 and 3 give the top, center and bottom shapes; any other ordinal gets the
        // plain list shape. For example, ordinal 2 gives bg_layout_center.
        view.setBackgroundResource(iOrdinal != 1
                ? iOrdinal != 2 ? iOrdinal != 3 ? DrawableResources.bg_edit_identity_list : DrawableResources.bg_layout_bottom : DrawableResources.bg_layout_center
                : DrawableResources.bg_layout_top);
        int loginItemBackground = ResourceIds.loginItemBackground;
        Context context = this.context;
        TypedValue typedValueResolveTypedValue = ThemeAttrs.obtainTypedValue(context);
        // If loginItemBackground does not resolve in the theme, the tint falls back to -1, opaque
        // white.
        if (context.getTheme().resolveAttribute(loginItemBackground, typedValueResolveTypedValue, true)) {
            i2 = ContextColors.getColor(context, typedValueResolveTypedValue.resourceId);
        }
        view.setBackgroundTintList(ColorStateList.valueOf(i2));
        View view2 = this.view;
        // When the view is attached but has no lifecycle owner, nothing is launched and no
        // listener is added.
        if (view2.isAttachedToWindow()) {
            LifecycleProvider lifecycleProviderB = StreamUtils.findLifecycleOwner(view2);
            if (lifecycleProviderB != null) {
                LifecycleScope lifecycleCoroutineScopeC = androidx.lifecycle.LifecycleKt.getCoroutineScope(lifecycleProviderB.getLifecycle());
                CoroutineContexts coroutineContext = CoroutineContexts.shared;
                SaveTotpViewHolder$bind$1$1$1 saveTotpViewHolder$bind$1$1$1 = new SaveTotpViewHolder$bind$1$1$1(saveTotpItem, this, saveTotpBinding, i, null);
                DefaultDispatcher defaultDispatcher = CoroutineDispatchers.defaultDispatcher;
                CoroutineLauncher.launch(lifecycleCoroutineScopeC, coroutineContext, null, saveTotpViewHolder$bind$1$1$1, 2);
                return;
            }
            return;
        }
        // Start the work once the view gets attached
        view2.addOnAttachStateChangeListener(new SaveTotpAttachListener(view2, this, saveTotpItem, saveTotpBinding, i));
    }

    @Override
    public final void onViewAttached() {
        // The progress is refreshed each time the row shows again.
        refreshProgress();
    }

    @Override
    public final void onViewRecycled() {
        // Stops a running progress animation so it does not keep updating a holder that is being
        // reused.
        ValueAnimator valueAnimator = this.progressAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
    }

    public final void refreshProgress() {
        if (this.secret.length() == 0) {
            return;
        }
        View view = this.view;
        // While detached, the work is deferred to SaveTotpProgressAttachListener, which runs it on
        // the next attach.
        if (!view.isAttachedToWindow()) {
            view.addOnAttachStateChangeListener(new SaveTotpProgressAttachListener(view, this));
            return;
        }
        LifecycleProvider lifecycleProviderB = StreamUtils.findLifecycleOwner(view);
        if (lifecycleProviderB != null) {
            LifecycleScope lifecycleCoroutineScopeC = androidx.lifecycle.LifecycleKt.getCoroutineScope(lifecycleProviderB.getLifecycle());
            CoroutineContexts coroutineContext = CoroutineContexts.shared;
            SaveTotpViewHolder$setProgress$2$1 saveTotpViewHolder$setProgress$2$1 = new SaveTotpViewHolder$setProgress$2$1(this, null);
            DefaultDispatcher defaultDispatcher = CoroutineDispatchers.defaultDispatcher;
            CoroutineLauncher.launch(lifecycleCoroutineScopeC, coroutineContext, null, saveTotpViewHolder$setProgress$2$1, 2);
        }
    }
}
