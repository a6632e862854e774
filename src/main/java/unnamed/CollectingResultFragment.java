/*
 * Fragment that, when created, announces itself to its host activity, obtains the activity-scoped
 * RecryptDataViewModel and picks the password statistics item with the highest value. onCreate
 * only records that pick and a flag. onCreateView inflates the layout, masks the password field,
 * wires the show-password check box and the action button, and then displays the pick. The display
 * therefore depends on onCreate running before onCreateView. When no item exists, the info view is
 * hidden.
 */
package unnamed;

import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.listableitems.PasswordStatisticsItem;
import com.evvitia.roboform.recryptdata.RecryptDataViewModel;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.util.ArrayList;

public final class CollectingResultFragment extends BaseRecryptFragment {

    public RecryptDataViewModel viewModel;
    public FCollectingResultBinding viewBinding;
    private PasswordStatisticsItem selectedStatisticsItem;
    private boolean statisticsCollected;

    @Override
    public final String getLogTag() {
        return "CollectingResultFragment";
    }

    @Override
    public final void onBecameHidden() {
        BaseRecryptFragment.requireRecryptActivity();
        throw null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        called = true;
        // The cast is unconditional, so the host must be a ProtectedFragmentsActivity or null; any
        // other host type throws ClassCastException here.
        ProtectedFragmentsActivity protectedActivity = (ProtectedFragmentsActivity) getHostActivity();
        if (protectedActivity != null) {
            protectedActivity.onFragmentShown(this, "CollectingResultFragment");
        }
        // Without a host nothing more happens: viewModel stays unset and statisticsCollected stays
        // false, so onCreateView skips the statistics display.
        ActivityDelegate activityDelegate2 = getHostActivity();
        if (activityDelegate2 != null) {
            ModelStore viewModelStore = activityDelegate2.getViewModelStore();
            SavedStateOwner savedStateOwner = activityDelegate2.getSavedStateOwner();
            SharedStateHolder stateHolder = CommonUtils.createStateHolder(savedStateOwner, viewModelStore, savedStateOwner, activityDelegate2.getFactory());
            KotlinClassRef viewModelClass = ClassReflection.getKotlinClass(RecryptDataViewModel.class);
            String qualifiedName = viewModelClass.getQualifiedName();
            if (qualifiedName != null) {
                // The key follows the format ViewModelProvider uses for get(Class), so the same
                // instance is shared with any other lookup of this class on the activity's store.
                viewModel = (RecryptDataViewModel) stateHolder.getOrCreateViewModel(viewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
                ArrayList<PasswordStatisticsItem> arrayList = new ArrayList<>();
                // The native call fills the passed list in place, and the result is read from that
                // list afterwards.
                RFlib.GetPasswordStat(arrayList);
                PasswordStatisticsItem passwordStatisticsItem = null;
                // An empty list leaves the pick null. Otherwise the strict comparison keeps the
                // earliest maximum: for values 3, 7, 7 the second item wins, and the first
                // comparison of the item with itself changes nothing.
                if (!arrayList.isEmpty()) {
                    PasswordStatisticsItem next = (PasswordStatisticsItem) arrayList.get(0);
                    for (PasswordStatisticsItem passwordStatisticsItem2 : arrayList) {
                        if (next.getValue() < passwordStatisticsItem2.getValue()) {
                            next = passwordStatisticsItem2;
                        }
                    }
                    passwordStatisticsItem = next;
                }
                // The binding exists only once onCreateView has run, so the result is shown there.
                selectedStatisticsItem = passwordStatisticsItem;
                statisticsCollected = true;
                return;
            }
            // A class without a qualified name is reported here, and nothing is stored, so
            // statisticsCollected stays false.
            Errors.reportIllegalArgument("Local and anonymous classes can not be ViewModels");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        BaseDataBinding viewDataBinding = BindingInflater.inflate(layoutInflater, LayoutIds.f_collecting_result, viewGroup, false);
        FCollectingResultBinding fCollectingResultBinding = (FCollectingResultBinding) viewDataBinding;
        viewBinding = fCollectingResultBinding;
        // The password text is masked as soon as the binding exists, before any statistics are put
        // into the field.
        fCollectingResultBinding.passwordField.setTransformationMethod(new PasswordTransformationMethod());
        FCollectingResultBinding fCollectingResultBinding2 = viewBinding;
        if (fCollectingResultBinding2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        fCollectingResultBinding2.showPasswordCheckBox.setOnCheckedChangeListener(new CheckedChangeDispatcher(2, this));
        FCollectingResultBinding fCollectingResultBinding3 = viewBinding;
        if (fCollectingResultBinding3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        fCollectingResultBinding3.actionButton.setOnClickListener(new ViewClickDispatcher(16, this));
        // The flag is set only when onCreate reached the end with a host, so a missing host leaves
        // the layout without statistics.
        if (statisticsCollected) {
            showPasswordStatistics(selectedStatisticsItem);
        }
        BaseDataBinding viewDataBinding2 = viewBinding;
        if (viewDataBinding2 != null) {
            return viewDataBinding2.root;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        throw null;
    }

    /**
     * Reads viewBinding, so it may run only after onCreateView has assigned it; otherwise the
     * Kotlin intrinsic throws UninitializedPropertyAccessException.
     */
    private void showPasswordStatistics(PasswordStatisticsItem passwordStatisticsItem) {
        FCollectingResultBinding fCollectingResultBinding = viewBinding;
        if (passwordStatisticsItem != null) {
            if (fCollectingResultBinding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            fCollectingResultBinding.passwordField.setText(passwordStatisticsItem.getPassword());
            if (this.viewBinding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            BaseRecryptFragment.requireRecryptActivity();
            throw null;
        }
        if (fCollectingResultBinding != null) {
            // 8 is View.GONE: with no statistics item, for example when the native list came back
            // empty, the info view is removed from layout.
            fCollectingResultBinding.infoView.setVisibility(8);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
    }

    @Override
    public final void onRecryptReady() {
        BaseRecryptFragment.requireRecryptActivity();
        throw null;
    }
}
