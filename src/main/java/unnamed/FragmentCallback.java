/*
 * Routes one value into an AutofillAllFilesFragment, with kind fixed per instance choosing the
 * action: submitting matched and all files, showing a load-error toast, setting the activity flag,
 * or filling one of two adapters.
 */
package unnamed;

import com.evvitia.roboform.autofillservice.fragment.AutofillAllFilesFragment;
import com.evvitia.roboform.autofillservice.vm.FilesWithMatching;

import java.util.List;

public final class FragmentCallback implements kotlin.jvm.functions.Function1 {
    /**
     * Cases 0 and 1 act the same; values 5 and above, and negatives, reach the default identity
     * branch.
     */
    public final int kind;
    public final AutofillAllFilesFragment fragment;

    public FragmentCallback(AutofillAllFilesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        int selector = kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        AutofillAllFilesFragment fragment = this.fragment;
        switch (selector) {
            case 0: {
                FilesWithMatching matching = (FilesWithMatching) value;
                fragment.submitResults(matching.getMatching(), matching.getAllFiles());
                return unit;
            }
            case 1: {
                FilesWithMatching matching = (FilesWithMatching) value;
                fragment.submitResults(matching.getMatching(), matching.getAllFiles());
                return unit;
            }
            case 2: {
                kotlin.Unit done = (kotlin.Unit) value;
                // The Unit argument carries no data; only the arrival of the call matters.
                ToastHelper.showShortRes(fragment.getActivity(), StringResourceIds2.error_loading_data);
                return unit;
            }
            case 3: {
                Boolean flag = (Boolean) value;
                flag.getClass();
                fragment.setActivityFlag(flag);
                return unit;
            }
            case 4: {
                List list = (List) value;
                list.getClass();
                // If the carousel adapter is null the list is dropped and nothing retries it.
                BaseRecyclerAdapter carousel = fragment.carouselAdapter;
                if (carousel != null) {
                    carousel.setItems(list);
                }
                return unit;
            }
            default: {
                List list = (List) value;
                BaseRecyclerAdapter identity = fragment.identityAdapter;
                if (identity != null) {
                    // Here the null check runs only when the identity adapter exists, so a null
                    // list with no adapter is ignored, unlike case 4.
                    list.getClass();
                    identity.setItems(list);
                }
                return unit;
            }
        }
    }
}
