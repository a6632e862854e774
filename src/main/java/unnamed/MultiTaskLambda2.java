/*
 * Zero-argument Kotlin function that runs one of four actions chosen by kind, reading its two
 * object slots and its flag with a meaning fixed per kind. The actions are: toggling a state and
 * reporting the negated flag; handing a flag and Settings to Http2Connection.ReaderRunnable.g;
 * reacting to a pin-code result; or measuring a generator view and passing its height to a bottom
 * sheet. Two constructors fix kind 1 and kind 2, and the general one takes any kind. The slot
 * types must match the kind or the casts fail.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.dialog.secure.pincode.model.IPinCodeModel$Mode;
import com.evvitia.roboform.dialog.secure.pincode.model.PinCodeModel;
import com.evvitia.roboform.tools.passwordgenerator.ui.browserPasswordGenerator.GeneratorPage;
import com.evvitia.roboform.tools.passwordgenerator.ui.browserPasswordGenerator.PasswordGeneratorBottomSheet;
import com.evvitia.roboform.tools.passwordgenerator.ui.browserPasswordGenerator.PasswordGeneratorFragmentFromBrowser;

import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Settings;

public final class MultiTaskLambda2 implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;

    /**
     * Fixes kind 1. The reader runnable goes into first, Settings into second, and the flag is
     * passed on unchanged.
     */
    public MultiTaskLambda2(Http2Connection.ReaderRunnable readerRunnable, boolean flag, Settings settings) {
        this.kind = 1;
        this.first = readerRunnable;
        this.flag = flag;
        this.second = settings;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        boolean flag = this.flag;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                MutableState2 mutableState2 = (MutableState2) first;
                Callback4 callback4 = (Callback4) second;
                // The state is set before the callback runs, so the callback already sees the new
                // ToggleEvent. It receives the inverse of flag: flag true sends false.
                mutableState2.setValue(new ToggleEvent());
                callback4.invoke(Boolean.valueOf(!flag));
                return unit;
            case 1:
                return Http2Connection.ReaderRunnable.g((Http2Connection.ReaderRunnable) first, flag, (Settings) second);
            case 2:
                PinCodeModel pinCodeModel = (PinCodeModel) first;
                DispatchLambda5 dispatchLambda5 = (DispatchLambda5) second;
                // When flag is set, the model enters ERROR mode and dispatchLambda5 is handed to a
                // OneShotTrigger together with the counter value read now. With no adapter,
                // nothing is scheduled and dispatchLambda5 does not run. When flag is clear,
                // dispatchLambda5 runs at once.
                if (flag) {
                    pinCodeModel.setMode(IPinCodeModel$Mode.ERROR);
                    PinCodeAdapter pinCodeAdapter = pinCodeModel.adapter;
                    if (pinCodeAdapter != null) {
                        Counter counter = pinCodeModel.counter;
                        long count = counter.value;
                        pinCodeAdapter.schedule(new OneShotTrigger(count, counter, dispatchLambda5));
                    }
                } else {
                    dispatchLambda5.invoke();
                }
                return unit;
            default:
                View view = (View) first;
                PasswordGeneratorFragmentFromBrowser passwordGeneratorFragmentFromBrowser = (PasswordGeneratorFragmentFromBrowser) second;
                view.getClass();
                int width = view.getWidth();
                int measuredHeight = 0;
                // Measurement happens only when the view has a positive width. Before layout the
                // width is 0, so measuredHeight stays 0 and nothing is recorded.
                if (width > 0) {
                    view.measure(View.MeasureSpec.makeMeasureSpec(width, 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
                    measuredHeight = view.getMeasuredHeight();
                }
                if (measuredHeight > 0) {
                    androidx.fragment.app.Fragment parent = passwordGeneratorFragmentFromBrowser.getParentFragment();
                    // Only a parent of type PasswordGeneratorBottomSheet receives the height. Any
                    // other parent, or none, ends the action silently.
                    PasswordGeneratorBottomSheet passwordGeneratorBottomSheet = parent instanceof PasswordGeneratorBottomSheet ? (PasswordGeneratorBottomSheet) parent : null;
                    if (passwordGeneratorBottomSheet != null) {
                        GeneratorPage generatorPage = GeneratorPage.CLASSIC;
                        DataBindingBase dataBindingBase = passwordGeneratorFragmentFromBrowser.binding;
                        // binding acts as a lateinit property: reading it before it is set throws
                        // UninitializedPropertyAccessException instead of passing null on.
                        if (dataBindingBase == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The recorded height includes the container's bottom padding. For
                        // example, 400 measured plus 24 padding records 424 for the CLASSIC page.
                        passwordGeneratorBottomSheet.recordPageHeight(generatorPage, measuredHeight + dataBindingBase.container.getPaddingBottom(), flag);
                    }
                }
                return unit;
        }
    }

    public MultiTaskLambda2(int kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    /**
     * Fixes kind 2; the flag decides between the error path and running dispatchLambda5 directly.
     */
    public MultiTaskLambda2(boolean flag, PinCodeModel pinCodeModel, DispatchLambda5 dispatchLambda5) {
        this.kind = 2;
        this.flag = flag;
        this.first = pinCodeModel;
        this.second = dispatchLambda5;
    }
}
