/*
 * Runs the settings screen. loadSettingsXml turns an XML resource into one list of SettingsItem
 * per tab, which SettingsPagerAdapter shows in a ViewPager under a SlidingTabLayout. Deeper pages,
 * the settings sub-page and the domain equivalence editor, go into R.id.container as fragments
 * while settingsContainer is hidden. returnToTabs, or a back stack change that leaves no fragment,
 * brings the tabs back. The two createDialog methods build dialogs on demand from numeric ids, and
 * on API 23 and later, storage access for dialog 31 goes through a runtime permission request.
 */
package com.evvitia.roboform.settingsactivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.DimensionUtils;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dataproviders.SettingsPagerAdapter;
import com.evvitia.roboform.dialog.FingerprintDialog;
import com.evvitia.roboform.dialog.FirmwareErrorDialog;
import com.evvitia.roboform.dialog.SystemShareDialog;
import com.evvitia.roboform.dialog.secure.SecureActionDialog;
import com.evvitia.roboform.dialog.secure.SecureActionListener;
import com.evvitia.roboform.dialog.secure.pincode.PinCodeConfirmDialog;
import com.evvitia.roboform.dialog.secure.pincode.PinCodeDialog;
import com.evvitia.roboform.dialog.settings.ClearDataDialog;
import com.evvitia.roboform.dialog.settings.ExportDialog;
import com.evvitia.roboform.dialog.settings.FavoritesDialog;
import com.evvitia.roboform.dialog.settings.FavoritesUpdateDialog;
import com.evvitia.roboform.dialog.settings.FillFieldsDialog;
import com.evvitia.roboform.dialog.settings.FirmwareDialog;
import com.evvitia.roboform.dialog.settings.GeneratePasswordDialog;
import com.evvitia.roboform.dialog.settings.HtmlDialog;
import com.evvitia.roboform.dialog.settings.ImportDialog;
import com.evvitia.roboform.dialog.settings.LocationDialog;
import com.evvitia.roboform.dialog.settings.NotesDialog;
import com.evvitia.roboform.dialog.settings.NotesProtectionDialog;
import com.evvitia.roboform.dialog.settings.OverlayDialog;
import com.evvitia.roboform.dialog.settings.PasswordProtectionDialog;
import com.evvitia.roboform.dialog.settings.RenameDialog;
import com.evvitia.roboform.dialog.settings.ScreenshotDialog;
import com.evvitia.roboform.files_activities.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.uielements.SlidingTabLayout;
import com.evvitia.roboform.util.DataManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SettingsScreen extends ProtectedFragmentsActivity implements FragmentManager.OnBackStackChangedListener
{
	private SlidingTabLayout	tabLayout;
	private ViewPager			viewPager		= null;
	private LinearLayout		settingsContainer = null;
	private SettingsPagerAdapter	pagerAdapter	= null;

	/**
	 * The tab shown first; onCreate sets it to 1 when the AFTER_RELOAD extra is true.
	 */
	private int					initialTab		= 0;
	/**
	 * One ArrayList of SettingsItem per tab element, in document order; the pager adapter is given
	 * this list.
	 */
	private ArrayList			tabs			= new ArrayList();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_settings_screen);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		showTitle();

		forceOverflowMenu(this);

		Intent intent = getIntent();
		boolean isAfterLoadController = intent.getBooleanExtra("AFTER_RELOAD", false);
		if(isAfterLoadController)
		{
			initialTab = 1;
		}

		// Runs before the adapter is created on the tabs list, so the tab lists are filled before
		// the pager is built.
		loadSettingsXml();
		getSupportFragmentManager().addOnBackStackChangedListener(this);

		settingsContainer = (LinearLayout) findViewById(R.id.settings_container);
		viewPager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new SettingsPagerAdapter(getSupportFragmentManager(), this, tabs);
		viewPager.setAdapter(pagerAdapter);

		tabLayout = (SlidingTabLayout) findViewById(R.id.scroll_layout);
		tabLayout.setTabView(R.layout.v_sliding_tab_green, R.id.title);
		tabLayout.setViewPager(viewPager);
		// These are ARGB values: the indicator is opaque white and the dividers have zero alpha,
		// so the dividers do not show.
		tabLayout.setSelectedIndicatorColors(0xFFFFFFFF);
		tabLayout.setDividerColors(0x00000000);
		tabLayout.setSelectedIndicatorThickness((int) DimensionUtils.toPixels(this, getResources()
				.getInteger(R.integer.sliding_tab_indicator_thickness)));
		tabLayout.setSelectedIndicatorPadding((int) DimensionUtils.toPixels(this, getResources()
				.getInteger(R.integer.sliding_tab_indicator_padding)));
		tabLayout.setTabSelectionAnimator(new SettingsTabAnimator(this));
		viewPager.setCurrentItem(initialTab);
	}

	// Makes the overflow menu show even on devices with a hardware menu key
	private void forceOverflowMenu(ProtectedFragmentsActivity aSettingsScreen2)
	{
		try
		{
			// Writes false into the private sHasPermanentMenuKey field of the shared
			// ViewConfiguration by reflection. A missing field is ignored, and any other failure
			// is logged to Crashlytics.
			ViewConfiguration config = ViewConfiguration.get(aSettingsScreen2);
			Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if (menuKeyField != null)
			{
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (NoSuchFieldException ex)
		{

		} catch (Exception ex)
		{
			Crashlytics.getInstance().core.logException(ex);
		}
	}

	@Override
	public void onProtectedResume()
	{
		super.onProtectedResume();
		// Posting defers the refresh until the main thread reaches it in its queue, after the
		// current resume work.
		viewPager.post(new PagerRefreshRunnable(this));
	}

	private void loadSettingsXml()
	{
		Resources res = getResources();

		ArrayList<SettingsItem> tabItems = null;

		XmlResourceParser xml = null;
		try
		{
			xml = getResources().getXml(R.xml.settings_screen_text_data);

			String currentTag = null;
			SettingsItem item = null;

			// Events are read one at a time with next() until END_DOCUMENT; a parse or IO error is
			// logged and keeps the tabs read so far.
			while (xml.getEventType() != XmlPullParser.END_DOCUMENT)
			{
				switch (xml.getEventType())
				{
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if (xml.getName().equals("tab"))
					{
						tabItems = new ArrayList<SettingsItem>();
						tabs.add(tabItems);
					}

					if (xml.getName().equals("item"))
					{
						// The title is a string resource reference, read with a default of -1.
						int resourceId = xml.getAttributeResourceValue(null, "title", -1);
						item = new SettingsItem(resourceId, res.getString(resourceId));
						// The three max-visible items are kept only on tablets, and the plugin
						// item only on SDK 11 or later. A filtered item still becomes the current
						// item, so later description and checkbox tags apply to it without
						// changing the list.
						if (resourceId == R.string.pref_max_visible_passwords_title
								|| resourceId == R.string.pref_max_visible_bookmarks_title
								|| resourceId == R.string.pref_max_visible_mru_title)
						{
							if (Compatibility.getDeviceType(this) == Compatibility.DEVICE_TYPES.TABLET)
							{
								tabItems.add(item);
							}
						} else if (resourceId == R.string.pref_firefox_plugin_title)
						{
							if (Compatibility.getSdkVersion() >= 11)
							{
								tabItems.add(item);
							}
						} else
						{
							tabItems.add(item);
						}
					}

					// A description applies to the most recent item.
					if (xml.getName().equals("description"))
					{
						int resourceId = xml.getAttributeResourceValue(null, "value", -1);
						item.setDescription(res.getString(resourceId));
					}

					// Not cleared on END_TAG, so TEXT events are matched against the last tag
					// opened.
					currentTag = xml.getName();
					break;

				case XmlPullParser.END_TAG:

					break;

				case XmlPullParser.TEXT:
					// Text inside a checkbox tag sets the checked state of the current item;
					// Boolean.parseBoolean gives true only for "true", in any letter case.
					if (currentTag.equals("checkbox"))
						item.setChecked(Boolean.parseBoolean(xml.getText()));
					break;
				default:
					break;
				}

				xml.next();
			}
		} catch (XmlPullParserException e)
		{
			Crashlytics.getInstance().core.logException(e);
		} catch (IOException e)
		{
			Crashlytics.getInstance().core.logException(e);
		} finally
		{
			// The parser is released whether or not parsing failed.
			if (xml != null)
				xml.close();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// A successful 16666 result is consumed here and finishes nothing.
		if(requestCode == 16666 && resultCode == RESULT_OK)
		{
			return;
		}

		// Request 1100 goes to the overlay check, whatever the result code.
		if (requestCode == 1100)
		{
			openOverlayPermission();
		} else
		{
			switch (resultCode)
			{
			case 1017:
				finishWithResult();
				break;
			// Any other result closes this screen too, with the same code. For example, when the
			// copy started by restart with request 0 finishes with RESULT_CANCELED, this one also
			// finishes with RESULT_CANCELED.
			default:
				setResult(resultCode);
				finish();
				break;
			}
		}
	}

	@SuppressLint("NewApi")
	private void openOverlayPermission()
	{
		// Settings.canDrawOverlays exists only from API 23, and the lint warning is suppressed.
		// Accessibility settings open only once drawing over other apps is allowed.
		if (Settings.canDrawOverlays(this))
			startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		FragmentManager manager = getSupportFragmentManager();

		// Both fragments are looked up by tag up front; the add and delete actions act on
		// whichever one is present and visible.
		Fragment f = manager.findFragmentByTag("com.evvitia.roboform.domain_equiv_edit-fragment");
		Fragment f2 = manager.findFragmentByTag("com.evvitia.roboform.domain_equiv_fragment");

		switch (item.getItemId())
		{
		case android.R.id.home:
			// With nothing on the back stack, home closes the activity.
			if (getSupportFragmentManager().getBackStackEntryCount() < 1)
				finish();
			else
				getSupportFragmentManager().c();
			return true;
		case R.id.action_add:
			// In the editor, add appends an empty domain; in the group list, it opens the editor
			// for a new group with an empty value.
			if (f != null && f.isVisible())
				((DomainEquivEditFragment) f).addDomain("", true);

			if (f2 != null && f2.isVisible())
			{
				Bundle data = new Bundle();
				data.putString("com.evvitia.roboform.bundle_title", getString(R.string.domain_equiv_new_group));
				data.putString("com.evvitia.roboform.bundle_value", "");

				showDialogWithArgs(1, data);
			}
			return true;
		case R.id.action_delete:
			// The keyboard is hidden before the edit fragment deletes its selected domains and the
			// tabs return.
			hideKeyboard();
			((DomainEquivEditFragment) f).deleteSelected();
			returnToTabs();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void hideKeyboard()
	{
		// Does nothing when no view has focus; otherwise it hides the soft keyboard for that
		// view's window and drops the focus.
		View v = this.getCurrentFocus();
		if (v != null)
		{
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			v.clearFocus();
		}

	}

	public void refresh()
	{
		pagerAdapter.refresh();
	}

	public void restart()
	{
		// Starts a new copy of this screen with request 0; its result reaches onActivityResult
		// here.
		Intent intent = new Intent(this, SettingsScreen.class);
		startActivityForResult(intent, 0);
	}

	public void resetData()
	{
		// The active session is closed before the data manager's cache is cleared and the manager
		// is reset.
		if (App.getActiveSession() != null)
			App.getActiveSession().close();

		DataManager helper = App.getDataManager();
		helper.getCache().clear();
		helper.reset();
	}

	@Override
	public BaseDialog createDialog(int id)
	{
		BaseDialog dialog = null;
		switch (id)
		{
		// Each case builds one dialog type; unknown ids give null.
		case 30:
			dialog = ClearDataDialog.newInstance();
			break;
		case 31:
			dialog = ImportDialog.newInstance();
			break;
		case 33:
			dialog = FingerprintDialog.newInstance();
			break;
		case 34:
			dialog = ExportDialog.newInstance();
			break;
		case 35:
			dialog = SystemShareDialog.newInstance();
			break;
		case 39:
			dialog = SecureActionDialog.newInstance();
			// The listener is enabled before it is attached to the dialog it was built with.
			SecureActionListener listener = new SecureActionCallback(this, dialog);
			listener.setEnabled(true);
			((SecureActionDialog) dialog).setListener(listener);
			break;
		case 40:
			dialog = PinCodeDialog.newInstance();
			// The PIN dialog gets a cancel listener tied to the dialog and a result listener tied
			// to this activity.
			dialog.setCancelListener(new PinCodeCancelListener(this, dialog));
			((PinCodeDialog) dialog).setResultListener(new PinCodeResultListener(this));
			break;
		case 43:
			dialog = GeneratePasswordDialog.newInstance();
			break;
		case 45:
			dialog = FavoritesUpdateDialog.newInstance();
			break;
		case 46:
			dialog = FavoritesDialog.newInstance();
			break;
		case 47:
			dialog = ScreenshotDialog.newInstance();
			break;
		case 51:
			dialog = PasswordProtectionDialog.newInstance();
			break;
		case 62:
			dialog = OverlayDialog.newInstance();
			break;
		case 65:
			dialog = FirmwareDialog.newInstance();
			break;
		case 66:
			// The firmware error dialog gets both a confirm listener and a cancel listener.
			dialog = FirmwareErrorDialog.newInstance();
			((FirmwareErrorDialog) dialog).setPositiveListener(new FirmwareErrorConfirmListener(this));
			dialog.setCancelListener(new FirmwareErrorCancelListener(this));
			break;
		case 67:
			dialog = PinCodeConfirmDialog.newInstance();
			dialog.setCancelListener(new PinCodeConfirmCancelListener(this, dialog));
			((PinCodeConfirmDialog) dialog).setResultListener(new PinCodeConfirmResultListener(this, dialog));
			break;
		default:
			dialog = null;
			break;
		}
		return dialog;
	}

	@Override
	public BaseDialog createDialog(int id, Bundle data)
	{
		BaseDialog dialog = null;
		// Only the id picks the dialog here; an unlisted id returns null.
		switch (id)
		{
		case 36:
			dialog = RenameDialog.newInstance();
			break;
		case 37:
			dialog = HtmlDialog.newInstance();
			break;
		case 38:
			dialog = FillFieldsDialog.newInstance();
			break;
		case 53:
			dialog = NotesDialog.newInstance();
			break;
		case 54:
			dialog = LocationDialog.newInstance();
			break;
		case 55:
			dialog = NotesProtectionDialog.newInstance();
			break;

		}
		return dialog;
	}

	private void finishWithResult()
	{
		// 1017 is the code that onActivityResult, both here and in LogListActivity, passes on by
		// finishing with it.
		Intent resultIntent = new Intent();
		setResult(1017, resultIntent);
		finish();
	}

	public void showPage(int id)
	{
		SettingsSubFragment fragment = null;
		// Only id 0 yields a page; any other id leaves fragment null, and showFragment then does
		// nothing.
		switch (id)
		{
		case 0 :
			fragment = SettingsSubFragment.newInstance();
			break;

		}
		showFragment(fragment);
	}

	/**
	 * Despite the name, id 1 shows a DomainEquivEditFragment built from data as a page in the
	 * container; other ids do nothing.
	 */
	public void showDialogWithArgs(int id, Bundle data)
	{
		DomainEquivEditFragment fragment = null;
		switch (id)
		{
		case 1 :
			fragment = DomainEquivEditFragment.newInstance(data);
			break;

		}

		showFragment(fragment);
	}

	private void showFragment(BaseFragment fragment)
	{
		// A null fragment changes nothing; otherwise the tab container is hidden before the
		// fragment is placed.
		if (fragment != null)
		{
			settingsContainer.setVisibility(View.GONE);
			getSupportFragmentManager().a().b(R.id.container, fragment, fragment.getFragmentTag())
					.a("").b();
		}
	}

	public void returnToTabs()
	{
		FragmentManager manager = getSupportFragmentManager();
		Fragment current = manager.findFragmentById(R.id.container);
		if (current != null)
			manager.c();
		// The tabs and the title come back only when no back stack entry remains.
		if (manager.getBackStackEntryCount() == 0)
		{
			settingsContainer.setVisibility(View.VISIBLE);
			showTitle();
		}
	}

	private BaseFragment currentFragment()
	{
		FragmentManager manager = getSupportFragmentManager();
		return (BaseFragment) manager.findFragmentById(R.id.container);
	}

	@Override
	public void onBackStackChanged()
	{
		// Unlike returnToTabs, this only shows the tabs again and leaves the title as it is.
		if (currentFragment() == null)
			settingsContainer.setVisibility(View.VISIBLE);
	}

	public void showTitle()
	{
		getSupportActionBar().setTitle(R.string.settings_activity_title);
	}
	@TargetApi(23)
	public void requestStoragePermission()
	{
		boolean isPermissionGranted = true;
		// Below API 23 the permission is taken as granted and dialog 31 opens at once; on later
		// versions a missing grant is requested with code 2.
		if (Compatibility.getSdkVersion() >= Build.VERSION_CODES.M)
		{
			isPermissionGranted = (android.support.v4.a.a.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
		}

		if (!isPermissionGranted)
		{
			if (Compatibility.getSdkVersion() >= Build.VERSION_CODES.M)
			{
				requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
			}
		}
		else
		{
			showDialogFragment(31);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// Both arrays are empty when the request was interrupted
		if (permissions.length > 0 && grantResults.length > 0
				&& permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED)
		{
			// A grant for request 2 calls requestStoragePermission again, which now passes the
			// check and opens dialog 31; a denial does nothing.
			switch (requestCode)
			{
				case 2:
					requestStoragePermission();
					break;
			}
		}
	}
}
