/*
 * Fills a recycler list with domain equivalence lines from the native library, ordered by group.
 * loadItems empties the private list, has RFlib.GetDomainEquivLines fill it, makes each item build
 * its group and take the fragment as click listener, sorts by group text ignoring case, and only
 * then adds the items to the adapter.
 */
package com.evvitia.roboform.dataproviders;

import androidx.fragment.app.Fragment;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.listableitems.DomainEquivItem;
import com.evvitia.roboform.listview.ListableItem;
import com.evvitia.roboform.listview.UniversalDataProvider;
import com.evvitia.roboform.listview.UniversalRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DomainEquivListProvider
        extends UniversalDataProvider {

    private ArrayList<DomainEquivItem> mDomainEquivItems = new ArrayList<DomainEquivItem>();

    private ListableItem.OnListableItemViewClickListener clickListener;

    public DomainEquivListProvider(UniversalRecyclerAdapter adapter, Fragment fragment, BaseRecyclerView recyclerView) {
        super(adapter, fragment, recyclerView);
        // The cast requires the fragment to implement OnListableItemViewClickListener, otherwise
        // construction throws ClassCastException.
        clickListener = ((ListableItem.OnListableItemViewClickListener)fragment);
    }

    private void clearItems(){
        mDomainEquivItems.clear();
    }

    @Override
    public int loadItems(String search_string) {
        clearItems();
        // the native call fills mDomainEquivItems
        RFlib.GetDomainEquivLines(this, new SibErrorInfo());
        for (DomainEquivItem item : mDomainEquivItems) {
            item.setClickListener(clickListener);
            // The group must be built before sorting because the comparator reads getGroup.
            item.buildGroup();
        }
        Collections.sort(mDomainEquivItems, new DomainEquivComparator());
        for (DomainEquivItem item : mDomainEquivItems) {
            addItem(item);
        }

        // search_string is not used, so the count is all lines the native call returned.
        return mDomainEquivItems.size();
    }

    /**
     * Orders items alphabetically by group ignoring case; as a non-static inner class each
     * instance keeps a reference to its provider.
     */
    public class DomainEquivComparator
            implements Comparator<DomainEquivItem> {
        @Override
        public int compare(DomainEquivItem paramDomainEquivItem1, DomainEquivItem paramDomainEquivItem2) {
            return paramDomainEquivItem1.getGroup().compareToIgnoreCase(paramDomainEquivItem2.getGroup());
        }
    }
}
