/*
 * One layout-change listener that serves several targets, chosen by type. Each case casts target
 * to its expected class and reacts only to the bound changes it cares about. The type and target
 * must agree; a mismatch fails with a ClassCastException on the first layout.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.evvitia.roboform.filefragments.safenote.EditSafenoteFileFragment;
import com.evvitia.roboform.tools.passwordgenerator.ui.browserPasswordGenerator.PasswordGeneratorFragmentFromBrowser;
import com.evvitia.roboform.tools.passwordgenerator.ui.browserPasswordGenerator.WordsPasswordGeneratorFromBrowser;
import com.evvitia.roboform.web.download.DownloadsActivity;

public final class LayoutChangeHandler implements View.OnLayoutChangeListener {

	/**
	 * Selects the switch case below; values 0 to 6 are explicit and any other value goes to the
	 * words password generator.
	 */
	public final int type;
	public final Object target;

	public LayoutChangeHandler(final int type, final Object target) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onLayoutChange(final View view, final int left, final int top, final int right,
	                                 final int bottom, final int oldLeft, final int oldTop, final int oldRight,
	                                 final int oldBottom) {
		switch (this.type) {
			case 0:
				CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.target;
				// Only a change in width or height matters. A pure move, such as (0,0,100,50) to
				// (10,0,110,50), keeps width 100 and height 50 and posts nothing.
				if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
					// Posting defers the work until after the current layout pass instead of
					// running it inside the callback.
					view.post(new TaskRunnable4(22, carouselLayoutManager));
					return;
				}
				return;
			case 1:
				RoboFormSnackbar robo_snack = (RoboFormSnackbar) this.target;
				Context context = robo_snack.context;
				// All-zero bounds mean the snackbar has not been laid out yet, so nothing is
				// adjusted.
				if (left != 0 || top != 0 || right != 0 || bottom != 0) {
					// Unchanged bounds skip the work, so a layout pass that does not move the
					// snackbar leaves its params alone.
					if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
						// A width resource of -2 selects the first arrangement, and any other
						// value selects the second.
						if (context.getResources().getInteger(IntegerIds.custom_snackbar_width) == -2) {
							ViewGroup.LayoutParams layoutParams = ((SnackbarBinding) robo_snack.getBinding()).messageView.getLayoutParams();
							RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams;
							ViewGroup.LayoutParams layoutParams3 = ((SnackbarBinding) robo_snack.getBinding()).actionView.getLayoutParams();
							RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) layoutParams3;
							layoutParams2.addRule(11);
							layoutParams2.addRule(10);
							layoutParams2.addRule(9);
							// densityDpi / 160 gives the scale from dp to pixels, so at densityDpi
							// 480 this is 3.0 × 8 = 24 px.
							layoutParams4.topMargin = (int) ((context.getResources().getDisplayMetrics().densityDpi / 160.0f) * 8.0f);
							layoutParams4.rightMargin = 0;
							layoutParams4.addRule(3, ((SnackbarBinding) robo_snack.getBinding()).messageView.getId());
							layoutParams4.addRule(14);
							layoutParams4.removeRule(0);
							layoutParams4.width = -1;
							((SnackbarBinding) robo_snack.getBinding()).messageView.setLayoutParams(layoutParams2);
							((SnackbarBinding) robo_snack.getBinding()).actionView.setLayoutParams(layoutParams4);
						} else {
							// Each branch removes the rules the other one adds. The same params
							// objects are reused, so without this a switch between the two would
							// leave stale rules behind.
							ViewGroup.LayoutParams layoutParams5 = ((SnackbarBinding) robo_snack.getBinding()).messageView.getLayoutParams();
							RelativeLayout.LayoutParams layoutParams6 = (RelativeLayout.LayoutParams) layoutParams5;
							ViewGroup.LayoutParams layoutParams7 = ((SnackbarBinding) robo_snack.getBinding()).actionView.getLayoutParams();
							RelativeLayout.LayoutParams layoutParams8 = (RelativeLayout.LayoutParams) layoutParams7;
							layoutParams6.addRule(11);
							layoutParams6.removeRule(10);
							layoutParams6.removeRule(9);
							layoutParams8.topMargin = 0;
							layoutParams8.rightMargin = (int) ((context.getResources().getDisplayMetrics().densityDpi / 160.0f) * 8.0f);
							layoutParams8.removeRule(3);
							layoutParams8.removeRule(14);
							layoutParams8.addRule(0, ((SnackbarBinding) robo_snack.getBinding()).messageView.getId());
							((SnackbarBinding) robo_snack.getBinding()).messageView.setLayoutParams(layoutParams6);
							((SnackbarBinding) robo_snack.getBinding()).actionView.setLayoutParams(layoutParams8);
						}
						ViewGroup.LayoutParams layoutParams9 = robo_snack.getBinding().contentLayout.getLayoutParams();
						FrameLayout.LayoutParams layoutParams10 = (FrameLayout.LayoutParams) layoutParams9;
						int customSnackbarWidth = context.getResources().getInteger(IntegerIds.custom_snackbar_width);
						if (customSnackbarWidth == -2) {
							layoutParams10.width = -2;
						} else {
							// Non -2 values are treated as dp. For example, 400 at densityDpi 320
							// becomes 2.0 × 400 = 800 px.
							layoutParams10.width = (int) ((context.getResources().getDisplayMetrics().densityDpi / 160.0f) * customSnackbarWidth);
						}
						// Margins are zeroed on every pass, so any margins set elsewhere on the
						// content layout are overwritten.
						layoutParams10.setMargins(0, 0, 0, 0);
						robo_snack.getBinding().contentLayout.setLayoutParams(layoutParams10);
						return;
					}
					return;
				}
				return;
			case 2:
				DownloadsActivity downloadsActivity = (DownloadsActivity) this.target;
				kotlin.Lazy readyValue = DownloadsActivity.LAZY_HOLDER;
				// Only width changes refresh the counts, and height-only changes are ignored.
				if (right - left != oldRight - oldLeft) {
					downloadsActivity.updateCounts();
					return;
				}
				return;
			case 3:
				EditSafenoteFileFragment editSafenoteFileFragment = (EditSafenoteFileFragment) this.target;
				// Any change of position or size requests editor focus again.
				if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
					editSafenoteFileFragment.requestEditorFocus();
					return;
				}
				return;
			// Cases 4 and 5 act on every layout callback, with no bounds check.
			case 4:
				((BiometricAuthController) this.target).notifyCancel();
				return;
			case 5:
				((PasswordGeneratorFragmentFromBrowser) this.target).stop();
				return;
			// One-shot action: the listener is detached and its reference cleared before execute
			// runs, so a layout triggered by execute cannot call it again.
			case 6:
				DeferredLayoutAction action = (DeferredLayoutAction) this.target;
				LayoutChangeHandler layoutChangeHandler = action.layoutListener;
				if (layoutChangeHandler != null) {
					view.removeOnLayoutChangeListener(layoutChangeHandler);
				}
				action.layoutListener = null;
				action.execute();
				return;
			default:
				((WordsPasswordGeneratorFromBrowser) this.target).stop();
		}
	}
}
