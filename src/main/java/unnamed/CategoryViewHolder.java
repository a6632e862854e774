/*
 * Binds one settings category row. The title text comes from the category's string resource id,
 * and the same id picks the icon drawable. Ids with no match keep the general blue icon.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.evvitia.roboform.settings.data.Category;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CategoryViewHolder extends BaseViewHolder {
    public final IconTitleBinding binding;

    public CategoryViewHolder(IconTitleBinding iconTitleBinding) {
        super(iconTitleBinding.getRoot());
        this.binding = iconTitleBinding;
    }

    @Override
    public final void bind(Object item, Function2<Object, Object, Unit> selection, int i) {
        CategoryItem categoryItem = (CategoryItem) item;
        IconTitleBinding iconTitleBinding = this.binding;
        super.bind(categoryItem, selection, i);
        TextView textView = iconTitleBinding.title;
        Context context = iconTitleBinding.getRoot().getContext();
        Category category = categoryItem.category;
        // A null category leaves the title and icon as earlier bindings set them, so a recycled
        // holder keeps the old row's content.
        if (category != null) {
            textView.setText(context.getString(category.categoryId));
            ImageView imageView = iconTitleBinding.icon;
            int id = category.categoryId;
            int i2 = DrawableResources.ic_general_blue;
            // Ids are tested in order and the first match wins. For example, an item with the
            // account string id gets ic_account, while an unlisted id keeps ic_general_blue.
            if (id == StringIds.account) {
                i2 = DrawableResources.ic_account;
            } else if (id == StringIds.cm_Options_Security_Title) {
                i2 = DrawableResources.ic_security;
            } else if (id == StringIds.setting_category_app_integration_title) {
                i2 = DrawableResources.ic_form_filling;
            } else if (id == StringIds.setting_category_browser_title) {
                i2 = DrawableResources.ic_browser;
            } else if (id == StringIds.setting_category_start_page) {
                i2 = DrawableResources.ic_home;
            } else if (id == StringIds.setting_category_ticket_title) {
                i2 = DrawableResources.ic_feedback;
            } else if (id == StringIds.setting_category_about_title) {
                i2 = DrawableResources.ic_about;
            }
            Context iconContext = imageView.getContext();
            VectorDrawableCompat vectorDrawableCompat = null;
            // If the drawable resource is missing, NotFoundException is swallowed and null is set,
            // which clears the icon instead of failing the bind.
            try {
                vectorDrawableCompat = VectorDrawableCompat.create(iconContext.getResources(), i2, iconContext.getTheme());
            } catch (Resources.NotFoundException unused) {
            }
            imageView.setImageDrawable(vectorDrawableCompat);
        }
    }
}
