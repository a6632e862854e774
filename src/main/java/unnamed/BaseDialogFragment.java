package unnamed;

/**
 * Declares no members. All behaviour comes from androidx.fragment.app.FragmentManager.
 */
public final class BaseDialogFragment extends androidx.fragment.app.FragmentManager {
}
