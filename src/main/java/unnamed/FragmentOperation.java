/*
 * Mutable record of one fragment operation: an int command, the target fragment, four animation
 * ints and two Lifecycle.State fields. Both field-setting constructors start both state fields at
 * RESUMED. The three-argument form differs only in setting fromExpandedOp to true, and the
 * no-argument form leaves every field at its default.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

public final class FragmentOperation {
    public Lifecycle.State currentMaxState;
    public int enterAnim;
    public int exitAnim;
    public Fragment fragment;
    public boolean fromExpandedOp;
    public Lifecycle.State oldMaxState;
    public int popEnterAnim;
    public int popExitAnim;
    public int command;

    public FragmentOperation() {
    }

    public FragmentOperation(int fragmentClass, Fragment initView) {
        this.command = fragmentClass;
        this.fragment = initView;
        this.fromExpandedOp = false;
        this.oldMaxState = Lifecycle.State.RESUMED;
        this.currentMaxState = Lifecycle.State.RESUMED;
    }

    public FragmentOperation(int age, Fragment checksums, int expandedMarker) {
        this.command = age;
        this.fragment = checksums;
        this.fromExpandedOp = true;
        this.oldMaxState = Lifecycle.State.RESUMED;
        this.currentMaxState = Lifecycle.State.RESUMED;
    }
}
