/*
 * Static fragment helpers. One uses reflection to clear saved SparseArray state held in fields of
 * the AndroidX Fragment base class. The other registers a start-for-result launcher tied to a
 * fragment's view lifecycle. Neither keeps state between calls.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.Intent;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.evvitia.roboform.uielements.BaseFragment;

import java.lang.reflect.Field;

public abstract class FragmentStateCleaner {
    public static String[] restoreFieldNames;

    /**
     * Clears each SparseArray field declared on androidx.fragment.app.Fragment when it is empty or its
     * first value is null or Parcelable. Only the first entry is inspected, and other arrays are
     * kept.
     */
    public static final void clearSavedSparseArrays(BaseFragment baseFragment) {
        try {
            // getDeclaredFields covers only the fields declared on Fragment itself, not those
            // added by BaseFragment or its subclasses.
            Field[] declaredFields = androidx.fragment.app.Fragment.class.getDeclaredFields();
            declaredFields.getClass();
            int length = declaredFields.length;
            int i = 0;
            while (i < length) {
                Field field = declaredFields[i];
                i++;
                Class<SparseArray> sparseArrayClass = SparseArray.class;
                // isAssignableFrom also matches fields typed as a SparseArray subclass.
                if (sparseArrayClass.isAssignableFrom(field.getType())) {
                    // A failure on one field is swallowed, so the loop moves on to the next field.
                    try {
                        // Lets get and set reach non-public fields.
                        field.setAccessible(true);
                        Object obj = field.get(baseFragment);
                        SparseArray<?> sparseArray = obj instanceof SparseArray ? (SparseArray) obj : null;
                        if (sparseArray != null) {
                            if (sparseArray.size() != 0) {
                                Object valueAt = sparseArray.valueAt(0);
                                // An array whose first value is present but not Parcelable is
                                // kept; for example, a String first value leaves the field
                                // untouched.
                                if (!(valueAt == null ? true : valueAt instanceof Parcelable)) {
                                    continue;
                                }
                            }
                            field.set(baseFragment, null);
                        }
                    } catch (Exception unused) {
                    }
                }
            }
        } catch (Exception e) {
            // Only failures outside the per-field try, such as listing the fields, are logged.
            RfLogger.logErrorDetail("BaseFragment", e);
        }
    }

    /**
     * An activity-result launcher registered with the activity's registry under the fragment's
     * key, for the fragment view's lifetime.
     */
    public static final ActivityResultLauncher<Intent> newLauncher(androidx.fragment.app.Fragment fragment,
            ActivityResultCallback<ActivityResult> callback) {
        // requireActivity and getViewLifecycleOwner throw IllegalStateException when the fragment
        // is unattached or has no view, so call this once the view exists. The registry key is the
        // fragment's toString().
        return fragment.requireActivity().getActivityResultRegistry().register(fragment.toString(),
                fragment.getViewLifecycleOwner(), new ActivityResultContracts.StartActivityForResult(), callback);
    }
}
