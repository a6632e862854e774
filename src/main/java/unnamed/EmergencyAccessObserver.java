/*
 * Observer that applies a Resource of emergency data items to an EmergencyCenterViewModel; kind 0
 * handles contacts and any other kind handles testators, using the same steps. Each update is
 * first stored on the view model. Unless the update is still loading, the item list is then
 * published either as list entries or as an empty signal, and an error status also publishes an
 * error message. refreshState runs in every case.
 */
package unnamed;

import com.evvitia.lib_util.model.Status;
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem;
import com.evvitia.roboform.tools.emergencyaccess.adapter.item.EmergencyItem$EmergencyItemType;
import com.evvitia.roboform.tools.emergencyaccess.vm.EmergencyCenterViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

public final class EmergencyAccessObserver implements ChangeListener {
    public final int kind;
    public final EmergencyCenterViewModel viewModel;

    public EmergencyAccessObserver(EmergencyCenterViewModel emergencyCenterViewModel, int i) {
        this.kind = i;
        this.viewModel = emergencyCenterViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        // The error text falls back to an empty string when there is no throwable or the throwable
        // has no message.
        String message = "";
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Null resource data is treated as this empty list, so it produces the empty signal rather
        // than a crash.
        List items = EmptyList.INSTANCE;
        EmergencyCenterViewModel viewModel = this.viewModel;
        Resource resource = (Resource) obj;
        switch (kind) {
            case 0:
                {
                    // The resource is stored before anything else, so refreshState and the error
                    // check below both read this update.
                    viewModel.contactsResource = resource;
                    // While loading, the published lists and error are left as they were, and only
                    // refreshState runs.
                    if (resource.status != Status.LOADING) {
                        EmergencyCenterState state = viewModel.state;
                        List data = (List) resource.data;
                        if (data != null) {
                            items = data;
                        }
                        // An empty list updates contactsEmpty with Unit and leaves contactItems
                        // holding whatever it emitted before.
                        if (items.isEmpty()) {
                            ((ObservableLiveData) state.contactsEmpty).update(unit);
                        } else {
                            ValueEmitter contactItems = (StateValue) state.contactItems;
                            Iterable iterable = (Iterable) items;
                            // Each data item becomes an EmergencyListItem tagged CONTACT, kept in
                            // source order, in a list presized from the iterable.
                            ArrayList list = new ArrayList<>(CollectionSizes.sizeOrDefault(iterable, 10));
                            for (EmergencyDataItem item : (Iterable<EmergencyDataItem>) iterable) {
                                list.add(new EmergencyListItem(item, EmergencyItem$EmergencyItemType.CONTACT));
                            }
                            contactItems.emit(list);
                        }
                        Resource current = viewModel.contactsResource;
                        // The error check runs after the list step, so an error resource that
                        // still carries data publishes both the items and the message.
                        if (current.status == Status.ERROR) {
                            ObservableLiveData errorMessage = (ObservableLiveData) state.errorMessage;
                            Throwable error = current.error;
                            if (error != null) {
                                String errorText = error.getMessage();
                                if (errorText != null) {
                                    message = errorText;
                                }
                            }
                            errorMessage.update(message);
                        }
                    }
                    // refreshState is reached on every path, loading updates included.
                    viewModel.refreshState();
                    return;
                }
            default:
                {
                    // Same steps as the contacts branch, writing testatorsResource,
                    // testatorsEmpty, testatorItems and TESTATOR-tagged items; errorMessage is
                    // shared with contacts, so the latest error from either source is the one
                    // shown.
                    viewModel.testatorsResource = resource;
                    if (resource.status != Status.LOADING) {
                        EmergencyCenterState state = viewModel.state;
                        List data = (List) resource.data;
                        if (data != null) {
                            items = data;
                        }
                        if (items.isEmpty()) {
                            ((ObservableLiveData) state.testatorsEmpty).update(unit);
                        } else {
                            ValueEmitter testatorItems = (StateValue) state.testatorItems;
                            Iterable iterable = (Iterable) items;
                            ArrayList list = new ArrayList<>(CollectionSizes.sizeOrDefault(iterable, 10));
                            for (EmergencyDataItem item : (Iterable<EmergencyDataItem>) iterable) {
                                list.add(new EmergencyListItem(item, EmergencyItem$EmergencyItemType.TESTATOR));
                            }
                            testatorItems.emit(list);
                        }
                        Resource current = viewModel.testatorsResource;
                        if (current.status == Status.ERROR) {
                            ObservableLiveData errorMessage = (ObservableLiveData) state.errorMessage;
                            Throwable error = current.error;
                            if (error != null) {
                                String errorText = error.getMessage();
                                if (errorText != null) {
                                    message = errorText;
                                }
                            }
                            errorMessage.update(message);
                        }
                    }
                    viewModel.refreshState();
                    return;
                }
        }
    }
}
