/*
 * Each constant names a navigator page by three values: the type-key strings it covers, a string
 * resource for its label and a sortOrder. getFileTypes turns the keys into FileType values,
 * getLabel reads the label through a Context, fromTabType maps a start page tab to its page, and
 * getDefaultPages gives a fixed starting set.
 */
package com.evvitia.roboform.filenavigator;

import android.content.Context;

import com.evvitia.roboform.R;
import com.evvitia.roboform.filesystem.fileitem.FileType;

import java.util.ArrayList;
import java.util.List;

/**
 * Info about pages in navigator
 */
public enum NavigatorPageInfo {

    /**
     * HOME and DOLPHIN_MATCHINGS use literal key strings, not FileType.getExtension(); getFileTypes()
     * still passes these strings to FileType.fromExtension.
     */
    HOME(new String[]{"r"}, R.string.tab_home_2, 0),
    /**
     * LOGINS covers bookmark keys as well as passcards, so it overlaps the BOOKMARKS page.
     */
    LOGINS(new String[]{FileType.PASSCARD.getExtension(), FileType.BOOKMARK.getExtension()}, R.string.cm_roboformtype_logins, 1),
    SAFENOTES(new String[]{FileType.SAFENOTE.getExtension()}, R.string.cm_roboformtype_safenotes, 2),
    IDENTITIES(new String[]{FileType.IDENTITY.getExtension()}, R.string.cm_roboformtype_identities, -1),
    CONTACTS(new String[]{FileType.CONTACT.getExtension()}, R.string.cm_roboformtype_contacts, -1),
    /**
     * This sortOrder of 2 is shared with SAFENOTES.
     */
    BOOKMARKS(new String[]{FileType.BOOKMARK.getExtension()}, R.string.cm_roboformtype_bookmarks, 2),
    /**
     * ALL lists six keys, and ALL_ITEMS_AND_FOLDERS below adds the folder key as a seventh.
     */
    ALL(new String[]{FileType.PASSCARD.getExtension(), FileType.BOOKMARK.getExtension(), FileType.SAFENOTE.getExtension(), FileType.IDENTITY.getExtension(), FileType.CONTACT.getExtension(), FileType.SEARCHCARD.getExtension()}, R.string.tab_all_items, 3),

    /**
     * These three reuse sort orders 0, 1 and 2, as HOME, LOGINS and SAFENOTES do.
     */
    DOLPHIN_MATCHINGS(new String[]{"d_m"}, R.string.addon_tab_matchings, 0),
    DOLPHIN_PASSCARDS(new String[]{FileType.PASSCARD.getExtension()}, R.string.cm_roboformtype_logins, 1),
    DOLPHIN_BOOKMARKS(new String[]{FileType.BOOKMARK.getExtension()}, R.string.cm_roboformtype_bookmarks, 2),

    ALL_ITEMS_AND_FOLDERS(new String[]{FileType.FOLDER.getExtension(), FileType.PASSCARD.getExtension(), FileType.BOOKMARK.getExtension(), FileType.SAFENOTE.getExtension(), FileType.IDENTITY.getExtension(), FileType.CONTACT.getExtension(), FileType.SEARCHCARD.getExtension()}, R.string.cm_iphone_shared_with_me, 0),

    /**
     * The authenticator page: the logins that hold one-time codes. Not a starting tab (no sort
     * position), like the identity and contact pages.
     */
    AUTHENTICATOR(new String[]{FileType.PASSCARD.getExtension()}, R.string.cm_Mobile_ToolsAuthenticatorTitle, -1),

    /**
     * This semicolon closes the constant list, and Java requires it because fields and methods
     * follow.
     */
    ;

    private int labelResId;
    private String[] typeKeys;
    private int sortOrder;


    /** The page a start page tab shows (the inverse of TabType.fromPageInfo). */
    public static NavigatorPageInfo fromTabType(TabType type) {
        // A null type throws a NullPointerException at the switch, and any tab not listed falls to
        // ALL.
        switch (type) {
            case PINNED:
                return HOME;
            case LOGINS:
                return LOGINS;
            case IDENTITIES:
                return IDENTITIES;
            case AUTHENTICATOR:
                return AUTHENTICATOR;
            case SAFENOTES:
                return SAFENOTES;
            case BOOKMARKS:
                return BOOKMARKS;
            case CONTACTS:
                return CONTACTS;
            default:
                return ALL;
        }
    }

    NavigatorPageInfo(String[] typeKeys, int labelResId, int sortOrder) {
        this.typeKeys = typeKeys;
        this.labelResId = labelResId;
        this.sortOrder = sortOrder;
    }

    public static List<NavigatorPageInfo> getDefaultPages() {
        // A new mutable list is built on each call, in the order HOME, LOGINS, SAFENOTES, ALL,
        // whose sort orders run 0 to 3.
        List<NavigatorPageInfo> list = new ArrayList<>();
        list.add(HOME);
        list.add(LOGINS);
        list.add(SAFENOTES);
        list.add(ALL);
        return list;
    }

    public String[] getTypeKeys() {
        // The array itself is returned, so a caller that writes into it changes that page's keys
        // everywhere.
        return typeKeys;
    }

    public List<FileType> getFileTypes() {
        // There is one entry per key, in key order: for example, two for LOGINS and seven for
        // ALL_ITEMS_AND_FOLDERS.
        List<FileType> list = new ArrayList<>();
        for (String key : typeKeys) {
            list.add(FileType.fromExtension(key));
        }
        return list;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getLabel(Context context) {
        return context.getResources().getString(labelResId);
    }
}
