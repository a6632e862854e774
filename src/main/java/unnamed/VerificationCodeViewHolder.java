/*
 * Recycler view holder for one login field item that shows either an empty prompt or the entered
 * value, switching views through showEmptyState and showInputState. bindItem must run on every
 * rebind: it detaches the previous text watcher, rewires click dispatchers to the new item, loads
 * the text and then attaches a fresh watcher. The input editor is hidden in both states. The
 * counter view shows either the note label or a copy of the text.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvitia.roboform.uielements.RFTextInputEditText;

import java.util.concurrent.ExecutorService;

public final class VerificationCodeViewHolder extends BaseViewHolder {

    public final ExtendedInputViewHolder binding;
    public final Callback4 onConfirm;
    public final Callback4 onCancel;
    /**
     * Kept so the next bind can remove it; null before the first bind.
     */
    public FieldTextWatcher textWatcher;

    public VerificationCodeViewHolder(ExtendedInputViewHolder binding,
                                      Callback4 onConfirm,
                                      Callback4 onCancel) {
        super(binding.root);

        this.binding = binding;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    public final void bind(Object item, kotlin.jvm.functions.Function2 onCheckedChanged, int selectedPosition) {
        // Casts to LoginFieldItem; any other item type throws ClassCastException.
        bindItem((LoginFieldItem) item, onCheckedChanged, selectedPosition);
    }

    public final void bindItem(final LoginFieldItem item, kotlin.jvm.functions.Function2 onCheckedChanged,
            int selectedPosition) {
        // A null item throws here before any view is touched.
        item.getClass();

        // The base class receives null instead of onCheckedChanged.
        super.bind(item, null, selectedPosition);
        final ExtendedInputViewHolder binding = this.binding;
        RFTextInputEditText inputEdit = binding.inputEdit;

        // Removing the old watcher before setText keeps a recycled holder's previous watcher from
        // receiving the new item's text.
        inputEdit.removeTextChangedListener(textWatcher);

        // The counter, the end icon container and the row root each get a dispatcher with the same
        // code, item and holder.
        View[] views = new View[]{binding.counterView, binding.endIconContainer, binding.root};
        for (View view : views) {
            view.setOnClickListener(new ClickDispatcher5(21, item, this));
        }

        binding.actionContainer.setOnClickListener(new ClickDispatcher5(22, binding, this));

        // The state follows the item's stored value: an empty string shows the empty state, and
        // anything else shows the input state.
        inputEdit.setText(item.currentValue);
        if (item.currentValue.length() == 0) {
            showEmptyState();
        } else {
            showInputState();
        }

        // The new watcher is attached only after setText, so loading the stored value does not
        // fire it.
        this.textWatcher = new FieldTextWatcher(item, this, 1);

        FieldTextWatcher watcher = this.textWatcher;
        ExecutorService executor = AppExecutors.background;
        if (watcher != null) {
            inputEdit.addTextChangedListener(watcher);
        }
    }

    public final void showInputState() {
        final ExtendedInputViewHolder binding = this.binding;
        View actionContainer = binding.actionContainer;
        // 8 is View.GONE, so the action and end-icon containers are removed from layout in the
        // input state.
        actionContainer.setVisibility(8);
        View endIconContainer = binding.endIconContainer;
        endIconContainer.setVisibility(8);

        RFTextInputEditText inputEdit = binding.inputEdit;
        // Focus is cleared and the keyboard hidden before the editor is hidden.
        inputEdit.clearFocus();
        com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboard(inputEdit);
        inputEdit.setVisibility(8);

        TextView counterView = binding.counterView;
        counterView.setHint(StringResourceIds2.note);
        // The counter shows a copy of the editor's current text, which bindItem set from the item.
        counterView.setText(inputEdit.getText());
        counterView.setTextColor(ToastHelper.getThemeColor(counterView.getContext(), AttrIds2.colorControlNormal));
        com.evvitia.roboform.util.ViewHelperKt.setVisible(counterView, true);

        TextView titleView = binding.titleView;
        titleView.setText(StringResourceIds2.note);
        com.evvitia.roboform.util.ViewHelperKt.setVisible(titleView, true);
    }

    public final void showEmptyState() {
        final ExtendedInputViewHolder binding = this.binding;
        View actionContainer = binding.actionContainer;
        actionContainer.setVisibility(8);
        // The empty state shows the end icon container with the add icon and hides the title and
        // editor. The counter shows the note label as text, in the dialog button colour.
        binding.endIcon.setImageResource(DrawableResources.ic_add_verification);
        FrameLayout endIconContainer = binding.endIconContainer;
        com.evvitia.roboform.util.ViewHelperKt.setVisible(endIconContainer, true);
        View titleView = binding.titleView;
        titleView.setVisibility(8);
        View inputEdit = binding.inputEdit;
        inputEdit.setVisibility(8);
        com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboard(inputEdit);
        inputEdit.clearFocus();
        TextView counterView = binding.counterView;
        com.evvitia.roboform.util.ViewHelperKt.setVisible(counterView, true);
        counterView.setText(StringResourceIds2.note);
        counterView.setTextColor(ToastHelper.getThemeColor(counterView.getContext(), ThemeAttrs.dialogButtonTextColor));
    }
}
