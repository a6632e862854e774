/*
 * Lists the navigator pages, each with the file tags it shows, a string resource for its label,
 * and a position. getMainPages returns the five main pages in display order, and fromId maps a
 * label resource id back to its page.
 */
package com.evvitia.roboform.filenavigator;

import android.content.Context;

import com.evvitia.lib_util.R;
import com.evvitia.roboform.filesystem.fileitem.FileType;

import java.util.ArrayList;
import java.util.List;

public enum  NavigatorPage {
    HOME(new String[]{"r"}, R.string.navigation_home, 0),
    LOGINS(new String[]{FileType.PASSCARD.getExtension(), FileType.BOOKMARK.getExtension()}, R.string.navigation_items_bookmarks_passcards, 1),
    SAFENOTES(new String[]{FileType.SAFENOTE.getExtension()}, R.string.navigation_items_notes, 2),
    IDENTITIES(new String[]{FileType.IDENTITY.getExtension(), FileType.CONTACT.getExtension()}, R.string.navigation_items_identities, 3),
    /**
     * ALL carries every extension used by LOGINS, SAFENOTES and IDENTITIES, plus SEARCHCARD.
     */
    ALL(new String[]{FileType.PASSCARD.getExtension(), FileType.BOOKMARK.getExtension(), FileType.SAFENOTE.getExtension(), FileType.IDENTITY.getExtension(), FileType.CONTACT.getExtension(), FileType.SEARCHCARD.getExtension()}, R.string.navigation_items_all, 4),
    DOLPHIN_MATCHINGS(new String[]{"d_m"}, R.string.navigation_dolphin_last_matches, 0),
    DOLPHIN_PASSCARDS(new String[]{FileType.PASSCARD.getExtension()}, R.string.navigation_dolphin_passcards, 1),
    DOLPHIN_BOOKMARKS(new String[]{FileType.BOOKMARK.getExtension()}, R.string.navigation_dolphin_bookmarks, 2)

    ;

    private String[] tags;
    private int labelResId;
    /**
     * Order values repeat across groups: HOME and DOLPHIN_MATCHINGS are both 0, so order is only a
     * position within the main set or the Dolphin set.
     */
    private int order;

    NavigatorPage(String[] tags, int labelResId, int order) {
        this.tags = tags;
        this.labelResId = labelResId;
        this.order = order;
    }

    public String[] getTags() {
        // Returns the stored array itself, so a caller that writes to it changes the page for all
        // users.
        return tags;
    }

    public int getLabelResId() {
        return labelResId;
    }

    public int getOrder() {
        return order;
    }

    public String getLabel(Context context){
        return context.getResources().getString(labelResId);
    }

    public static List<NavigatorPage> getMainPages(){
        List<NavigatorPage> pages = new ArrayList<>();
        pages.add(HOME);
        pages.add(LOGINS);
        pages.add(SAFENOTES);
        pages.add(IDENTITIES);
        pages.add(ALL);

        return pages;
    }

    /**
     * Matches on labelResId, not on order: fromId(R.string.navigation_items_notes) returns
     * SAFENOTES, and an unknown id throws UnsupportedOperationException rather than returning
     * null.
     */
    public static NavigatorPage fromId(int navigatorId){
        for (NavigatorPage navigatorPage : NavigatorPage.values()) {
            if(navigatorPage.getLabelResId() == navigatorId){
                return navigatorPage;
            }
        }

        throw new UnsupportedOperationException("Navigator Page Id Not Found!");
    }
}
