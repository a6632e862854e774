package unnamed;

import kotlin.text.StringsKt;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.TrafficStats;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.compose.ui.unit.LayoutDirection;
import androidx.datastore.core.CorruptionException;
import androidx.datastore.preferences.PreferencesProto$Value$ValueCase;
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;
import androidx.fragment.app.Fragment;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.evvitia.lib_util.data.FileType;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.ActivityLifecycleTracker;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityFragment;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityTabletHostFragment;
import com.evvitia.roboform.filefragments.login.creator.CreateLoginData;
import com.evvitia.roboform.filefragments.login.creator.PassCardType;
import com.evvitia.roboform.filenavigator.NavigatorPageInfo;
import com.evvitia.roboform.filenavigator.TabType;
import com.evvitia.roboform.main.ui.PinnedFragment;
import com.evvitia.roboform.main.ui.filesfragment.AllItemsFragment;
import com.evvitia.roboform.main.ui.filesfragment.BookmarksFragment;
import com.evvitia.roboform.main.ui.filesfragment.LoginsFragment;
import com.evvitia.roboform.main.ui.filesfragment.SafeNotesFragment;
import com.evvitia.roboform.tools.otpmanager.ui.TotpManagerFragment;
import com.evvitia.roboform.web.UrlUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

import okio.ByteString;

/**
 * Several methods branch on kind, so each shared constant instance stands for one behavior. Other
 * methods ignore kind.
 */
public final class PreferencesSerializer implements BoundsCalculator, LinearArrangement, SessionStore, TaskContinuation, ObjectTransformer, DataSerializer, ValueSupplier, NavigationKeyListener, ContentListener, DefaultValueSource, StartStrategy, FlagLoader {

  public final int kind;

  public PreferencesSerializer(int kind) {
    this.kind = kind;
  }

  @Override
  public void onRecentAppPressed() {
    ActivityLifecycleTracker activityLifecycleTracker = ActivityLifecycleTracker.instance;
    // Home and recents both report onAppBackgrounded with true, while the power button reports
    // onDeviceLocked with false.
    ActivityLifecycleTracker.track("onAppBackgrounded", "onRecentAppPressed", true);
  }

  @Override
  public void onHomePressed() {
    ActivityLifecycleTracker activityLifecycleTracker = ActivityLifecycleTracker.instance;
    ActivityLifecycleTracker.track("onAppBackgrounded", "onHomePressed", true);
  }

  @Override
  public void onPowerPressed() {
    ActivityLifecycleTracker activityLifecycleTracker = ActivityLifecycleTracker.instance;
    ActivityLifecycleTracker.track("onDeviceLocked", "onPowerPressed", false);
  }

  public static final CharSequence asCharSequence(Object obj) {
    // Null throws. Values that are not a CharSequence are converted with toString.
    Objects.requireNonNull(obj);
    if (obj instanceof CharSequence) {
      return (CharSequence) obj;
    }
    return obj.toString();
  }

  /**
   * Bits of defaults: 8 forces extra to "", 16 forces enabled to false, and 32 leaves the title
   * "". With defaults = 40, extra and title are empty and enabled is passed through.
   */
  public static CreateLoginData createPassCardData(PreferencesSerializer receiver, String url, String login, String password, String extra, boolean enabled, String title, int defaults) {
    String resolvedTitle = "";
    String resolvedExtra;
    if ((defaults & 8) != 0) {
      resolvedExtra = "";
    } else {
      resolvedExtra = extra;
    }
    boolean resolvedEnabled = (defaults & 16) != 0 ? false : enabled;
    if ((defaults & 32) == 0) {
      resolvedTitle = title;
    }
    url.getClass();
    login.getClass();
    password.getClass();
    resolvedExtra.getClass();
    resolvedTitle.getClass();
    // The web-URL check runs on the raw url, not the normalized one.
    boolean isWebUrl = UrlUtils.isWebUrl(url);
    String normalizedUrl = UrlUtils.normalizeUrl(url);
    // A blank title is replaced by a name derived from the url.
    String name = StringsKt.isBlank(resolvedTitle) ? UrlUtils.nameFromUrl(url) : resolvedTitle;
    return new CreateLoginData(FileType.PASSCARD, normalizedUrl, name, login, password, isWebUrl ? PassCardType.GENERAL_ACCOUNT : PassCardType.APP_ACCOUNT, resolvedExtra, resolvedEnabled);
  }

  public static SettingsSectionsFragment newCategoryFragment(Integer num) {
    SettingsSectionsFragment settingsSectionsFragment = new SettingsSectionsFragment();
    Bundle bundle = new Bundle();
    // A null category leaves categoryID out of the bundle entirely. The fragment always receives a
    // bundle, even an empty one.
    if (num != null) {
      bundle.putInt("categoryID", num.intValue());
    }
    settingsSectionsFragment.setArguments(bundle);
    return settingsSectionsFragment;
  }
}
