/*
 * Connects an account settings fragment's fields to views found in an inflated layout and sends
 * clicks on four views (sync reminder, backup, autosync and log out) to the fragment's single
 * onClick method. The constructor does every lookup and attaches every listener. unbind undoes
 * this once: it clears the fragment's fields and then detaches the listeners. The binding keeps
 * the four clickable views in its own fields so it can still reach them after the fragment's
 * references are gone.
 */
package com.evvitia.roboform.settings.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public final class AccountSettingsFragment_ViewBinding implements Unbinder {
  private AccountSettingsFragment target;

  /**
   * Autosync and log out have no matching fragment field, so these private copies are the only
   * references that let unbind detach their listeners.
   */
  private View viewBackup;

  private View viewAutosync;

  private View viewLogOut;

  private View viewSyncReminder;

  public AccountSettingsFragment_ViewBinding(final AccountSettingsFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or, for the typed variant, if
    // the view has a different class; the quoted text names the field in that error.
    target.accountTextView = Utils.findRequiredViewAsType(source, R.id.account, "field 'accountTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sync_reminder, "field 'syncReminderView' and method 'onClick'");
    target.syncReminderView = view;
    viewSyncReminder = view;
    // The debouncing listener ignores further clicks until the main thread has run its posted
    // reset, so a fast double tap reaches onClick once. All four listeners call the same onClick,
    // which must tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.autosyncSwitch = Utils.findRequiredViewAsType(source, R.id.autosync_switch, "field 'autosyncSwitch'", Switch.class);
    target.syncReminderPeriodTextView = Utils.findRequiredViewAsType(source, R.id.sync_reminder_period, "field 'syncReminderPeriodTextView'", TextView.class);
    target.licenseSectionView = Utils.findRequiredView(source, R.id.license_section, "field 'licenseSectionView'");
    target.licenseInfoTextView = Utils.findRequiredViewAsType(source, R.id.license_info, "field 'licenseInfoTextView'", TextView.class);
    target.progressView = Utils.findRequiredView(source, R.id.progress, "field 'progressView'");
    view = Utils.findRequiredView(source, R.id.backup, "field 'backupView' and method 'onClick'");
    target.backupView = view;
    viewBackup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.backupDaysTextView = Utils.findRequiredViewAsType(source, R.id.backup_days, "field 'backupDaysTextView'", TextView.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.error, "field 'errorTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    // This view is bound only for its click handler; the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.autosync, "method 'onClick'");
    viewAutosync = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.log_out, "method 'onClick'");
    viewLogOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSettingsFragment target = this.target;
    // target is cleared before any other work, so a second unbind call throws instead of repeating
    // the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountTextView = null;
    target.syncReminderView = null;
    target.autosyncSwitch = null;
    target.syncReminderPeriodTextView = null;
    target.licenseSectionView = null;
    target.licenseInfoTextView = null;
    target.progressView = null;
    target.backupView = null;
    target.backupDaysTextView = null;
    target.errorTextView = null;
    target.recyclerView = null;

    // The anonymous listeners captured the fragment as the final constructor parameter, so
    // removing them drops the views' last path back to the fragment.
    viewSyncReminder.setOnClickListener(null);
    viewSyncReminder = null;
    viewBackup.setOnClickListener(null);
    viewBackup = null;
    viewAutosync.setOnClickListener(null);
    viewAutosync = null;
    viewLogOut.setOnClickListener(null);
    viewLogOut = null;
  }
}
