/*
 * Provider for safe notes that decodes into a SafeNoteData but builds no rows, so a successful
 * load gives the adapter an empty list.
 */
package com.evvitia.roboform.dataproviders;

import com.evvitia.roboform.filefragments.FileFragment;
import com.evvitia.roboform.listview.UniversalRecyclerAdapter;
import com.evvitia.roboform.rffs.SafeNoteData;

public class SafeNoteDataListItemsProvider extends FileDataListItemsProvider {

    public SafeNoteDataListItemsProvider(UniversalRecyclerAdapter adapterItem, FileFragment fragment, boolean editable) {
        super(adapterItem, fragment, editable);
        // Because this is not a PasscardData, getPasscardData would throw here.
        passcard = new SafeNoteData();
    }

    @Override
    public void buildItems() {

    }

}
