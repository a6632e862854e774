/*
 * Single-method callback that receives a FragmentManager and a Fragment.
 */
package unnamed;

public interface FragmentStateListener {
    void onFragmentEvent(androidx.fragment.app.FragmentManager fm, androidx.fragment.app.Fragment f);
}
