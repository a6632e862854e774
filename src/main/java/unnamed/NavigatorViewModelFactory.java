/*
 * Builds the navigator tab view model from the application, page info, tab id and tab type
 * captured at construction.
 */
package unnamed;

import android.app.Application;
import androidx.lifecycle.ViewModelProvider;

import com.evvitia.roboform.filenavigator.NavigatorPageInfo;
import com.evvitia.roboform.filenavigator.TabType;
import com.evvitia.roboform.main.mvp.NavigatorTabViewModel;

public final class NavigatorViewModelFactory implements ViewModelProvider.Factory {

	public final Application application;

	public final NavigatorPageInfo pageInfo;

	public final long tabId;

	public final TabType tabType;

	public NavigatorViewModelFactory(final Application application, final NavigatorPageInfo pageInfo, final long tabId, final TabType tabType) {
		this.application = application;
		this.pageInfo = pageInfo;
		this.tabId = tabId;
		this.tabType = tabType;
	}

	@Override
	public final androidx.lifecycle.ViewModel create(final Class modelClass) {
		return new NavigatorTabViewModel(application, pageInfo, tabId, tabType);
	}
}
