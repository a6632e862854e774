/*
 * Builds the rows for the identities list from every identity file and every contact file.
 * Identities past the limit from Preferences are hidden unless the user chose to show all or the
 * list is short, and a show-all row follows when hiding can apply. Contacts are listed only when
 * the contacts preference is on, but the show-contacts row is added whenever any contact exists.
 * The search argument is not used. The return value counts files, not rows. A SibErrorInfo from
 * either request is logged, and the rows added up to that point are kept.
 */
package com.evvitia.roboform.dataproviders;

import android.support.v4.app.Fragment;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.filesystem.provider.GetAllItemsRequest;
import com.evvitia.roboform.listableitems.IdentityItem;
import com.evvitia.roboform.listableitems.ShowAllIdentitiesListableItem;
import com.evvitia.roboform.listableitems.ShowContactsListableItem;
import com.evvitia.roboform.listview.UniversalDataProvider;
import com.evvitia.roboform.listview.UniversalRecyclerAdapter;
import com.evvitia.roboform.preferences.Preferences;

import java.util.List;

public class IdentityItemsProvider extends UniversalDataProvider {

    public IdentityItemsProvider(UniversalRecyclerAdapter adapter, Fragment fragment, BaseRecyclerView recyclerView) {
        super(adapter, fragment, recyclerView);
    }

    @Override
    public int loadItems(String search) {
        List<FileItem> itemList;
        List<FileItem> contactSet;
        int itemCount = 0;

        try {
            itemList = new GetAllItemsRequest().getItems(new String[]{FileType.IDENTITY.getExtension()});
            contactSet = new GetAllItemsRequest().getItems(new String[]{FileType.CONTACT.getExtension()});
            int limit = Preferences.getIdentitiesLimit(getContext());
            boolean showHidden = Preferences.isShowAllIdentities(getContext());
            int counter = 0;
            // Despite its name, this is true when the list fits within twice the limit. With a
            // limit of 5, 8 identities gives 10 >= 8, so all 8 are shown and no show-all row is
            // added. With 12 identities it is false, so only the first 5 are shown (unless
            // showHidden is set) and a show-all row follows.
            boolean sizeExceedsLimit = limit * 2 >= itemList.size();

            if (itemList.size() > 0) {
                for (FileItem item : itemList) {
                    counter++;
                    // The counter is 1-based, so the item numbered limit is the last one shown
                    // while hiding is in effect.
                    if (counter > limit && !showHidden && !sizeExceedsLimit)
                        continue;
                    addItem(new IdentityItem(item));
                }
                if (!sizeExceedsLimit)
                    addItem(new ShowAllIdentitiesListableItem());
                // Counts every identity file, including those skipped above.
                itemCount += itemList.size();
            }

            if (contactSet.size() > 0) {
                if (Preferences.isShowContacts(getContext())) {
                    for (FileItem item : contactSet) {
                        addItem(new IdentityItem(item));
                    }
                }
                itemCount += contactSet.size();
                // Added even when the contacts themselves are hidden.
                addItem(new ShowContactsListableItem());
            }
        } catch (SibErrorInfo e) {
            Crashlytics.logException(e);
        }

        // If the first request throws, this returns 0. If the second throws, it returns 0 too,
        // because the identity count is added after its loop.
        return itemCount;
    }
}
