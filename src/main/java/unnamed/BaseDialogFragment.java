package unnamed;

/**
 * Declares no members. All behaviour comes from androidx.fragment.app.d.
 */
public final class BaseDialogFragment extends androidx.fragment.app.d {
}
