/*
 * Supplies the sharing activity, one SharedInfoKeeper and a chip validator. The keeper is created
 * once in the constructor and never replaced. Every request made through this module therefore
 * gets that same keeper, and the validator reads the same state as the other users of the keeper.
 */
package com.evvitia.roboform.sharing.di;

import com.doodle.android.chips.ChipsView;
import com.doodle.android.chips.model.Contact;
import com.doodle.android.chips.util.Common;
import com.evvitia.roboform.sharing.SharingActivity;
import com.evvitia.roboform.sharing.data.SharedInfoKeeper;

public class SharingActivityModule {
    private SharingActivity activity;
    private SharedInfoKeeper sharedInfoKeeper;

    public SharingActivityModule(SharingActivity activity) {
        this.activity = activity;
        sharedInfoKeeper = new SharedInfoKeeper();
    }

    SharingActivity getActivity() {
        return activity;
    }

    SharedInfoKeeper getSharedInfoKeeper() {
        return sharedInfoKeeper;
    }

    /**
     * Uses the keeper passed in, not the field; the factory supplies whatever its provider
     * returns. Each call builds a new validator instance.
     */
    ChipsView.ChipValidator provideChipValidator(final SharedInfoKeeper sharedInfoKeeper) {
        return new ChipsView.ChipValidator() {
            @Override
            public boolean a(Contact contact) {
                String identity = contact.b();
                // accepted only when valid and not yet among the recipients
                return Common.a(identity) && !sharedInfoKeeper.isAlreadyAdded(identity);
            }
        };
    }
}
