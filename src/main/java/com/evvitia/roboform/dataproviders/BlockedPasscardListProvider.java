/*
 * Fills a recycler list with blocked passcard items fetched from the native library. loadItems
 * empties the private list, has RFlib.GetBlockedPasscards fill it through this provider, then
 * gives each item the fragment as its click listener and adds it to the adapter.
 */
package com.evvitia.roboform.dataproviders;

import androidx.fragment.app.Fragment;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.listableitems.BlockedPasscardItem;
import com.evvitia.roboform.listview.ListableItem;
import com.evvitia.roboform.listview.UniversalDataProvider;
import com.evvitia.roboform.listview.UniversalRecyclerAdapter;

import java.util.ArrayList;

public class BlockedPasscardListProvider
        extends UniversalDataProvider {

    private ArrayList<BlockedPasscardItem> mBlockedPasscardItems = new ArrayList<BlockedPasscardItem>();

    private ListableItem.OnListableItemViewClickListener clickListener;

    public BlockedPasscardListProvider(UniversalRecyclerAdapter adapter, Fragment fragment, BaseRecyclerView recyclerView) {
        super(adapter, fragment, recyclerView);
        // The cast requires the fragment to implement OnListableItemViewClickListener; any other
        // fragment throws ClassCastException here.
        clickListener = ((ListableItem.OnListableItemViewClickListener)fragment);
    }

    private void clearItems(){
        mBlockedPasscardItems.clear();
    }

    @Override
    public int loadItems(String search_string) {
        clearItems();
        // the native call fills mBlockedPasscardItems
        RFlib.GetBlockedPasscards(this, new SibErrorInfo());
        for (ListableItem item : mBlockedPasscardItems) {
            item.setClickListener(clickListener);
            addItem(item);
        }

        // The count is every item the native call produced, since search_string is not applied
        // anywhere.
        return mBlockedPasscardItems.size();
    }
}
