/*
 * Single callback class that routes search-screen events to SearchActivity, with mode choosing the
 * event. Some modes forward input to the activity's view model, one shows a toast and one handles
 * back navigation. Several others finish the activity with an OK result whose extras tell the
 * caller what to open or log into.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.evvitia.roboform.main.ui.SearchViewModel;
import com.evvitia.roboform.search.SearchActivity;
import com.evvitia.roboform.search.SearchSettingsState;
import com.evvitia.roboform.secure.LockTimer;

public final class SearchActivityCallback implements Callback4 {
	public final int mode;
	public final SearchActivity activity;

	public SearchActivityCallback(SearchActivity activity, int mode) {
		super();
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final Object invoke(Object value) {
		kotlin.Unit result;
		// mode chooses which search-screen action handles value. Every branch except an unmatched
		// suggestion type returns kotlin.Unit.
		switch(this.mode) {
		case 0: {
			SearchSettingsState settings = (SearchSettingsState)value;
			result = kotlin.Unit.INSTANCE;
			SearchActivity activity = this.activity;
			int flag = SearchActivity.DEFAULT_FLAG;
			// getClass() throws NullPointerException for a null settings before the value reaches
			// the view model.
			settings.getClass();
			activity.getMainViewModel2().applySettings(settings);
			break;
		}
		case 1: {
			SuggestionItem item = (SuggestionItem)value;
			result = kotlin.Unit.INSTANCE;
			SearchActivity activity = this.activity;
			int flag = SearchActivity.DEFAULT_FLAG;
			item.getClass();
			SearchViewModel viewModel = activity.getMainViewModel2();
			ObservableLiveData submitEvents = viewModel.submitEvents;
			LockTimer lockTimer = LockTimer.INSTANCE;
			// The lock timer is updated for every selected item, including one whose type matches
			// none of the branches below.
			LockTimer.updateLockTimer();
			// Plain suggestions and history entries both submit their text as a search query,
			// while a login suggestion opens its value through webOpenEvents.
			if(item instanceof Suggestion) {
				submitEvents.setValue(((Suggestion)item).text);
			} else if(item instanceof HistoryItem) {
				submitEvents.setValue(((HistoryItem)item).query);
			} else if(item instanceof LoginSuggestion) {
				viewModel.webOpenEvents.setValue(((LoginSuggestion)item).value);
			} else {
				ThrowHelpers2.throwNoBranchMatched();
				result = null;
			}
			break;
		}
		case 2: {
			String message = (String)value;
			result = kotlin.Unit.INSTANCE;
			SearchActivity activity = this.activity;
			int flag = SearchActivity.DEFAULT_FLAG;
			// Duration 1 is Toast.LENGTH_LONG.
			Toast.makeText(activity, message, 1).show();
			break;
		}
		case 3: {
			kotlin.Unit ignored = (kotlin.Unit)value;
			result = kotlin.Unit.INSTANCE;
			SearchActivity activity = this.activity;
			int flag = SearchActivity.DEFAULT_FLAG;
			activity.handleBackNavigation();
			break;
		}
		case 4: {
			String url = (String)value;
			result = kotlin.Unit.INSTANCE;
			SearchActivity activity = this.activity;
			int flag = SearchActivity.DEFAULT_FLAG;
			Intent intent = new Intent();
			Intent data = intent.putExtra("OPEN_WEB_TAB", url);
			// -1 is Activity.RESULT_OK; the URL travels back to the caller in the OPEN_WEB_TAB
			// extra before the activity closes.
			activity.setResult(-1, data);
			activity.finish();
			break;
		}
		case 5: {
			String loginPath = (String)value;
			result = kotlin.Unit.INSTANCE;
			SearchActivity activity = this.activity;
			int flag = SearchActivity.DEFAULT_FLAG;
			Intent intent = new Intent();
			Intent data = intent.putExtra("PERFORM_DEFAULT_LOGIN", loginPath);
			activity.setResult(-1, data);
			activity.finish();
			break;
		}
		case 6: {
			TabActionEvent event = (TabActionEvent)value;
			result = kotlin.Unit.INSTANCE;
			SearchActivity activity = this.activity;
			int flag = SearchActivity.DEFAULT_FLAG;
			// Only events whose source is SearchActivity finish the screen. Events from other
			// sources are ignored, and the callback still returns Unit.
			if(kotlin.jvm.internal.Intrinsics.areEqual(event.source, "SearchActivity")) {
				Intent intent = new Intent();
				Intent withPath = intent.putExtra("RESULT_PATH", event.path);
				Intent data = withPath.putExtra("RESULT_ID_RES", event.idRes);
				activity.setResult(-1, data);
				activity.finish();
			}
			break;
		}
		case 7: {
			String query = (String)value;
			result = kotlin.Unit.INSTANCE;
			SearchActivity activity = this.activity;
			int flag = SearchActivity.DEFAULT_FLAG;
			query.getClass();
			activity.getMainViewModel2().matchesModel(query);
			break;
		}
		// Modes 8 and above land here and pass the query to matchesBrand, while mode 7 uses
		// matchesModel.
		default: {
			String query = (String)value;
			result = kotlin.Unit.INSTANCE;
			SearchActivity activity = this.activity;
			int flag = SearchActivity.DEFAULT_FLAG;
			query.getClass();
			activity.getMainViewModel2().matchesBrand(query);
		}
		}

		return result;
	}
}
