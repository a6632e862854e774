/*
 * Reports navigation key presses to the activity lifecycle tracker as background events, and
 * offers static helpers that turn an object into text, assemble pass-card creation data from a URL
 * and credentials, and build a settings fragment for an optional category.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.os.Bundle;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.ActivityLifecycleTracker;
import com.evvitia.roboform.filefragments.login.creator.CreateLoginData;
import com.evvitia.roboform.filefragments.login.creator.PassCardType;
import com.evvitia.roboform.web.UrlUtils;

import java.util.Objects;

/**
 * Kind 9 listens for the home, recents and power keys; the static members build pass-card data and
 * settings category fragments. Its other roles are in PreferencesSerializerRoles.
 */
public final class PreferencesSerializer implements NavigationKeyListener {

  public final int kind;

  public PreferencesSerializer(int kind) {
    this.kind = kind;
  }

  @Override
  public void onRecentAppPressed() {
    ActivityLifecycleTracker activityLifecycleTracker = ActivityLifecycleTracker.instance;
    // Home and recents both report "onAppBackgrounded" with true, while power reports
    // "onDeviceLocked" with false.
    ActivityLifecycleTracker.handleBackgroundEvent("onAppBackgrounded", "onRecentAppPressed", true);
  }

  @Override
  public void onHomePressed() {
    ActivityLifecycleTracker activityLifecycleTracker = ActivityLifecycleTracker.instance;
    ActivityLifecycleTracker.handleBackgroundEvent("onAppBackgrounded", "onHomePressed", true);
  }

  @Override
  public void onPowerPressed() {
    ActivityLifecycleTracker activityLifecycleTracker = ActivityLifecycleTracker.instance;
    ActivityLifecycleTracker.handleBackgroundEvent("onDeviceLocked", "onPowerPressed", false);
  }

  public static final CharSequence asCharSequence(Object obj) {
    // A null argument throws; a value that is not a CharSequence falls back to toString(), so a
    // StringBuilder is returned as is but an Integer 5 becomes "5".
    Objects.requireNonNull(obj);
    if (obj instanceof CharSequence) {
      return (CharSequence) obj;
    }
    return obj.toString();
  }

  public static CreateLoginData createPassCardData(PreferencesSerializer receiver, String url, String login, String password, String extra, boolean enabled, String title, int defaults) {
    String resolvedTitle = "";
    String resolvedExtra;
    // defaults is a bit mask of arguments to replace: bit 8 clears extra, bit 16 forces enabled to
    // false, and bit 32 leaves the title empty; for example, defaults 40 clears extra and drops
    // the title.
    if ((defaults & 8) != 0) {
      resolvedExtra = "";
    } else {
      resolvedExtra = extra;
    }
    boolean resolvedEnabled = (defaults & 16) != 0 ? false : enabled;
    if ((defaults & 32) == 0) {
      resolvedTitle = title;
    }
    // The null checks run after the defaults are applied, so a null extra or title passes when its
    // bit replaces it.
    url.getClass();
    login.getClass();
    password.getClass();
    resolvedExtra.getClass();
    resolvedTitle.getClass();
    boolean isWebUrl = UrlUtils.isWebUrl(url);
    String normalizedUrl = UrlUtils.normalizeUrl(url);
    // A blank title, including one left empty by bit 32, makes the name come from the URL instead.
    String name = StringsKt.isBlank(resolvedTitle) ? UrlUtils.nameFromUrl(url) : resolvedTitle;
    // Web URLs become general accounts and all other URLs become app accounts.
    return new CreateLoginData(FileType.PASSCARD, normalizedUrl, name, login, password, isWebUrl ? PassCardType.GENERAL_ACCOUNT : PassCardType.APP_ACCOUNT, resolvedExtra, resolvedEnabled);
  }

  public static SettingsSectionsFragment newCategoryFragment(Integer num) {
    SettingsSectionsFragment settingsSectionsFragment = new SettingsSectionsFragment();
    Bundle bundle = new Bundle();
    // A null category leaves "categoryID" out of the bundle, so the fragment still gets arguments,
    // just empty ones.
    if (num != null) {
      bundle.putInt("categoryID", num.intValue());
    }
    settingsSectionsFragment.setArguments(bundle);
    return settingsSectionsFragment;
  }
}
