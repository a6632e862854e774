/*
 * Turns a TabState update into a call to TabStateBinding.updateTabState. The call passes the
 * stored lifecycle owner, all four tab callbacks and a tab type fixed by kind: IDENTITIES for 0
 * and CONTACTS for any other value. Each call returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import com.evvitia.roboform.filefragments.identity.TabState;
import com.evvitia.roboform.filenavigator.TabType;

public final class TabSelectionAction implements Callback4 {
    /**
     * Fixed at construction, so one instance always reports the same tab.
     */
    public final int kind;
    public final LifecycleOwner store;

    public final Function0 onIdentitiesSelected;

    public final Function0 onContactsSelected;

    public final Function0 onRefresh;

    public final Function2 onFilter;

    public TabSelectionAction(LifecycleOwner lifecycleOwner, Function0 identitiesCallback, Function0 contactsCallback, Function0 refreshCallback, Function2 filterCallback, int i) {
        this.kind = i;
        this.store = lifecycleOwner;
        this.onIdentitiesSelected = identitiesCallback;
        this.onContactsSelected = contactsCallback;
        this.onRefresh = refreshCallback;
        this.onFilter = filterCallback;
    }

    /**
     * The argument must be a TabState, or the cast throws ClassCastException.
     */
    @Override // unnamed.Callback4
    public final Object invoke(Object obj) {
        int i = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (i) {
            case 0:
                TabState tabState = (TabState) obj;
                TabType tabType = TabType.IDENTITIES;
                TabStateBinding.updateTabState(this.store, this.onIdentitiesSelected, this.onContactsSelected, this.onRefresh, this.onFilter, tabType, tabState);
                return unit;
            default:
                TabState tabState2 = (TabState) obj;
                TabType tabType2 = TabType.CONTACTS;
                TabStateBinding.updateTabState(this.store, this.onIdentitiesSelected, this.onContactsSelected, this.onRefresh, this.onFilter, tabType2, tabState2);
                return unit;
        }
    }
}
