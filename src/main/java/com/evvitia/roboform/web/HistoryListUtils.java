/*
 * Decides whether a new history entry goes after position i in a navigation list. If the new entry
 * is equivalent to the entry at i, the list is left unchanged and false is returned. Otherwise
 * every entry after i is discarded and the new one is appended. Equivalence depends on the type of
 * the entry at i: matching paths, identity fields, page numbers or URLs, while web-page and
 * browser entries also count as equivalent to each other.
 */
package com.evvitia.roboform.web;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public abstract class HistoryListUtils {
    public static final boolean appendEntry(List list, HistoryEntry historyEntry, int i) {
        list.getClass();
        // getOrNull returns null when i is outside the list, including a negative i, which leads
        // to an append with no trimming.
        HistoryEntry historyEntry2 = (HistoryEntry) kotlin.collections.CollectionsKt.getOrNull(list, i);
        if (historyEntry2 instanceof HistoryEntry.FileEntry) {
            if (!(historyEntry instanceof HistoryEntry.FileEntry) || !Intrinsics.areEqual(((HistoryEntry.FileEntry) historyEntry).file.getPath(), ((HistoryEntry.FileEntry) historyEntry2).file.getPath())) {
                // Clearing subList(i + 1, size) drops forward history; with size 5 and i 2,
                // indices 3 and 4 are removed before the append.
                list.subList(i + 1, list.size()).clear();
            } else {
                return false;
            }
        } else if (historyEntry2 instanceof HistoryEntry.IdentityInstanceEntry) {
            // Identity entries are duplicates only when path, group name and instance name are all
            // equal.
            if (!(historyEntry instanceof HistoryEntry.IdentityInstanceEntry) || !Intrinsics.areEqual(((HistoryEntry.IdentityInstanceEntry) historyEntry).identityPath, ((HistoryEntry.IdentityInstanceEntry) historyEntry2).identityPath) || !Intrinsics.areEqual(((HistoryEntry.IdentityInstanceEntry) historyEntry).groupName, ((HistoryEntry.IdentityInstanceEntry) historyEntry2).groupName) || !Intrinsics.areEqual(((HistoryEntry.IdentityInstanceEntry) historyEntry).instanceName, ((HistoryEntry.IdentityInstanceEntry) historyEntry2).instanceName)) {
                list.subList(i + 1, list.size()).clear();
            } else {
                return false;
            }
        } else if (historyEntry2 instanceof HistoryEntry.StartPageEntry) {
            if (!(historyEntry instanceof HistoryEntry.StartPageEntry) || !Intrinsics.areEqual(((HistoryEntry.StartPageEntry) historyEntry).path, ((HistoryEntry.StartPageEntry) historyEntry2).path)) {
                list.subList(i + 1, list.size()).clear();
            } else {
                return false;
            }
        } else if (historyEntry2 instanceof HistoryEntry.StartPageScreenEntry) {
            if (!(historyEntry instanceof HistoryEntry.StartPageScreenEntry) || !Intrinsics.areEqual(((HistoryEntry.StartPageScreenEntry) historyEntry).path, ((HistoryEntry.StartPageScreenEntry) historyEntry2).path) || ((HistoryEntry.StartPageScreenEntry) historyEntry).page != ((HistoryEntry.StartPageScreenEntry) historyEntry2).page) {
                // A start-page entry whose path equals that of the current screen entry also
                // counts as a duplicate, whatever the screen's page.
                if (!(historyEntry instanceof HistoryEntry.StartPageEntry) || !Intrinsics.areEqual(((HistoryEntry.StartPageEntry) historyEntry).path, ((HistoryEntry.StartPageScreenEntry) historyEntry2).path)) {
                    list.subList(i + 1, list.size()).clear();
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else if (historyEntry2 instanceof HistoryEntry.WebPageEntry) {
            // After a web page, any browser entry counts as a duplicate whatever its URL, and a
            // web-page entry counts as one only with an equal URL.
            if (!(historyEntry instanceof HistoryEntry.WebPageBrowserEntry) && (!(historyEntry instanceof HistoryEntry.WebPageEntry) || !Intrinsics.areEqual(((HistoryEntry.WebPageEntry) historyEntry).url, ((HistoryEntry.WebPageEntry) historyEntry2).url))) {
                list.subList(i + 1, list.size()).clear();
            } else {
                return false;
            }
        } else if (!(historyEntry2 instanceof HistoryEntry.WebPageBrowserEntry)) {
            // An entry type not handled here throws. A null entry at i appends without trimming.
            if (historyEntry2 != null) {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            // After a browser entry, both browser and web-page entries count as duplicates, with
            // no URL comparison.
            if (!(historyEntry instanceof HistoryEntry.WebPageBrowserEntry) && !(historyEntry instanceof HistoryEntry.WebPageEntry)) {
                list.subList(i + 1, list.size()).clear();
            } else {
                return false;
            }
        }
        list.add(historyEntry);
        return true;
    }
}
