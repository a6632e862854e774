/*
 * Routes two-argument callbacks into a TotpManagerFragment. Each case casts its arguments to the
 * types that case expects and returns kotlin.Unit.INSTANCE.
 */
package unnamed;

import kotlin.text.StringsKt;

import com.evvitia.roboform.tools.otpmanager.ui.TotpManagerFragment;

/**
 * action chooses the behaviour. 0 copies a code, 1 hands a string to the fragment's live data holder, and any other value
 * forwards two Integers (width, height) to setMarginsForWindow.
 */
public final class TotpManagerCallbacks implements kotlin.jvm.functions.Function2 {
    /**
     * Fixed at construction; every value other than 0 and 1 takes the margins branch.
     */
    public final int action;
    public final TotpManagerFragment fragment;

    public TotpManagerCallbacks(final TotpManagerFragment totp_manager_fragment,
                                final int i) {
        action = i;
        fragment = totp_manager_fragment;
    }

    @Override
    public final Object invoke(final Object complex_obj,
                               final Object int_obj) {
        switch (action) {
            case 0: {
                // In the string cases the Integer argument is only cast, and getClass turns a null
                // string into a NullPointerException.
                final String str = ((String)complex_obj);
                ((Integer) int_obj).intValue();
                str.getClass();
                // Copying needs the fragment's binding; without it an uninitialized-property
                // exception is thrown.
                if (fragment.binding != null) {
                    // Spaces are stripped from the copied text, for example "123 456" becomes
                    // "123456", while the toast gets the original string.
                    ClipboardHelper.copyToClipboard(fragment.binding.getRoot().getContext(),
                              StringsKt.replace(str, " ", "", false),
                              () -> ToastHelper.showCopied(fragment.getContext(), str));
                    return kotlin.Unit.INSTANCE;
                }

                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            case 1: {
                final String str = ((String)complex_obj);
                ((Integer) int_obj).intValue();
                str.getClass();
                // Does nothing when the fragment's live data holder is null.
                ObservableLiveData holder = fragment.getViewModelsLiveDataHolder();
                if (holder != null) {
                    holder.setValue(str);
                }

                return kotlin.Unit.INSTANCE;
            }

            default: {
                // Both arguments must be Integers, or the casts throw ClassCastException.
                fragment.setMarginsForWindow((Integer) complex_obj, (Integer) int_obj);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
