package unnamed;

import com.evvitia.roboform.filenavigator.NavigatorPageInfo;
import com.evvitia.roboform.filenavigator.NavigatorPageSortType;

public abstract class NavigatorSwitchMaps {
    public static final int[] $SwitchMap$com$evvitia$roboform$filenavigator$NavigatorPageInfo;

    static {
        int[] pageInfoOrdinals = new int[NavigatorPageInfo.values().length];
        try {
            pageInfoOrdinals[NavigatorPageInfo.AUTHENTICATOR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            pageInfoOrdinals[NavigatorPageInfo.HOME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            pageInfoOrdinals[NavigatorPageInfo.ALL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            pageInfoOrdinals[NavigatorPageInfo.LOGINS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            pageInfoOrdinals[NavigatorPageInfo.BOOKMARKS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            pageInfoOrdinals[NavigatorPageInfo.SAFENOTES.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            pageInfoOrdinals[NavigatorPageInfo.IDENTITIES.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            pageInfoOrdinals[NavigatorPageInfo.CONTACTS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            pageInfoOrdinals[NavigatorPageInfo.ALL_ITEMS_AND_FOLDERS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        int[] sortTypeOrdinals = new int[NavigatorPageSortType.values().length];
        try {
            sortTypeOrdinals[NavigatorPageSortType.POPULAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sortTypeOrdinals[NavigatorPageSortType.RECENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sortTypeOrdinals[NavigatorPageSortType.ALPHABETIC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evvitia$roboform$filenavigator$NavigatorPageInfo = pageInfoOrdinals;
    }
}
