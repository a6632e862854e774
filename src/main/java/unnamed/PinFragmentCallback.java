/*
 * Routes three LockPinFragment events through one callback chosen by kind. Kind 0 refreshes the
 * PIN adapter, kind 1 marks the view model as handled, and any other kind writes a string into the
 * label.
 */
package unnamed;

import com.evvitia.roboform.main.ui.LockPinFragment;

public final class PinFragmentCallback implements Callback4 {
    public final int kind;
    public final LockPinFragment fragment;

    public PinFragmentCallback(LockPinFragment lockPinFragment, int i) {
        this.kind = i;
        this.fragment = lockPinFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        LockPinFragment lockPinFragment = this.fragment;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // The Unit payload is ignored; the cast only rejects other argument types.
                kotlin.Unit unit2 = (kotlin.Unit) obj;
                lockPinFragment.refreshPinAdapter();
                return unit;
            case 1:
                kotlin.Unit unit3 = (kotlin.Unit) obj;
                lockPinFragment.getViewModel().handled = true;
                return unit;
            default:
                String str = (String) obj;
                str.getClass();
                LockPinBinding lockPinBinding = lockPinFragment.binding;
                // Before the binding is assigned, the Kotlin lateinit helper throws and the label
                // is left untouched.
                if (lockPinBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                lockPinBinding.content.label.setText(str);
                return unit;
        }
    }
}
