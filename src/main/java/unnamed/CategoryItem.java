package unnamed;

import com.evvitia.roboform.settings.adapter.item.CategoryItemType;
import com.evvitia.roboform.settings.data.Category;

/**
 * One row of the settings category list: a category, or (type DIVIDER, no category) the divider
 * between two sections.
 */
public final class CategoryItem {
    public final CategoryItemType type;
    public final Category category;

    public CategoryItem(CategoryItemType type, Category category) {
        this.type = type;
        this.category = category;
    }
}
