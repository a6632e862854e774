/*
 * Collects audit results in three groups: a flat list of weak items, items grouped by shared
 * password (reused) and items grouped by URL (duplicate). The grouped maps are TreeMaps, so their
 * keys iterate in sorted order, and each add method keeps a counter in step. mergeFrom folds
 * another instance's groups into this one through the same add methods.
 */
package com.evvitia.roboform.passwordaudit.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PasswordAuditData implements Serializable {

    private List<PasswordAuditItem> weakItems = new ArrayList<>();
    private Map<String, List<PasswordAuditItem>> reusedItems = new TreeMap<>();
    private Map<String, List<PasswordAuditItem>> duplicateItems = new TreeMap<>();

    /**
     * weakCount counts items, while reusedCount and duplicateCount count distinct keys, not items.
     */
    private int weakCount;
    private int reusedCount;
    private int duplicateCount;

    /**
     * The first item for a url creates its list and raises the count, and later items only append.
     * For example, two items under one url give duplicateCount 1 and a list of two.
     */
    public void addDuplicate(String url, PasswordAuditItem item) {
        if (!duplicateItems.containsKey(url)) {
            duplicateCount++;
            duplicateItems.put(url, new ArrayList<>());
        }
        duplicateItems.get(url).add(item);
    }

    public void addAllDuplicates(String url, List<PasswordAuditItem> items) {
        for (PasswordAuditItem item : items) {
            addDuplicate(url, item);
        }
    }

    public void addReused(String password, PasswordAuditItem item) {
        if (!reusedItems.containsKey(password)) {
            reusedCount++;
            reusedItems.put(password, new ArrayList<>());
        }
        reusedItems.get(password).add(item);
    }

    public void addAllReused(String password, List<PasswordAuditItem> items) {
        for (PasswordAuditItem item : items) {
            addReused(password, item);
        }
    }

    public void addWeak(PasswordAuditItem item) {
        weakItems.add(item);
        weakCount++;
    }

    public void addAllWeak(List<PasswordAuditItem> auditItems) {
        for (PasswordAuditItem item : auditItems) {
            addWeak(item);
        }
    }
    
    /**
     * Weak items are appended without removing duplicates. Reused and duplicate lists merge by
     * key, so the counters rise only for keys new to this instance.
     */
    public void mergeFrom(PasswordAuditData data) {

        addAllWeak(data.getWeakItems());

        for(Map.Entry<String, List<PasswordAuditItem>> entry : data.getReusedItems().entrySet()) {
            addAllReused(entry.getKey(), entry.getValue());
        }

        for(Map.Entry<String, List<PasswordAuditItem>> entry : data.getDuplicateItems().entrySet()) {
            addAllDuplicates(entry.getKey(), entry.getValue());
        }
    }

    /**
     * The live maps and lists are returned, so changing them directly leaves the counters out of
     * step.
     */
    public Map<String, List<PasswordAuditItem>> getDuplicateItems() {
        return duplicateItems;
    }

    public Map<String, List<PasswordAuditItem>> getReusedItems() {
        return reusedItems;
    }

    public List<PasswordAuditItem> getWeakItems() {
        return weakItems;
    }

    @Override
    public String toString() {
        return "Weak: " + weakItems.toString() + " \n Reused: " + reusedItems.toString() + " \n Duplicate: " + duplicateItems.toString();
    }
}
