package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

/**
 * One row of NavigatorListAdapter: the feature header, a file item, a separator or the "create new"
 * row (kind, in that order; the adapter maps the kind's ordinal to a view type). File rows carry
 * the item's path, its name and its title (alias), both searched by the index bar.
 */
public final class NavigatorEntry {

    public enum Kind { HEADER, FILE, SEPARATOR, CREATE_NEW }

    public final Kind kind;
    public final String path;
    public final String name;
    public final String alias;
    /** A row that is not named by its own letter (the index bar's "[ ]" entry). */
    public final boolean isDefault;

    public NavigatorEntry(Kind kind, String path, String name, String alias, boolean isDefault) {
        this.kind = kind;
        this.path = path;
        this.name = name;
        this.alias = alias;
        this.isDefault = isDefault;
    }

    public static NavigatorEntry of(FileItem item) {
        return new NavigatorEntry(Kind.FILE, item.getPath(), item.getFileName(), item.getTitle(), false);
    }
}
