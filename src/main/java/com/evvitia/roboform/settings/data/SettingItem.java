/*
 * Holds the mutable state of one settings row: its texts, check state, visibility, lock and
 * enabled flags, and a row Type derived from a view id. Items are leaves: getItems returns a new
 * empty list on each call, and getId returns the same resId as getResId.
 */
package com.evvitia.roboform.settings.data;

import com.evvitia.roboform.R;

import java.util.ArrayList;
import java.util.List;

public class SettingItem implements SettingsGroup {

    private int resId;
    private String title;
    private String description;
    private Type type;
    private boolean checked;
    private boolean checkable;
    /**
     * Visible and enabled start true; the other flags start false.
     */
    private boolean visible = true;
    /**
     * A locked item is shown but its setting can't be changed (a policy or the device rules it).
     */
    private boolean locked;
    private boolean enabled = true;

    public String getDescription() {
        return description;
    }

    @Override
    public List<SettingItem> getItems() {
        return new ArrayList<>();
    }

    public int getResId() {
        return resId;
    }

    @Override
    public int getId() {
        return resId;
    }

    public Type getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getTitle() {
        return title;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setCategory(Category category) {

    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Takes a view id rather than a Type; ids with no matching constant become TEXT.
     */
    public void setType(int type) {
        this.type = Type.fromResId(type);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public enum Type {
        SWITCHER(R.id.switcher),
        TEXT(R.id.text),
        DIVIDER(R.id.divider),
        SUBCATEGORY_TITLE(R.id.subcategory_title),
        TEXT_WITH_DESCRIPTION(R.id.text_with_description);

        /**
         * The view id this row type is matched against in fromResId.
         */
        final int resId;

        Type(int resId) {
            this.resId = resId;
        }

        /**
         * Scans the constants in declaration order and returns the first match. An unknown id
         * falls back to TEXT rather than null, so getType never returns null once setType has run.
         */
        static Type fromResId(int resId) {
            for (Type type : values()) {
                if (type.resId == resId) {
                    return type;
                }
            }

            return Type.TEXT;
        }
    }
}
