/*
 * Keeps a desktop-site-mode choice per key, each with a last-used time, and holds the map to at
 * most 100 entries by dropping the least recently used down to 80. putOverride stores under a
 * non-blank key and then trims. getOverride reads a mode and refreshes its time, so keys that are
 * read often survive trimming. toList writes the entries as strings, oldest first, and restore
 * clears the map and rebuilds it from such strings, so the two form a save and load pair.
 */
package com.evvitia.roboform.web;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.DecodedEntry;
import unnamed.OverrideEntry;
import kotlin.text.StringsKt;

public final class DesktopSiteModeOverrides {

    /**
     * Maps a key to its OverrideEntry (mode and last-used time); which entries get evicted depends
     * on lastUsed, not on the map's insertion order.
     */
    public final LinkedHashMap entries = new LinkedHashMap();

    /**
     * Returns null for an unknown key. On a hit it stamps lastUsed with the current time before
     * returning the mode, so reading counts as use. A null instance fails at getClass with a
     * NullPointerException.
     */
    public static DesktopSiteMode getOverride(DesktopSiteModeOverrides desktopSiteModeOverrides, String key) {
        long now = System.currentTimeMillis();
        desktopSiteModeOverrides.getClass();
        OverrideEntry entry = (OverrideEntry) desktopSiteModeOverrides.entries.get(key);
        if (entry == null) {
            return null;
        }
        entry.lastUsed = now;
        return entry.mode;
    }

    /**
     * A blank key (empty or whitespace only) is ignored. An existing key gets a fresh entry with
     * the current time. For example, the 101st distinct key makes trimToLimit cut the map back to
     * 80.
     */
    public static void putOverride(DesktopSiteModeOverrides desktopSiteModeOverrides, String key, DesktopSiteMode desktopSiteMode) {
        long now = System.currentTimeMillis();
        desktopSiteModeOverrides.getClass();
        if (!StringsKt.isBlank(key)) {
            desktopSiteModeOverrides.entries.put(key, new OverrideEntry(desktopSiteMode, now));
            desktopSiteModeOverrides.trimToLimit();
        }
    }


    /**
     * Replaces the whole map; a null collection leaves it empty. Every item must be a String,
     * because each one is cast before decoding.
     */
    public final void restore(Collection collection) {
        LinkedHashMap linkedHashMap = this.entries;
        linkedHashMap.clear();
        Iterable stored = collection == null ? Collections.emptyList() : collection;
        DesktopSiteModeOverridesRestore1 decode = new DesktopSiteModeOverridesRestore1(1, this, DesktopSiteModeOverrides.class, "decode",
                "decode(Ljava/lang/String;)Lcom/evvitia/roboform/web/DesktopSiteModeOverrides$DecodedEntry;", 0);
        // At most the first 100 stored strings are read; malformed ones decode to null and are
        // dropped.
        ArrayList<DecodedEntry> arrayList = new ArrayList<>();
        int read = 0;
        for (Object item : stored) {
            // read counts every item, whether it decodes or not. For example, with 150 stored
            // strings of which 10 among the first 100 fail to decode, 90 entries are kept and the
            // last 50 are never looked at.
            if (read++ >= 100) break;
            DecodedEntry decoded = (DecodedEntry) decode.invoke((String) item);
            if (decoded != null) arrayList.add(decoded);
        }
        // Oldest first, so the LinkedHashMap's order follows use and trimming drops the oldest.
        arrayList.sort(Comparator.comparingLong(entry -> entry.lastUsed));
        for (DecodedEntry decodedEntry : arrayList) {
            // When two stored strings name the same domain, the one later in sorted order (the
            // larger lastUsed) overwrites the earlier one.
            linkedHashMap.put(decodedEntry.domain, new OverrideEntry(decodedEntry.mode, decodedEntry.lastUsed));
            trimToLimit();
        }
    }

    /**
     * Returns a new list of the map's entries, oldest first, each written as "key|MODE|lastUsed"
     * (the form restore reads).
     */
    public final ArrayList toList() {
        ArrayList<Map.Entry<String, OverrideEntry>> sorted = new ArrayList<>(this.entries.entrySet());
        // List.sort is stable, so entries with equal lastUsed keep the map's order in the output.
        sorted.sort(Comparator.comparingLong(entry -> entry.getValue().lastUsed));
        ArrayList arrayList = new ArrayList();
        for (Map.Entry<String, OverrideEntry> entry : sorted) {
            arrayList.add(entry.getKey() + "|" + entry.getValue().mode.name() + "|" + entry.getValue().lastUsed);
        }
        return arrayList;
    }

    /**
     * Worked example: with 103 entries, 103 - 80 = 23 of the oldest by lastUsed are removed; at
     * 100 or fewer entries nothing changes.
     */
    public final void trimToLimit() {
        LinkedHashMap linkedHashMap = this.entries;
        // Above 100 entries, the least recently used are removed until 80 remain.
        if (linkedHashMap.size() > 100) {
            Iterable entrySet = linkedHashMap.entrySet();
            Iterable sorted = (Iterable) kotlin.collections.CollectionsKt.sortedWith(entrySet,
                    Comparator.comparingLong(entry -> ((OverrideEntry) ((Map.Entry) entry).getValue()).lastUsed));
            // Ties in lastUsed are broken by map order, since sortedWith is stable.
            List toRemove = (List) kotlin.collections.CollectionsKt.take(sorted, linkedHashMap.size() - 80);
            Iterator iterator = toRemove.iterator();
            while (iterator.hasNext()) {
                linkedHashMap.remove(((Map.Entry) iterator.next()).getKey());
            }
        }
    }
}
