/*
 * Orders file items for search results by how closely their lowercased names match a query,
 * ranking whole-name prefixes first, then word prefixes after splitting on spaces, hyphens and
 * underscores, then substrings, then URL substrings for passcards and bookmarks. Ties fall back to
 * an injected default file-list comparator.
 */
package com.evvitia.roboform.web.search;

import android.text.TextUtils;

import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.util.FileListDefaultComparator;

import java.util.Comparator;

import javax.inject.Inject;

public class SearchItemComparator implements Comparator<FileItem>
{
    private String query;

    @Inject
    FileListDefaultComparator fileListComparator;

    public SearchItemComparator(String query)
    {
        this.query = query;
        // Injection must run here, because compareItems uses fileListComparator to break every
        // tie.
        ComponentHolder.getVoidComponents().inject(this);
    }

    @Override
    public int compare(FileItem o1, FileItem o2)
    {
        return compareItems(o1, o2);
    }

    public int compareItems(FileItem i1, FileItem i2)
    {
        int score1 = getMatchScore(i1);
        int score2 = getMatchScore(i2);

        // Better matches come first; equal scores fall back to the default file order
        if (score1 != score2)
        {
            // Scores stay between 0 and 7, so the subtraction cannot overflow; scores 7 and 3 give
            // -4, putting i1 first.
            return score2 - score1;
        }
        return fileListComparator.compareItems(i1, i2);
    }

    // Higher score means the item name (or its URL) matches the query more closely
    private int getMatchScore(FileItem item)
    {
        String name = item.getName().toLowerCase();
        if (TextUtils.isEmpty(name))
        {
            // Only an empty name scores 0, so it ranks below items that match nothing, which score
            // 1.
            return 0;
        }
        if (name.startsWith(query))
        {
            return 7;
        }

        if (anyStartsWith(name.split(" "), query))
        {
            return 6;
        }

        // For name "my-bank" and query "bank", the prefix and space checks miss but the hyphen
        // split yields "bank", giving 5.
        if (anyStartsWith(name.split("-"), query))
        {
            return 5;
        }

        if (anyStartsWith(name.split("_"), query))
        {
            return 4;
        }

        if (name.contains(query))
        {
            return 3;
        }
        if ((item.type == FileType.PASSCARD || item.type == FileType.BOOKMARK) && !TextUtils.isEmpty(item.GotoUrl))
        {
            if (item.GotoUrl.contains(query))
            {
                return 2;
            }
        }
        return 1;
    }

    private boolean anyStartsWith(String[] parts, String query)
    {
        for (String part : parts)
        {
            if (part.startsWith(query))
            {
                return true;
            }
        }
        return false;
    }
}
