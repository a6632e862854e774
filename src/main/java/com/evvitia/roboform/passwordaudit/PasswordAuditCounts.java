package com.evvitia.roboform.passwordaudit;

import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.math.MathKt;
import kotlin.ranges.IntRange;

/**
 * The audit's derived figures, filled in by RFlibPassAudit after each load: the percent shares and
 * the weak and compromised lists that skip excluded items.
 */
public final class PasswordAuditCounts {
    private PasswordAuditCounts() {
    }

    /**
     * Splits the non-excluded passwords into five shares: strong, good, medium, weak-not-breached
     * and breached. Each count is rounded against size, and any non-zero share shows at least 1%.
     * The five shares are then forced to sum to exactly 100 whenever size > 0. The last two fields
     * hold 100 minus the reused share, and the reused share.
     */
    public static final Percent getPercent(PasswordAuditItems items) {
        Map<String, PasswordItem> passwordItems = items.getPasswordItems();
        LinkedHashMap map = new LinkedHashMap<>();
        for (Map.Entry entry : passwordItems.entrySet()) {
            String key = (String) entry.getKey();
            // Exclusion is by map key. Only the filtered map feeds size and the weak and breached
            // counts.
            if (!items.getExcludedItems().containsKey(key)) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        Collection collection = map.values();
        int size = collection.size();
        Iterable iterable = (Iterable) collection;
        boolean isCollection = iterable instanceof Collection;
        int zero = 0;
        int breachedCount;
        if (isCollection && ((Collection) iterable).isEmpty()) {
            breachedCount = 0;
        } else {
            breachedCount = 0;
            for (PasswordItem item : (Iterable<PasswordItem>) iterable) {
                // The loop raises an error if the count passes Int.MAX_VALUE and wraps negative,
                // instead of returning a negative count.
                if (item.getHasBreaches() && ++breachedCount < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        // Strong, good and medium come from the counter as they stand. They are not re-counted
        // against the exclusion filter above.
        int strongCount = items.getCounter().getStrongCount();
        int goodCount = items.getCounter().getGoodCount();
        int mediumCount = items.getCounter().getMediumCount();
        int weakCount;
        if (isCollection && ((Collection) iterable).isEmpty()) {
            weakCount = 0;
        } else {
            weakCount = 0;
            for (PasswordItem item : (Iterable<PasswordItem>) iterable) {
                // Strength levels at or below 1 count as weak here.
                if (item.getStrengthLevel() <= 1 && ++weakCount < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        int[] counts = {strongCount, goodCount, mediumCount, weakCount - breachedCount, breachedCount};
        ArrayList list = new ArrayList<>(5);
        for (int index = 0; index < 5; index++) {
            int count = counts[index];
            int percent;
            if (size != 0 && count > 0) {
                percent = MathKt.roundToInt((double) count / size * 100.0);
                // A share that rounds to zero is raised to 1%. Example: 1 item out of 300 is 0.33,
                // which rounds to 0 and becomes 1.
                if (percent < 1) {
                    percent = 1;
                }
            } else {
                percent = 0;
            }
            list.add(Integer.valueOf(percent));
        }
        int[] percents = CollectionsKt.toIntArray(list);
        int total = 0;
        for (int percent : percents) {
            total += percent;
        }
        // Example: size 300 with counts {299,0,0,1,0} gives 100 + 1 = 101. The largest share gives
        // up the surplus, leaving {99,0,0,1,0}.
        if (total > 100) {
            // Take the surplus from the largest share
            IntIterator iterator = new IntRange(0, percents.length - 1).iterator();
            // The range 0..4 always has elements, so this branch is never taken.
            if (!iterator.hasNext()) {
                throw new NoSuchElementException();
            }
            int maxIndex = iterator.nextInt();
            if (iterator.hasNext()) {
                int maxValue = percents[maxIndex];
                do {
                    int nextIndex = iterator.nextInt();
                    int value = percents[nextIndex];
                    // A strict comparison means that on a tie, the first index holding the maximum
                    // keeps the surplus.
                    if (maxValue < value) {
                        maxIndex = nextIndex;
                        maxValue = value;
                    }
                } while (iterator.hasNext());
            }
            percents[maxIndex] -= total - 100;
        } else if (total < 100 && size > 0) {
            // Give the shortfall to the last non-empty group
            int index = 4;
            while (true) {
                int previous = index - 1;
                // The loop walks down from the breached group to the last group whose count, not
                // percent, is positive. If every count is zero, nothing is adjusted.
                if (counts[index] <= 0) {
                    if (previous >= 0) {
                        index = previous;
                        continue;
                    }
                    index = -1;
                }
                if (index >= 0) {
                    // Example: size 3 with counts {1,1,1,0,0} gives 33 each, a total of 99. The
                    // medium share becomes 34.
                    percents[index] = 100 - total + percents[index];
                }
                break;
            }
        }
        int allExcluded;
        // True only when something is excluded and the number excluded equals the number of
        // passwords.
        if (!items.getExcludedItems().isEmpty() && items.getExcludedItems().size() == items.getPasswordItems().size()) {
            allExcluded = 1;
        } else {
            allExcluded = 0;
        }
        int reusedPercent;
        if (allExcluded != 0) {
            reusedPercent = 0;
        } else {
            int reusedCount = 0;
            // Sums the sizes of every reused list taken straight from items, before the exclusion
            // filter. Example: two groups of 2 with size 8 gives 50%.
            for (List<PasswordItem> reusedList : items.getReusedItems().values()) {
                reusedCount += reusedList.size();
            }
            if (size != 0 && reusedCount > 0) {
                reusedPercent = MathKt.roundToInt((double) reusedCount / size * 100.0);
                if (reusedPercent < 1) {
                    reusedPercent = 1;
                }
            } else {
                reusedPercent = 0;
            }
        }
        // When everything is excluded, the last two fields are both 0 instead of summing to 100.
        return new Percent(percents[0], percents[1], percents[2], percents[3], percents[4],
                allExcluded == 0 ? 100 - reusedPercent : zero, reusedPercent);
    }

    /**
     * Returns a new mutable list of compromised items whose path maps to no non-null value in the
     * exclusions, in the source map's order.
     */
    public static final ArrayList getCompromisedItems(PasswordAuditItems items) {
        items.getClass();
        Iterable<PasswordItem> iterable = (Iterable) items.getCompromisedItems().values();
        ArrayList list = new ArrayList<>();
        for (Object o : iterable) {
            Object current;
            Object element = current = o;
            String path = ((PasswordItem) current).getPath();
            path.getClass();
            if (items.getExcludedItems().get(path) != null) {
                continue;
            }
            list.add(element);
        }
        return list;
    }

    public static final List getWeakItems(PasswordAuditItems items) {
        items.getClass();
        Collection<PasswordItem> collection = items.getPasswordItems().values();
        ArrayList list = new ArrayList<>();
        for (PasswordItem item : collection) {
            PasswordStrengthLevel.Companion companion = PasswordStrengthLevel.Companion;
            int strengthLevel = item.getStrengthLevel();
            companion.getClass();
            // Uses the WEAK level from strengthLevelOf, not the numeric <= 1 test used in getPercent.
            if (companion.strengthLevelOf(strengthLevel) == PasswordStrengthLevel.WEAK
                    && items.getExcludedItems().get(item.getPath()) == null) {
                list.add(item);
            }
        }
        // Callers receive a read-only view and cannot change the result.
        List unmodifiable = Collections.unmodifiableList(list);
        unmodifiable.getClass();
        return unmodifiable;
    }
}
