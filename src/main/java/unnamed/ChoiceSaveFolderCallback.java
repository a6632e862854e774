package unnamed;

import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity;
import com.evvitia.roboform.main.ui.ChoiceSaveFolderViewModel;
import com.evvitia.roboform.preferences.Preferences;

import java.util.Collection;
import java.util.List;

public final class ChoiceSaveFolderCallback implements Callback4 {

    public final int kind;

    public final ChoiceSaveFolderActivity activity;

    @Override
    public final Object invoke(Object object) {
        int index = this.kind;
        kotlin.Unit uu = kotlin.Unit.INSTANCE;
        ChoiceSaveFolderActivity ob = this.activity;
        switch (index) {
            case 0: {
                String str = (String) object;
                int r5 = ChoiceSaveFolderActivity.STATIC_FLAGS;
                if (str.equals("ReplaceDialog")) {
                    ((CompromisedDialog) ob.replaceDialog.getValue()).m();
                    ob.confirmSelection();
                }
                break;
            }
            case 1: {
                String str = (String) object;
                int r5 = ChoiceSaveFolderActivity.STATIC_FLAGS;
                if (str.equals("ReplaceDialog")) {
                    ((CompromisedDialog) ob.replaceDialog.getValue()).m();
                }
                break;
            }
            case 2: {
                List list = (List) object;
                int r02 = ChoiceSaveFolderActivity.STATIC_FLAGS;
                String str2 = ob.getViewModel().folderName;
                String folderToSelect = str2 == null ? "" : str2;
                ob.loadingState.j(Boolean.FALSE);
                BaseRecyclerAdapter baseRecyclerAdapter = ob.foldersAdapter;
                if (baseRecyclerAdapter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("foldersAdapter");
                    throw null;
                }
                DiffResultComputer diffResultComputer = DiffAlgorithm.computeDiff(new DiffCallback(baseRecyclerAdapter.items, list, 2));
                FolderSelectAdapter folderSelectAdapter = ob.foldersAdapter;
                if (folderSelectAdapter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("foldersAdapter");
                    throw null;
                }
                folderSelectAdapter.items.clear();
                folderSelectAdapter.items.addAll((Collection) list);
                folderSelectAdapter.e();
                FolderSelectAdapter folderSelectAdapter2 = ob.foldersAdapter;
                if (folderSelectAdapter2 != null) {
                    diffResultComputer.dispatchUpdatesTo(folderSelectAdapter2);
                    ChoiceSaveFolderViewModel choiceSaveFolderViewModel = ob.getViewModel();
                    BaseRecyclerAdapter baseRecyclerAdapter2 = ob.foldersAdapter;
                    if (baseRecyclerAdapter2 != null) {
                        choiceSaveFolderViewModel.selectedPosition = kotlin.collections.CollectionsKt.indexOf(baseRecyclerAdapter2.items, folderToSelect);
                        FolderSelectAdapter folderSelectAdapter3 = ob.foldersAdapter;
                        if (folderSelectAdapter3 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("foldersAdapter");
                            throw null;
                        } else {
                            int selectedPosition = ob.getViewModel().selectedPosition;
                            int previousIndex = folderSelectAdapter3.selectedIndex;
                            folderSelectAdapter3.selectedIndex = selectedPosition;
                            folderSelectAdapter3.f(previousIndex);
                            folderSelectAdapter3.f(folderSelectAdapter3.selectedIndex);
                            FolderChooserBinding folderChooserBinding = ob.binding;
                            if (folderChooserBinding != null) {
                                androidx.recyclerview.widget.b layoutManager = folderChooserBinding.recycler.getLayoutManager();
                                if (layoutManager != null) {
                                    BaseRecyclerAdapter adapter = ob.foldersAdapter;
                                    if (adapter != null) {
                                        layoutManager.G0(kotlin.collections.CollectionsKt.indexOf(adapter.items, folderToSelect));
                                    } else {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("foldersAdapter");
                                        throw null;
                                    }
                                }
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("foldersAdapter");
                        throw null;
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("foldersAdapter");
                    throw null;
                }
                break;
            }
            case 3: {
                kotlin.Unit uu4 = (kotlin.Unit) object;
                FolderSelectAdapter folderSelectAdapter4 = ob.foldersAdapter;
                if (folderSelectAdapter4 != null) {
                    Preferences.setLastSaveFolder(folderSelectAdapter4.getCurrentName());
                    ob.confirmSelection();
                    break;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("foldersAdapter");
                    throw null;
                }
            }
            case 4: {
                kotlin.Unit uu5 = (kotlin.Unit) object;
                int r52 = ChoiceSaveFolderActivity.STATIC_FLAGS;
                ob.handleEvent();
                break;
            }
            case 5: {
                kotlin.Unit uu6 = (kotlin.Unit) object;
                int r53 = ChoiceSaveFolderActivity.STATIC_FLAGS;
                ob.loadingState.j(Boolean.TRUE);
                break;
            }
            case 6: {
                String str = (String) object;
                int r54 = ChoiceSaveFolderActivity.STATIC_FLAGS;
                ob.loadingState.j(Boolean.FALSE);
                break;
            }
            default: {
                String str = (String) object;
                int r55 = ChoiceSaveFolderActivity.STATIC_FLAGS;
                ob.finish();
                break;
            }
        }
        return uu;
    }

    public ChoiceSaveFolderCallback(ChoiceSaveFolderActivity choiceSaveFolderActivity, int index) {
        this.kind = index;
        this.activity = choiceSaveFolderActivity;
    }
}
