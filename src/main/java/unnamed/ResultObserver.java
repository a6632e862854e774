package unnamed;

import kotlin.collections.CollectionsKt;

import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.PasscardDataCommon;

import java.util.ArrayList;
import java.util.List;

public final class ResultObserver implements ChangeListener {

    public final int mode;
    public final FillFormViewModel viewModel;

    public ResultObserver(FillFormViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object value) {
        switch (mode) {
            case 0: {
                PageStateEvent event = (PageStateEvent) value;
                viewModel.mutablePageState.setValue(event.value);
                return;
            }
            default: {
                ObservableLiveData itemsState = viewModel.itemsState;
                LoadResult result = (LoadResult) value;
                int ordinal = result.status.ordinal();
                String message = "";
                if (ordinal == 0) {
                    List items = (List) result.data;
                    if (items != null && !items.isEmpty()) {
                        ArrayList entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                        for (FileItem item : (Iterable<FileItem>) items) {
                            String totpKey;
                            // Pick the first non-blank "TOTP KEY$" field of a text-like type.
                            findKey: {
                                if (item.isPasscard()) {
                                    PasscardLoader loader = PasscardDataCommon.loader;
                                    PasscardData data = (PasscardData) PasscardLoader.load(item);
                                    data.loadFields(data.rawData, "");
                                    for (PasscardDataCommon.FieldData field : data.fields) {
                                        int type = field.type;
                                        if (type != 0 && type != 1 && type != 6 ||
                                                !kotlin.jvm.internal.Intrinsics.areEqual(field.name, "TOTP KEY$")
                                                || StringChecks.isBlank(field.value)) {
                                            continue;
                                        }
                                        totpKey = field.value;
                                        break findKey;
                                    }
                                }
                                totpKey = "";
                            }
                            entries.add(new PathKeyPair(item.path, totpKey));
                        }
                        itemsState.setValue(new ItemsState(entries));
                    } else {
                        itemsState.setValue(EmptyState.INSTANCE);
                    }
                } else if (ordinal == 1) {
                    itemsState.setValue(LoadingState.INSTANCE);
                } else if (ordinal == 2) {
                    Throwable error = result.error;
                    if (error != null) {
                        String errorText = error.getMessage();
                        if (errorText != null) {
                            message = errorText;
                        }
                    }
                    viewModel.errorMessage.setValue(message);
                } else {
                    Errors.noWhenBranchMatched();
                }
                return;
            }
        }
    }
}
