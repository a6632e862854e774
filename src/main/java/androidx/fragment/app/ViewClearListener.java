/*
 * Holds the fragment and manager that ViewClearRunnable reads when it runs.
 */
package androidx.fragment.app;

class ViewClearListener {
    Fragment fragment;
    FragmentManagerImpl manager;
}
