package unnamed;

import com.evvitia.roboform.filenavigator.TabType;

/**
 * The key TabFragmentPagerAdapter caches a tab's fragment under: equal keys (same type, path,
 * list mode and layout) share one fragment.
 */
public final class TabKey {
    public final TabType type;
    public final String path;
    public final boolean isListMode;
    public final boolean useSimpleLayout;

    public TabKey(TabType type, String path, boolean isListMode, boolean useSimpleLayout) {
        this.type = type;
        this.path = path;
        this.isListMode = isListMode;
        this.useSimpleLayout = useSimpleLayout;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabKey)) {
            return false;
        }
        TabKey other = (TabKey) obj;
        return type == other.type && path.equals(other.path) && isListMode == other.isListMode
                && useSimpleLayout == other.useSimpleLayout;
    }

    @Override
    public int hashCode() {
        int result = type.hashCode();
        result = result * 31 + path.hashCode();
        result = result * 31 + (isListMode ? 1 : 0);
        return result * 31 + (useSimpleLayout ? 1 : 0);
    }

    @Override
    public String toString() {
        return "TabKey(type=" + type + ", path=" + path + ", isListMode=" + isListMode
                + ", useSimpleLayout=" + useSimpleLayout + ")";
    }
}
