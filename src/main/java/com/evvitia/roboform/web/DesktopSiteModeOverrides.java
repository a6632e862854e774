package com.evvitia.roboform.web;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;

import unnamed.CollectionSorter;
import unnamed.DecodedEntry;
import unnamed.DecodedSequence;
import unnamed.EntryComparator;
import unnamed.IteratorSource;
import unnamed.MappingIterator;
import unnamed.MappingSequence;
import unnamed.OverrideEntry;
import unnamed.SortedIterable;
import kotlin.text.StringsKt;
import unnamed.SwitchFunction;

/**
 * Keeps a desktop site mode and a last-used timestamp per key. Inserts trim the map back to 80
 * entries once it passes 100.
 */
public final class DesktopSiteModeOverrides {

    public final LinkedHashMap entries = new LinkedHashMap();

    /**
     * Reading an override updates lastUsed to now, so a lookup counts as use for trimming. An
     * unknown key returns null.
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

    public static void putOverride(DesktopSiteModeOverrides desktopSiteModeOverrides, String key, DesktopSiteMode desktopSiteMode) {
        long now = System.currentTimeMillis();
        desktopSiteModeOverrides.getClass();
        // Blank keys are ignored. Putting an existing key replaces its entry and resets its
        // timestamp.
        if (!StringsKt.isBlank(key)) {
            desktopSiteModeOverrides.entries.put(key, new OverrideEntry(desktopSiteMode, now));
            // Trimming runs after every insert, so the map never holds more than 100 entries
            // between calls.
            desktopSiteModeOverrides.trimToLimit();
        }
    }


    /**
     * Clears the map first, so its contents come only from the given collection. A null collection
     * is treated as empty.
     */
    public final void restore(Collection collection) {
        LinkedHashMap linkedHashMap = this.entries;
        linkedHashMap.clear();
        Iterable stored = collection == null ? EmptyList.INSTANCE : collection;
        DecodedSequence decoded = kotlin.sequences.a.u(kotlin.sequences.a.v(new IteratorSource(1, stored), 100),
                new DesktopSiteModeOverrides$restore$1(1, this, DesktopSiteModeOverrides.class, "decode",
                        "decode(Ljava/lang/String;)Lcom/evvitia/roboform/web/DesktopSiteModeOverrides$DecodedEntry;", 0));
        EntryComparator comparator = new EntryComparator(22);
        ArrayList arrayList = new ArrayList();
        Iterator it = decoded.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        // After sorting, insertion follows comparator order, and the LinkedHashMap keeps that
        // order for iteration.
        CollectionSorter.sortWith(arrayList, comparator);
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            DecodedEntry decodedEntry = (DecodedEntry) it2.next();
            linkedHashMap.put(decodedEntry.domain, new OverrideEntry(decodedEntry.mode, decodedEntry.lastUsed));
            // Trimming on each put caps the map during restore. The 101st put, for example, drops
            // it back to 80.
            trimToLimit();
        }
    }

    /**
     * Returns a new list in comparator order, built from the map's current entries.
     */
    public final ArrayList toList() {
        LinkedHashMap linkedHashMap = this.entries;
        linkedHashMap.getClass();
        Iterable entrySet = linkedHashMap.entrySet();
        IteratorSource sequence = kotlin.collections.a.y(entrySet);
        EntryComparator comparator = new EntryComparator(24);
        SortedIterable sortedIterable = new SortedIterable(1, sequence, comparator);
        SwitchFunction transform = new SwitchFunction(22);
        MappingSequence mapped = new MappingSequence(sortedIterable, transform, 1);
        ArrayList arrayList = new ArrayList();
        Iterator it = mapped.iterator();
        while (true) {
            MappingIterator iterator = (MappingIterator) it;
            if (!iterator.hasNext()) {
                return arrayList;
            }
            arrayList.add(iterator.next());
        }
    }

    public final void trimToLimit() {
        LinkedHashMap linkedHashMap = this.entries;
        // Above 100 entries, keep only the first 80 in the comparator's order.
        if (linkedHashMap.size() > 100) {
            Iterable entrySet = linkedHashMap.entrySet();
            Iterable sorted = (Iterable) kotlin.collections.CollectionsKt.sortedWith(entrySet, new EntryComparator(25));
            // For example, 101 entries gives 101 - 80 = 21 removed. After a trim it takes 21 new
            // keys before the next trim runs.
            List toRemove = (List) kotlin.collections.CollectionsKt.take(sorted, linkedHashMap.size() - 80);
            Iterator iterator = toRemove.iterator();
            while (iterator.hasNext()) {
                linkedHashMap.remove(((Map.Entry) iterator.next()).getKey());
            }
        }
    }
}
