package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.tabselect.TabSelectFragment;
import com.evvitia.roboform.web.Tab;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class TabPreviewAdapter extends RecyclerView.Adapter<WebTabController> {
    public final TabSelectFragment fragment;
    public final Context context;
    public int itemWidth;
    public int itemHeight;
    public ArrayList<Tab> tabs;

    public TabPreviewAdapter(Context context, int i, int i2, TabSelectFragment fragment) {
        this.context = context;
        this.itemWidth = i;
        this.itemHeight = i2;
        this.fragment = fragment;
        this.tabs = new ArrayList<Tab>();
    }

    @Override
    public final int getItemCount() {
        return this.tabs.size();
    }

    @Override
    public final void onBindViewHolder(WebTabController webTabController, int i) {
        TabPreviewBinding binding = webTabController.owner;
        android.view.View root = binding.getRoot();
        FrameLayout placeholderContainer = binding.previewPlaceholder;
        ImageView iconImageView = binding.iconView;
        TextView titleTextView = binding.titleText;
        root.getClass();
        this.applyLayoutSize(root);
        Tab tab = this.tabs.get(i);
        root.setBackgroundResource(this.tabs.get(i).isActiveTab() ? DrawableResources.bg_tab_current : DrawableResources.bg_tab);
        if (tab == null) {
            throw new NullPointerException();
        }
        AuthLog.logMethodEnter();
        titleTextView.setText(tab.getTitleChanges().getValue());
        if (tab.getPrivateBrowsing()) {
            iconImageView.setImageResource(DrawableResources.ic_eye_closed);
        } else {
            if (tab.getIconChanges().getValue() == null) {
                // Without an icon the tab's preview image becomes one.
                byte[] preview = tab.getScreenshotData().getValue();
                Bitmap bitmap = null;
                if (preview != null) {
                    bitmap = BitmapFactory.decodeByteArray(preview, 0, preview.length);
                }
                if (bitmap != null) {
                    tab.setTabIcon(tab.createIconDrawable(bitmap));
                } else {
                    ColorDrawable drawable = null;
                    if (tab.getHostActivity() != null) {
                        drawable = new ColorDrawable(ContextCompat.getColor(
                                (MainActivity) tab.getHostActivity(), ColorResources.web_transparent));
                    }
                    tab.setTabIcon(drawable);
                }
            } else {
                AuthLog.logMethodEnter();
                if (tab.getTabType() != Tab.TabType.WEB_TAB || tab.isBlankWebPage()) {
                    if (tab.getHostActivity() != null) {
                        Context activity = (MainActivity) tab.getHostActivity();
                        Drawable drawable = tab.getIconChanges().getValue();
                        if (drawable != null) {
                            TypedValue value = new TypedValue();
                            drawable.setTint(activity.getTheme().resolveAttribute(ThemeAttrs.colorOnPrimary, value, true)
                                    ? ContextCompat.getColor(activity, value.resourceId) : -1);
                        }
                    }
                }
            }
            Drawable tabIcon = tab.getIconChanges().getValue();
            Drawable drawable2 = null;
            if (tabIcon != null) {
                if ((tabIcon instanceof VectorDrawableCompat) || (tabIcon instanceof VectorDrawable)) {
                    Drawable.ConstantState arg22 = tabIcon.getConstantState();
                    Drawable newDrawable = arg22 != null ? arg22.newDrawable() : null;
                    if (newDrawable != null) {
                        tabIcon = newDrawable.mutate();
                        if (tabIcon != null) {
                            drawable2 = tabIcon;
                            tabIcon.setTint(ContextCompat.getColor(this.context, ColorResources2.black_opacity_87));
                        }
                    }
                } else {
                    drawable2 = tabIcon;
                }
            }
            iconImageView.setImageDrawable(drawable2);
        }
        webTabController.throttle.clear();
        webTabController.webPage = tab;
        prepareLogoLayout(placeholderContainer, binding.placeholderContent, binding.previewShimmer, binding.contentImage, binding.placeholderIcon);
        if (root.isAttachedToWindow()) {
            bindPreviewImage(webTabController, tab);
        }
        titleTextView.setOnClickListener(new TabClickListener(this, tab, 0));
        iconImageView.setOnClickListener(new TabClickListener(this, tab, 1));
        binding.closeButton.setOnClickListener(new TabClickListener(this, tab, 2));
        placeholderContainer.setOnClickListener(new TabClickListener(this, tab, 3));
    }

    @Override
    public final WebTabController onCreateViewHolder(ViewGroup viewGroup, int i) {
        TabPreviewBinding binding = (TabPreviewBinding) BindingInflater.inflate(LayoutInflater.from(this.context), LayoutIds.v_tab_preview, viewGroup, false);
        android.view.View root = binding.getRoot();
        root.getClass();
        this.applyLayoutSize(root);
        return new WebTabController(binding);
    }

    @Override
    public final void onViewAttachedToWindow(WebTabController webTabController) {
        Tab _tab = webTabController.webPage;
        if (_tab != null) {
            this.bindPreviewImage(webTabController, _tab);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(WebTabController webTabController) {
        webTabController.throttle.clear();
        TabPreviewBinding binding = webTabController.owner;
        binding.contentImage.setImageBitmap(null);
        View placeholderContent = binding.placeholderContent;
        placeholderContent.getClass();
        View previewShimmer = binding.previewShimmer;
        previewShimmer.getClass();
        placeholderContent.setVisibility(8);
        previewShimmer.animate().cancel();
        previewShimmer.setVisibility(8);
    }

    @Override
    public final void onViewRecycled(WebTabController webTabController) {
        webTabController.getClass();
        webTabController.throttle.clear();
        webTabController.webPage = null;
        TabPreviewBinding binding = webTabController.owner;
        binding.contentImage.setImageBitmap(null);
        View placeholderContent = binding.placeholderContent;
        placeholderContent.getClass();
        View previewShimmer = binding.previewShimmer;
        previewShimmer.getClass();
        placeholderContent.setVisibility(8);
        previewShimmer.animate().cancel();
        previewShimmer.setVisibility(8);
    }



    public final void applyLayoutSize(android.view.View view) {
        ViewGroup.LayoutParams newlayoutParams = view.getLayoutParams();
        int currentWidth = newlayoutParams.width;
        int currentHeight = newlayoutParams.height;
        TabSelectItemGeometry newSize = null;
        if (!(currentWidth == itemWidth && currentHeight == itemHeight)) {
            newSize = new TabSelectItemGeometry(itemWidth, itemHeight);
        }
        if (newSize == null) {
            return;
        }
        newlayoutParams.width = newSize.width;
        newlayoutParams.height = newSize.height;
        view.setLayoutParams(newlayoutParams);
    }

    public final void bindPreviewImage(WebTabController holder, Tab tab) {
        WebTabController.Subscription throttle = holder.throttle;
        throttle.clear();
        WeakReference<ImageView> imageRef = new WeakReference<>(holder.owner.contentImage);
        LiveData<byte[]> screenshot = tab.getScreenshotData();
        throttle.getClass();
        screenshot.getClass();
        throttle.clear();
        Observer<byte[]> observer = data -> showPreviewImage(holder, tab, imageRef, data);
        throttle.source = screenshot;
        throttle.observer = observer;
        screenshot.observeForever(observer);
    }

    /**
     * A screenshot of the tab arrived: it replaces the placeholder while the holder still shows
     * that tab and its image view is still there.
     */
    public final void showPreviewImage(WebTabController holder, Tab tab, WeakReference<ImageView> imageRef, byte[] data) {
        ImageView contentImage = imageRef.get();
        if (contentImage == null || holder.webPage != tab || data == null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            return;
        }
        contentImage.setImageBitmap(bitmap);
        holder.owner.placeholderContent.setVisibility(View.GONE);
        holder.owner.previewShimmer.animate().cancel();
        holder.owner.previewShimmer.setVisibility(View.GONE);
    }

    public final void prepareLogoLayout(FrameLayout placeholderContainer, View placeholderContent, View previewShimmer, ImageView contentImage, ImageView placeholderIcon) {
        contentImage.setBackgroundColor(ContextCompat.getColor(this.context, android.R.color.transparent));
        contentImage.setImageDrawable(null);
        TypedValue value = new TypedValue();
        if (placeholderIcon.getContext().getTheme().resolveAttribute(ResourceIds.logo72, value, true)) {
            int resourceId = value.resourceId;
            if (resourceId != 0) {
                placeholderIcon.setImageResource(resourceId);
            }
        }
        placeholderContent.setVisibility(View.VISIBLE);
        previewShimmer.animate().cancel();
        previewShimmer.setVisibility(View.VISIBLE);
        previewShimmer.post(new SlideInRunnable(previewShimmer, placeholderContainer, this));
    }

}
