/*
 * Node type carrying one public NodeKey field, contentState, beside its BaseNode and
 * NodeCapability members.
 */
package unnamed;

public final class AppDialogFragment extends BaseNode implements NodeCapability {
    public NodeKey contentState;
}
