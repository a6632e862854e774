package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileType;

/**
 * How a login-by-tap opens an item, by its file type's ordinal: 1 goes to a bookmark's page, 2 logs
 * in with a passcard, 0 is any other type.
 */
public final class TabTypeMapping {
    public static final int[] $SwitchMap$com$evvitia$roboform$web$Tab$TabType;

    static {
        int[] map = new int[FileType.values().length];
        map[FileType.BOOKMARK.ordinal()] = 1;
        map[FileType.PASSCARD.ordinal()] = 2;
        $SwitchMap$com$evvitia$roboform$web$Tab$TabType = map;
    }

    private TabTypeMapping() {
    }
}
