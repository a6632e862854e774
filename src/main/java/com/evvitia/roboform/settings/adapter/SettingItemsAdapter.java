/*
 * ListView adapter for the setting items of one category. Each SettingItem is wrapped in a
 * SettingItemView that caches its inflated row and its policy state. allItems keeps every wrapper,
 * and visibleItems holds those whose visibility rules pass; updateItemState recomputes this in the
 * constructor and in notifyDataSetChanged. getView fills each row's title, subtitle and switch
 * state according to the item's type resource id, reading from preferences, sync data,
 * restrictions and SettingsProvider. After a preference that affects visibility changes,
 * notifyDataSetChanged must be called, or stale rows stay listed.
 */
package com.evvitia.roboform.settings.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.evvitia.lib_util.AttributeResolver;
import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.lib_util.TimeTextConverter;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.autofillservice.AutofillHelper;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.dialog.settings.ChooseDefaultActionDialog;
import com.evvitia.roboform.preferences.DevelopmentPreferences;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.settings.SettingsProvider;
import com.evvitia.roboform.settings.data.SettingItem;
import com.evvitia.roboform.sync.RFlibSync;
import com.evvitia.roboform.util.TestAccessibilityEnabled;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SettingItemsAdapter extends BaseAdapter {

    @Inject
    RestrictionManager restrictionManager;

    @Inject
    SettingsProvider settingsProvider;

    /**
     * allItems keeps every wrapper in source order. visibleItems is a filtered subset in the same
     * order, and adapter positions index only visibleItems.
     */
    private List<SettingItemView> allItems = new ArrayList<>();
    private List<SettingItemView> visibleItems = new ArrayList<>();

    public SettingItemsAdapter(List<SettingItem> source) {
        // Injection has to run first, because updateItemState reads restrictionManager for the
        // logs item.
        ComponentHolder.getContextComponents(App.getContext()).inject(this);
        for (SettingItem settingItem : source) {
            allItems.add(new SettingItemView(settingItem));
        }
        for (SettingItemView itemView : allItems) {
            updateItemState(itemView);
            if (itemView.visible) visibleItems.add(itemView);
        }
    }

    public List<SettingItemView> getVisibleItems() {
        return visibleItems;
    }

    @Override
    public int getCount() {
        return visibleItems.size();
    }

    @Override
    public SettingItemView getItem(int position) {
        return visibleItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // createView returns the wrapper's cached row when one exists, so each item keeps one view
        // across calls and convertView is not used. The setters below must run after it, because
        // they look up children of that row.
        SettingItemView itemView = visibleItems.get(position);
        View result = itemView.createView(inflater, parent);
        // Starts from the stored title and description; the type-specific cases below then
        // overwrite the subtitle or switch state. Types with no case keep these defaults.
        itemView.setTitle(itemView.item.getTitle());
        itemView.setSubtitle(itemView.item.getDescription());
        // Cases match on the type resource id read from the XML, not on the title.
        switch (itemView.item.getTypeRes()) {
            case R.string.pref_choice_start_tab_title:
                itemView.setSubtitle(context.getString(settingsProvider.getOpenNewTabOn().getStringResId()));
                break;
            case R.string.show_start_page_by_tap_on_home:
                itemView.setChecked2(DevelopmentPreferences.Companion.isShowStartPageByTapOnHome(context));
                break;
            case R.string.sync_start_page_pref_title:
                itemView.setSubtitle(RFlibSync.GetSyncStartPage());
                break;
            case R.string.pref_action_by_tap_on_passcard_title:
                itemView.setChecked2(ChooseDefaultActionDialog.toSwitchState(Preferences.isLoadBrowserByTap(context)));
                break;
            case R.string.download_icons_from_us:
                itemView.setChecked2(DevelopmentPreferences.Companion.isDownloadIconsEnabled(context));
                break;
            case R.string.pref_allow_make_screenshots_title:
                itemView.setChecked2(Preferences.isAllowScreenshots(context));
                break;
            case R.string.pref_start_with_recent_tabs:
                itemView.setChecked2(Preferences.isStartWithRecentTabs(context));
                break;
            case R.string.pref_browser_search_agent_title:
                itemView.setSubtitle(Preferences.getDefaultSearchEngineTitle(context));
                break;
            case R.string.pref_lock_on_exit:
                itemView.setSubtitle(context.getString(settingsProvider.getLockOnExitAction().getTitleRes()));
                break;
            case R.string.pref_browser_use_desktop_ua_title:
                itemView.setChecked2(Preferences.isBrowserUseDesktopUa(context));
                break;
            case R.string.pref_apply_app_filling:
                itemView.setChecked2(TestAccessibilityEnabled.instance.isAccessibilityServiceEnabled(context));
                break;
            case R.string.pref_autofill_service:
                // The policy tint and disabling apply only when the account is not a one-file
                // account. The switch still shows whether the autofill service is enabled.
                if (!Preferences.isAccountOneFile(context))
                    itemView.applyPolicyRestriction(context);
                itemView.setChecked2(AutofillHelper.isAutofillServiceEnabled(context));
                break;
            case R.string.pref_theme_title:
                itemView.setSubtitle(Preferences.getAppTheme(context) == R.style.Theme_Roboform_Light ?
                        context.getString(R.string.pref_light_scheme) : context.getString(R.string.pref_dark_scheme));
                break;
            case R.string.pref_fill_empty_fields_only_title:
                itemView.setChecked2(Preferences.isFillEmptyFieldsOnly(context));
                break;
            case R.string.pref_forms_autosave_boolean_title:
                itemView.setChecked2(Preferences.isFormsAutosave(context));
                break;
            case R.string.pref_passwordexpire_title:
                // With the auto-logoff restriction on, the row is locked and shows the stored
                // timeout in minutes; for example, 900000 ms converts to 15 and is formatted into
                // time_min. Otherwise the stored index picks a label from pref_logoff_time_titles.
                if (restrictionManager.getAutoLogoffTimeEnabledRestriction().isEnabled()) {
                    itemView.applyPolicyRestriction(context);
                    itemView.setSubtitle(
                            context.getString(R.string.time_min, String.valueOf(TimeUnit.MILLISECONDS.toMinutes(SecurePreferences.getAutoLogoffTime(context))) )
                    );
                } else {
                    itemView.setSubtitle(context.getResources().getStringArray(R.array.pref_logoff_time_titles)[SecurePreferences.getAutoLogoffTimeIndex(context)]);
                }
                break;
            case R.string.pref_pincode_title:
                // This only changes the flag; the row leaves visibleItems on the next
                // notifyDataSetChanged.
                itemView.setVisible(SecurePreferences.isPinEnabled(context));
                break;
            case R.string.pref_lock_app_timeout_title:
                itemView.setSubtitle(getLockTimeText(context));
                break;
            case R.string.pref_unlock_app_method_title:
                itemView.setSubtitle(context.getString(SecurePreferences.getLockType(context).getTitleRes()));
                break;
        }
        return result;
    }

    /**
     * Visibility is rebuilt from allItems before the base class notifies observers, so the list
     * sees the new count in the same pass. The rows cached in each wrapper are kept.
     */
    @Override
    public void notifyDataSetChanged() {
        visibleItems.clear();
        for (SettingItemView itemView : allItems) {
            updateItemState(itemView);
            if (itemView.visible) visibleItems.add(itemView);
        }
        super.notifyDataSetChanged();
    }

    /**
     * Only four item types have visibility rules here; every other item keeps its current flag,
     * which starts as true. Preferences are read through the application context, so no view is
     * needed.
     */
    private void updateItemState(SettingItemView itemView) {
        Context context = App.getContext();
        switch (itemView.item.getTypeRes()) {
            case R.string.pref_logs_title:
                // The logs item is hidden when the account uses a self-hosted server.
                itemView.setVisible(!restrictionManager.isSelfHostedServer());
                break;
            case R.string.pref_pincode_title:
                itemView.setVisible(SecurePreferences.isPinEnabled(context));
                break;
            case R.string.pref_passwordexpire_title:
                // The password-expire item is hidden when the unlock method is the master
                // password.
                itemView.setVisible(!(SecurePreferences.getLockType(context) == SecurePreferences.LockType.MASTER_PASSWORD));
                break;
            case R.string.pref_autofill_service:
                // The autofill service item is shown only on Android 8.0 (API 26) and later.
                itemView.setVisible(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O);
                break;
        }
    }

    /**
     * Builds the lock timeout label from pref_lock_string_times using the stored index. Index 0 is
     * the custom entry: its string is a format template, filled with the stored custom time,
     * written as minutes when it is at least one minute and as seconds otherwise. Every other
     * index uses its array entry unchanged.
     */
    private String getLockTimeText(Context context) {
        String[] items = context.getResources().getStringArray(R.array.pref_lock_string_times);
        int position = SecurePreferences.getLockTimeIndex(context);
        String result;
        if (position == 0) {
            String customTime = TimeTextConverter.isAtLeastOneMinute(SecurePreferences.getLockTime(context, 0)) ?
                    TimeTextConverter.formatMinutes(context, SecurePreferences.getLockTime(context, 0)) :
                    TimeTextConverter.formatSeconds(context, SecurePreferences.getLockTime(context, 0));
            result = String.format(items[position], customTime);
        } else {
            result = items[position];
        }
        return result;
    }

    /**
     * Per-item row wrapper holding the SettingItem and the row inflated for it. Its visibility and
     * policy flags outlive any single getView call.
     */
    public static class SettingItemView {
        /**
         * Row heights in dp: 48 without a subtitle and 64 with one. They are converted to pixels
         * on each setSubtitle call.
         */
        private final int collapsedHeightDp = 48;
        private final int expandedHeightDp = 64;
        public SettingItem item;
        public View view;

        public boolean visible = true;
        public boolean policyRestricted = false;

        public SettingItemView(SettingItem item) {
            this.item = item;
        }

        /**
         * The layout inflated depends on the item type. A restriction applied before the first
         * inflation is honoured here by tinting and disabling the new row.
         */
        public View createView(LayoutInflater inflater, ViewGroup parent) {

            if (view != null) {
                return view;
            }

            View result = null;
            switch (item.getType()) {
                case SWITCHER:
                    result = inflater.inflate(R.layout.v_settings_switcher_item, parent, false);
                    break;
                case TEXT:
                    result = inflater.inflate(R.layout.v_settings_one_text, parent, false);
                    break;
                case DIVIDER:
                    result = inflater.inflate(R.layout.v_section_divider, parent, false);
                    break;
                case SUBCATEGORY_TITLE:
                    result = inflater.inflate(R.layout.v_subcategory_title, parent, false);
                    break;
            }

            if (policyRestricted) {
                result.setBackgroundColor(AttributeResolver.getColor(parent.getContext(),
                        R.attr.policyYellowColor));
                result.setEnabled(false);
            }

            view = result;
            return result;
        }

        /**
         * Requires createView to have run, since view is dereferenced. A layout without a title
         * child is left unchanged.
         */
        void setTitle(String title) {
            if (view.findViewById(R.id.title) != null)
                ((TextView) view.findViewById(R.id.title)).setText(title);
        }

        /**
         * Sets the subtitle text, hides the subtitle when it is empty, and switches the row
         * between the expanded and collapsed heights.
         */
        void setSubtitle(String subtitle) {
            if (view.findViewById(R.id.subtitle) != null) {
                boolean subtitleIsExists = !TextUtils.isEmpty(subtitle);
                int expandedHeightPx = MetricsConverter.dpToPx(view.getContext(), expandedHeightDp);
                int collapsedHeightPx = MetricsConverter.dpToPx(view.getContext(), collapsedHeightDp);
                ((TextView) view.findViewById(R.id.subtitle)).setText(subtitle);
                // The subtitle is copied back into the item's description, so a dynamic value such
                // as the search engine title replaces the XML description for this item on later
                // renders.
                item.setDescription(subtitle);
                view.findViewById(R.id.subtitle).setVisibility(subtitleIsExists ? View.VISIBLE : View.GONE);
                view.getLayoutParams().height = subtitleIsExists ? expandedHeightPx : collapsedHeightPx;
            }
        }

        /**
         * Reads the live switch widget, so the result reflects the user's toggles. Non-switch
         * items always report false.
         */
        public boolean isChecked2() {
            if (item.getType() == SettingItem.Type.SWITCHER) {
                return ((SwitchCompat) view.findViewById(R.id.switcher)).isChecked();
            }
            return false;
        }

        /**
         * Does nothing for non-switch items.
         */
        public void setChecked2(boolean isChecked2) {
            if (item.getType() == SettingItem.Type.SWITCHER) {
                ((SwitchCompat) view.findViewById(R.id.switcher)).setChecked(isChecked2);
            }
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        /**
         * Records the restriction so that a row inflated later is also tinted, and tints and
         * disables an existing row right away.
         */
        public void applyPolicyRestriction(Context context) {
            this.policyRestricted = true;
            if (view != null) {
                view.setBackgroundColor(AttributeResolver.getColor(context,
                        R.attr.policyYellowColor));
                view.setEnabled(false);
            }
        }
    }
}
