/*
 * Shows each non-hidden tab from the injected TabControl as a card in tabsLayout, then closes the
 * screen with a result code for the caller. View setup runs in onCreate and, on a configuration
 * change, again in setupViews after the layout is replaced. Each run rebuilds the listeners and
 * cards from TabControl instead of keeping them. A card can be closed by its button or by a swipe;
 * either way the tab is removed from TabControl first, the shown count drops by one, and the
 * card's slot is animated shut. The WebMenu popup is anchored on the title bar, and whether it was
 * open is saved and restored across recreation.
 */
package com.evvitia.roboform.web;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.SwipeDismissTouchListener;

import java.lang.reflect.Field;
import java.util.Collection;

import javax.inject.Inject;

/**
 * Lists the open tabs as cards. It finishes with result 8888 to open a new tab, with 8889 plus a
 * "com.evvitia.roboform.web.set_current_tab" tab id to switch tabs, or with 11 after all tabs are
 * closed.
 */
public class TabChoiceActivity extends ProtectedFragmentsActivity {
	/**
	 * Filled by ComponentHolder's component in onCreate; populateTabs treats null as a signal to
	 * start the browser instead of listing tabs.
	 */
	@Inject
	TabControl tabControl;
	/**
	 * Container the cards are added to; it is looked up again after every setContentView because
	 * the old view tree is discarded.
	 */
	private ViewGroup tabsLayout;
	/**
	 * Holds the count as plain digits; both removal paths parse this text and write back one less,
	 * so it must always contain an integer.
	 */
	private TextView tabCount;
	private LinearLayout titleBar;
	/**
	 * A new WebMenu is created on each view setup, so isOpened and isShowing report only on the
	 * current instance.
	 */
	private WebMenu webMenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.web_activity_tab_choice);

		tabsLayout = (ViewGroup) findViewById(R.id.tabs_layout);

		// Injection has to come before populateTabs, which reads tabControl.
		ComponentHolder.getComponent().inject(this);

		ActionBar ab = null;

		toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(toolbar);
		ab = getSupportActionBar();
		// The toolbar is registered as the support action bar, which supplies the options-menu
		// callbacks, but it stays hidden; titleBar is the visible header.
		ab.hide();

		disablePermanentMenuKey(this);

		titleBar = (LinearLayout) findViewById(R.id.title_bar);

		webMenu = new WebMenu(this);

		ImageButton menu = (ImageButton) titleBar.findViewById(R.id.web_menu_btn);
		// Toggles the popup: an open menu is dismissed, otherwise it is shown anchored to
		// titleBar.
		menu.setOnClickListener(v -> {
            if (webMenu.isOpened()) {
				webMenu.dismiss();
			} else {
				webMenu.show(titleBar);
			}
        });

		Button btnAddNewTab = (Button) findViewById(R.id.btn_add_new_tab);
		btnAddNewTab.setOnClickListener(v -> {
			setResult(8888);
			finish();
        });

		ImageButton btnBackToTab = (ImageButton) findViewById(R.id.btn_back_to_tab);
		btnBackToTab.setOnClickListener(v -> {
			Tracer.trace();

			Intent data = new Intent();

			// With no current tab, id 0 is sent, so the extra is always present in the result.
			Tab currentTab = tabControl.getCurrentTab();
			if (currentTab != null)
				data.putExtra("com.evvitia.roboform.web.set_current_tab", currentTab.getId());
			else
				data.putExtra("com.evvitia.roboform.web.set_current_tab", 0L);

			setResult(8889, data);
			finish();
        });

		tabCount = (TextView) titleBar.findViewById(R.id.tab_count);

		// Must run after tabCount is assigned, since it writes the initial count into it.
		populateTabs();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// The 100 ms delay gives the title bar time to be laid out before the menu is anchored to
		// it; the flag is the one written in onSaveInstanceState.
		titleBar.postDelayed(() -> {
            boolean menuOpened = savedInstanceState.getBoolean("menu_opened");
			if (menuOpened) {
				webMenu.show(titleBar);
			}
        }, 100);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("menu_opened", webMenu.isShowing());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Replaces the whole view tree, so every view reference, listener and card must be created
		// again by setupViews.
		setContentView(R.layout.web_activity_tab_choice);
		setupViews();
	}

	/**
	 * Repeats the view setup from onCreate without injection; populateTabs then adds a fresh card
	 * for each tab to the new tabsLayout.
	 */
	private void setupViews() {
		tabsLayout = (ViewGroup) findViewById(R.id.tabs_layout);

		ActionBar ab = null;

		toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(toolbar);
		ab = getSupportActionBar();
		ab.hide();

		disablePermanentMenuKey(this);

		titleBar = (LinearLayout) findViewById(R.id.title_bar);

		webMenu = new WebMenu(this);

		ImageButton menu = (ImageButton) titleBar.findViewById(R.id.web_menu_btn);
		menu.setOnClickListener(v -> {
            if (webMenu.isOpened()) {                
                webMenu.dismiss();
			} else {                
                webMenu.show(titleBar);
			}
        });

		Button btnAddNewTab = (Button) findViewById(R.id.btn_add_new_tab);
		btnAddNewTab.setOnClickListener(v -> {
			setResult(8888);
			finish();
        });

		ImageButton btnBackToTab = (ImageButton) findViewById(R.id.btn_back_to_tab);
		btnBackToTab.setOnClickListener(v -> {
			Tracer.trace();

			Intent data = new Intent();

			Tab currentTab = tabControl.getCurrentTab();
			if (currentTab != null)
				data.putExtra("com.evvitia.roboform.web.set_current_tab", currentTab.getId());
			else
				data.putExtra("com.evvitia.roboform.web.set_current_tab", 0L);

			setResult(8889, data);
			finish();
        });

		tabCount = (TextView) titleBar.findViewById(R.id.tab_count);

		populateTabs();
	}

	/**
	 * Menu toggles the popup. Back closes an open popup, or else finishes without setting a
	 * result. Both keys are reported as handled; any other key returns false.
	 */
	@Override
	public boolean handleBackAndMenuKey(int keyCode, KeyEvent event) {
		Tracer.trace();

		switch (keyCode) {
			case KeyEvent.KEYCODE_MENU:
				if (webMenu.isShowing()) {
					webMenu.dismiss();
				} else {
					webMenu.show(titleBar);
				}

				return true;

			case KeyEvent.KEYCODE_BACK:
				if (webMenu.isShowing()) {
					webMenu.dismiss();
				} else {
					finish();
				}

				return true;
			default:
				return false;
		}
	}

	/**
	 * Shrinks a removed card to 1 px over the platform's short animation time: height in portrait,
	 * width in landscape. It then restores alpha, translation and the original size while marking
	 * the view GONE. Example: a 300 px tall card in portrait animates 300 → 1, then gets height
	 * 300 back but takes no space.
	 */
	private void collapseTab(final View view) {
		// Both callers remove the tab from TabControl before this runs, so a size of 1 here means
		// one tab remains. The container is then made full-size and centred.
		if (tabControl.getTabs().size() == 1) {
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			lp.gravity = Gravity.CENTER;

			LinearLayout layout = (LinearLayout) findViewById(R.id.tabs_layout);
			layout.setLayoutParams(lp);
		}

		int duration = view.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);

		final ViewGroup.LayoutParams lp = view.getLayoutParams();
		ValueAnimator animator = null;

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			final int originalHeight = view.getHeight();

			animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(duration);

			animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					view.setAlpha(1.0f);
					view.setTranslationX(0f);

					// The original size is put back only as the view goes GONE, so the slot stays
					// closed while the layout params return to their first values.
					lp.height = originalHeight;
					view.setLayoutParams(lp);

					view.setVisibility(View.GONE);
				}
			});
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					// Each frame writes the animated size into the params and re-applies them,
					// which triggers the relayout that closes the gap.
					lp.height = (Integer) animation.getAnimatedValue();
					view.setLayoutParams(lp);
				}
			});
		} else {
			final int originalWidth = view.getWidth();

			animator = ValueAnimator.ofInt(originalWidth, 1).setDuration(duration);

			animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					view.setAlpha(1.0f);
					view.setTranslationY(0f);

					lp.width = originalWidth;
					view.setLayoutParams(lp);

					view.setVisibility(View.GONE);
				}
			});
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					lp.width = (Integer) animation.getAnimatedValue();
					view.setLayoutParams(lp);
				}
			});
		}

		animator.start();
	}

	/**
	 * Close-button path: removes the tab, lowers the shown count (for example "3" becomes "2"),
	 * slides the card out (right in portrait, down in landscape), and collapses its slot 300 ms
	 * later.
	 */
	public void removeTab(final Tab tab, final View item) {
		tabControl.removeTab(tab);
		tabCount.setText(Integer.toString(Integer.parseInt(tabCount.getText().toString()) - 1));

		Animation an;
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			an = AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right);
		else
			an = AnimationUtils.loadAnimation(this, R.anim.slide_down_out);

		item.startAnimation(an);
		// Made invisible at once so the card stays hidden once the slide finishes, while still
		// holding its space until collapseTab shrinks it.
		item.setVisibility(View.INVISIBLE);

		final Animation animation = an;
		// The 300 ms delay lets the slide play before the slot starts shrinking; the slide
		// animation is then cancelled.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				collapseTab(item);
				animation.cancel();
			}
		}, 300);
	}

	/**
	 * Adds one card per non-hidden tab, in the collection's iteration order. The open, close and
	 * swipe handlers of each card all refer to that card's own Tab object.
	 */
	private void populateTabs() {
		Tracer.trace();

		// With no TabControl, the browser activity is started and this screen finishes without
		// building any cards.
		if (tabControl == null) {
			startActivity(new Intent(getApplicationContext(), WebBrowser.class));
			finish();
			return;
		}

		// The count comes from getTabCount, separately from the isHidden filter applied to cards
		// below.
		tabCount.setText(Integer.toString(tabControl.getTabCount()));

		final Collection<Tab> tabs = tabControl.getTabs();
		for (final Tab tab : tabs) {
			if (tab.isHidden())
				continue;

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View item = inflater.inflate(R.layout.web_tab_choice_item, tabsLayout, false);
			// The id is captured here so the click handler reports this card's tab.
			final Long tabId = tab.getId();

			TextView name = (TextView) item.findViewById(R.id.tab_choice_item_name);
			name.setText(tab.getTitle());

			ImageView imageThumbnail = (ImageView) item.findViewById(R.id.tab_choice_image);
			imageThumbnail.setImageBitmap(tab.getThumbnail());

			ImageButton close = (ImageButton) item.findViewById(R.id.tab_choice_btn);
			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					removeTab(tab, item);
				}
			});
			close.setFocusable(false);

			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent data = new Intent();

					data.putExtra("com.evvitia.roboform.web.set_current_tab", tabId);
					setResult(8889, data);

					finish();
				}
			});

			// A swipe removes the tab and decrements the count the same way the close button does.
			// The swipe listener has already moved the card off, so only collapseTab follows.
			// canDismiss allows a swipe on every card.
			SwipeDismissTouchListener sdtl = new SwipeDismissTouchListener(item, null,
					new SwipeDismissTouchListener.DismissCallbacks() {
						@Override
						public boolean canDismiss(Object token) {
							return true;
						}

						@Override
						public void onDismiss(final View view, Object token) {
							tabControl.removeTab(tab);
							tabCount.setText(Integer.toString(Integer.parseInt(tabCount.getText().toString()) - 1));

							collapseTab(view);
						}
					});

			item.setOnTouchListener(sdtl);

			// Uses the full collection size, hidden tabs included, to decide whether a single card
			// gets the centred, full-size container.
			if (tabs.size() == 1) {
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
				lp.gravity = Gravity.CENTER;

				LinearLayout layout = (LinearLayout) findViewById(R.id.tabs_layout);
				layout.setLayoutParams(lp);
			}

			// The card was inflated with attachToRoot false so it takes tabsLayout's layout
			// params, and is attached only here.
			tabsLayout.addView(item);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_code_new_tab:
				setResult(8888);
				finish();
				return true;
			case R.id.menu_code_close_all_tabs:
				// Closes every tab through TabControl with argument false before reporting result
				// 11.
				tabControl.closeAllTabs(false);
				setResult(11);
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Inflates the tab menu and hands it to WebMenu without a button view. Returning false tells
	 * the framework not to show this menu itself, leaving display to WebMenu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Tracer.trace();

		if (menu != null)
			menu.clear();

		getMenuInflater().inflate(R.menu.web_tab_choice_menu, menu);
		webMenu.setMenu(menu, null);
		return false;
	}

	// Makes the framework treat the device as having no permanent menu key
	private void disablePermanentMenuKey(ProtectedFragmentsActivity activity) {
		// Writes the private static ViewConfiguration field by reflection. If the field does not
		// exist, nothing happens; any other failure is only logged to Crashlytics.
		try {
			ViewConfiguration config = ViewConfiguration.get(activity);
			Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (NoSuchFieldException ignore) {
		} catch (Exception e) {
			com.crashlytics.android.Crashlytics.getInstance().core.logException(e);
		}
	}
}
