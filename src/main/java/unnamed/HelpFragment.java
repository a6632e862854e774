/*
 * Builds the help screen. The view is inflated from a layout, and its recycler view is filled with
 * four fixed entries, each an icon plus a string resource. The entries are drawn by a universal
 * adapter whose clicks go to a HelpActionHandler bound to this fragment. The toolbar title and up
 * arrow are applied both when the view is created and on every resume.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;

import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.HelpActionHandler;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public final class HelpFragment extends BaseFragment implements HelpItemsOwner {
	@Override
	public String getLogTag() {
		return "HelpFragment";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// getClass() acts as a null check on the inflater.
		inflater.getClass();
		// attachToParent is false because the fragment returns the root view and the framework
		// attaches it to the container.
		HelpBinding binding = (HelpBinding) BindingInflater.inflate(inflater, LayoutIds.f_help, container, false);
		BaseRecyclerAdapter adapter = new UniversalRecyclerAdapter(this, this.requireContext(), new HelpActionHandler(this));
		// The array order is the order the entries appear in the list.
		HelpItem[] items = new HelpItem[4];
		items[0] = new HelpItem(DrawableResources.ic_help_center, StringResourceIds2.cm_Cmd_Help_Flat);
		items[1] = new HelpItem(DrawableResources.ic_contact_support, StringResourceIds2.cm_Activate_VisitSupportLink_Text);
		items[2] = new HelpItem(DrawableResources.ic_manual, StringResourceIds2.manual);
		items[3] = new HelpItem(DrawableResources.ic_about_2, StringResourceIds2.about_caption);
		adapter.setItems(CollectionsKt.listOf(items));
		binding.recyclerView.setAdapter(adapter);
		View root = binding.root;
		root.getClass();
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		this.updateToolbar();
	}

	public final void updateToolbar() {
		// The host is cast to ProtectedFragmentsActivity, so a host of another type throws
		// ClassCastException; a null host skips the title update.
		OptionsMenuHost host = (ProtectedFragmentsActivity)this.getHostActivity();
		if(host != null) {
			ActionBar activityAppBar = host.getSupportActionBar();
			if(activityAppBar != null) {
				activityAppBar.setTitle(this.requireContext().getString(StringResourceIds2.cm_Cmd_Help_Flat));
			}
		}

		// The fragment's own action bar gets the up arrow independently of the host activity's
		// title update above.
		ActionBar fragmentAppBar = this.getActionBar();
		if(fragmentAppBar != null) {
			fragmentAppBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		view.getClass();
		super.onViewCreated(view, savedInstanceState);
		// onResume repeats this call, so the title and up arrow are reapplied each time the
		// fragment becomes active again.
		this.updateToolbar();
	}
}
