/*
 * Holds an activity and a fixed index chosen at construction, and each call to invoke turns the
 * index into one of three calls on that activity. The activity is called anew on every invoke and
 * nothing is cached, so each call runs the chosen method again.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public final class ActivityLazyAccessor implements Function0 {
    public final int index;
    public final ProtectedFragmentsActivity activity;

    public ActivityLazyAccessor(ProtectedFragmentsActivity protectedFragmentsActivity, int i) {
        this.index = i;
        this.activity = protectedFragmentsActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        ProtectedFragmentsActivity protectedFragmentsActivity = this.activity;
        // Index 0 and 3 both call k(), 1 and 4 both call p(), and 2 and every other value,
        // negative ones included, fall to l(). An index outside 0 to 4 therefore never throws.
        switch (i) {
            case 0:
                return protectedFragmentsActivity.k();
            case 1:
                return protectedFragmentsActivity.p();
            case 2:
                return protectedFragmentsActivity.l();
            case 3:
                return protectedFragmentsActivity.k();
            case 4:
                return protectedFragmentsActivity.p();
            default:
                return protectedFragmentsActivity.l();
        }
    }
}
