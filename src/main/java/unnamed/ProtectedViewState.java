/*
 * Captures four accessibility and autofill settings of a view as an immutable value, with
 * field-by-field equality, a matching hash and a readable toString.
 */
package unnamed;

import android.view.View;

public final class ProtectedViewState
{
    public final int importantForAccessibility;
    /**
     * equals and hashCode call methods on this field directly, so both throw NullPointerException
     * when it is null, unlike the two nullable fields declared after it.
     */
    public final Integer importantForAutofill;
    public final View.AccessibilityDelegate originalAccessibilityDelegate;
    public final Integer accessibilityDataSensitive;

    public ProtectedViewState(int importantForAccessibility, Integer importantForAutofill, View.AccessibilityDelegate originalAccessibilityDelegate, Integer accessibilityDataSensitive)
    {
        this.importantForAccessibility = importantForAccessibility;
        this.importantForAutofill = importantForAutofill;
        this.originalAccessibilityDelegate = originalAccessibilityDelegate;
        this.accessibilityDataSensitive = accessibilityDataSensitive;
    }

    public final boolean equals(Object obj)
    {
        // The loop body runs at most once, and it returns true for the same instance before any
        // field is read.
        while (this == obj) 
        {
            return true;
        }
        if (!(obj instanceof ProtectedViewState))
        {
            return false;
        }
        obj = (ProtectedViewState)obj;
        // The delegate and sensitivity fields are compared through kotlin.jvm.internal.Intrinsics.areEqual; importantForAutofill is
        // compared with its own equals.
        if (importantForAccessibility != ((ProtectedViewState) (obj)).importantForAccessibility || !importantForAutofill.equals(((ProtectedViewState) (obj)).importantForAutofill) || !kotlin.jvm.internal.Intrinsics.areEqual(originalAccessibilityDelegate, ((ProtectedViewState) (obj)).originalAccessibilityDelegate) || !kotlin.jvm.internal.Intrinsics.areEqual(accessibilityDataSensitive, ((ProtectedViewState) (obj)).accessibilityDataSensitive))
        {
            return false;
        }
        return true;
    }

    public final int hashCode()
    {
        int i = importantForAccessibility;
        int j = importantForAutofill.hashCode();
        int k;
        if (originalAccessibilityDelegate == null)
        {
            k = 0;
        } else
        {
            k = originalAccessibilityDelegate.hashCode();
        }
        // The hash folds all four fields with the multiplier 31 in declaration order, and a null
        // field contributes 0. For example, 1, 2, null and 3 give ((1*31+2)*31+0)*31+3 = 31716.
        k += (j + i * 31) * 31;
        j = k * 31;
        if (accessibilityDataSensitive == null)
        {
            i = 0;
        } else
        {
            i = accessibilityDataSensitive.hashCode();
        }
        return j + i;
    }

    public final String toString()
    {
        return (new StringBuilder("ProtectedViewState(importantForAccessibility=")).append(importantForAccessibility).append(", importantForAutofill=").append(importantForAutofill).append(", originalAccessibilityDelegate=").append(originalAccessibilityDelegate).append(", accessibilityDataSensitive=").append(accessibilityDataSensitive).append(')').toString();
    }
}
