/*
 * Declares injection into RecryptDataActivity, BaseRecryptFragment and UpdateCacheFragment, the
 * three targets for this screen's objects.
 */
package com.evvitia.roboform.recryptdata.di;

import com.evvitia.roboform.recryptdata.RecryptDataActivity;
import com.evvitia.roboform.recryptdata.fragment.BaseRecryptFragment;
import com.evvitia.roboform.updatecache.UpdateCacheFragment;

public interface RecryptDataActivityComponent {
	void inject (RecryptDataActivity activity);
    void inject (BaseRecryptFragment fragment);
	void inject (UpdateCacheFragment fragment);

}
