/*
 * Publishes a toggle's state to Compose semantics for autofill. The state goes in as the
 * toggleable state, with a toggle content data type alongside it. A fillable value is built from
 * the same state, and an on-fill-data action is attached.
 */
package unnamed;

import android.view.autofill.AutofillValue;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.state.ToggleableState;

public final class ToggleStateNode extends AbstractNode {

    public ToggleableState state;

    public ToggleStateNode(EventEmitter eventEmitter, SessionFactory sessionFactory, boolean onlyIfIdExists,
                           boolean onlyAvailable, String tag, NodeParams params, ClickCallback hidePageCallback) {
        super(eventEmitter, sessionFactory, onlyIfIdExists, onlyAvailable, tag, params, hidePageCallback);
    }

    @Override
    public final void applySemantics(SemanticsReceiver receiver) {
        // The field is passed on as it is, with no default applied here.
        ToggleableState pair = state;
        SemanticsPropertyKey valueParent = SemanticsProperties.ToggleableState;
        receiver.set(valueParent, pair);

        AutofillDataType parentCompatNode = CameraMode.TOGGLE;
        SemanticsPropertyKey value = SemanticsProperties.ContentDataType;
        receiver.set(value, parentCompatNode);

        // The autofill value is true only for On, and false for Off and Indeterminate.
        boolean valueE = state == ToggleableState.On;
        AutofillValueWrapper fillValue = new AutofillValueWrapper(AutofillValue.forToggle(valueE));
        SemanticsPropertyKey value2 = SemanticsProperties.FillableData;
        receiver.set(value2, fillValue);

        // The fill action wraps an invoker bound to this same receiver.
        ToggleStateInvoker invoker = new ToggleStateInvoker(receiver, 1);
        receiver.set(SemanticsActions.OnFillData, new ToggleAction(null, invoker));
    }
}
