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
 * The roles of PreferencesSerializer that nothing in the start set uses (the datastore preferences
 * serializer, window bounds, arrangement, RPC, tab lookups, byte strings ...), split off
 * PreferencesSerializer. Several methods branch on kind, so each shared constant instance stands for
 * one behavior. Other methods ignore kind.
 */
public final class PreferencesSerializerRoles implements BoundsCalculator, LinearArrangement, SessionStore,
        TaskContinuation, ObjectTransformer, DataSerializer, ValueSupplier, ContentListener, DefaultValueSource,
        StartStrategy, FlagLoader {
  public final int kind;

  public PreferencesSerializerRoles(int kind) {
    this.kind = kind;
  }

  public static PreferencesSerializerRoles instance;
  public static final PreferencesSerializerRoles TYPE_1 = new PreferencesSerializerRoles(1);
  public static final PreferencesSerializerRoles TYPE_2 = new PreferencesSerializerRoles(2);
  /**
   * All bounds are NaN. NaN never equals anything, itself included, so test with isNaN, not ==.
   */
  public static final OffsetPair UNSET_BOUNDS = new OffsetPair(Float.NaN, Float.NaN, Float.NaN, Float.NaN);
  public static final PreferencesSerializerRoles TYPE_4 = new PreferencesSerializerRoles(4);
  public static final PreferencesSerializerRoles TYPE_5 = new PreferencesSerializerRoles(5);
  public static final PreferencesSerializerRoles TYPE_6 = new PreferencesSerializerRoles(6);
  public static final PreferencesSerializerRoles TYPE_7 = new PreferencesSerializerRoles(7);
  public static final PreferencesSerializerRoles TYPE_8 = new PreferencesSerializerRoles(8);
  public static final PreferencesSerializerRoles TYPE_29 = new PreferencesSerializerRoles(29);

  /**
   * Both arguments are ignored, and the instance always gets kind 27.
   */
  public PreferencesSerializerRoles(CmacKey key, int variant) {
    this(27);
  }

  @Override
  public float getSpacing() {
    return 0.0f;
  }

  @Override
  public Object apply(Object obj) {
    // Only casts the input. A non-byte[] input throws ClassCastException, and the same array
    // object is returned.
    return (byte[]) obj;
  }

  @Override
  public Object getDefaultValue() {
    return PreferencesDefaults.empty();
  }

  @Override
  public void placeHorizontally(DensityScope density, int totalSize, int[] sizes, LayoutDirection layoutDirection,
          int[] outPositions) {
    // The two layout directions differ only in the last flag passed to distributeCentered.
    if (layoutDirection == LayoutDirection.Ltr) {
      LayoutUtils.distributeCentered(totalSize, sizes, outPositions, false);
      return;
    }
    LayoutUtils.distributeCentered(totalSize, sizes, outPositions, true);
  }

  @Override
  public void placeVertically(int totalSize, DensityScope density, int[] sizes, int[] outPositions) {
    // Vertical placement always passes false, whatever the layout direction.
    LayoutUtils.distributeCentered(totalSize, sizes, outPositions, false);
  }

  @Override
  public String toString() {
    // Only kinds 10 and 24 have names. Other kinds use Object.toString.
    switch (this.kind) {
      case 10:
        return "Arrangement#Center";
      case 24:
        return "SharingStarted.Lazily";
      default:
        return super.toString();
    }
  }

  // Reads the bounds from the hidden Configuration.windowConfiguration; falls back if reflection fails.
  @Override
  public Rect getWindowBounds(Activity activity) {
    try {
      activity.getClass();
      Configuration configuration = activity.getResources().getConfiguration();
      try {
        // windowConfiguration is a hidden field that may be missing or inaccessible. Those four
        // reflective failures switch to the visible-bounds fallback.
        Field declaredField = Configuration.class.getDeclaredField("windowConfiguration");
        declaredField.setAccessible(true);
        Object windowConfiguration = declaredField.get(configuration);
        Object bounds = windowConfiguration.getClass().getDeclaredMethod("getBounds", null).invoke(windowConfiguration,
                null);
        bounds.getClass();
        Rect rect = (Rect) bounds;
        // A copy is returned so callers can modify it without changing the Rect held by the
        // configuration.
        return new Rect(rect);
      } catch (Exception e) {
        // Anything else, such as a NullPointerException from a null windowConfiguration, is
        // rethrown instead of falling back.
        if (!(e instanceof NoSuchFieldException) && !(e instanceof NoSuchMethodException) &&
                !(e instanceof IllegalAccessException) && !(e instanceof InvocationTargetException)) {
          throw e;
        }
        BoundsCalculator.Companion.getClass();
        Log.w(BoundsCalculatorCompanion.TAG, e);
        return AppUtils.TYPE_1.getVisibleBounds(activity);
      }
    } catch (Throwable th) {
      // Checked exceptions escape undeclared through sneakyThrow.
      throw sneakyThrow(th);
    }
  }

  @Override
  public Rect getDisplayBounds(Context context) {
    context.getClass();
    Object systemService = context.getSystemService("window");
    systemService.getClass();
    Display defaultDisplay = ((WindowManager) systemService).getDefaultDisplay();
    defaultDisplay.getClass();
    Point point = new Point();
    // getRealSize gives the full display size, and the rect always starts at 0,0.
    defaultDisplay.getRealSize(point);
    return new Rect(0, 0, point.x, point.y);
  }

  @Override
  public Object callRpc(RpcTask task) {
    try {
      if (task.isSuccessful()) {
        return (Bundle) task.getResult();
      }
      // Level 3 is Log.DEBUG.
      if (Log.isLoggable("Rpc", 3)) {
        Log.d("Rpc", "Error making request: ".concat(String.valueOf(task.getException())));
      }
      // Every failure surfaces as an IOException with message SERVICE_NOT_AVAILABLE, with the
      // task's exception as the cause.
      throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
    } catch (Throwable th) {
      throw sneakyThrow(th);
    }
  }

  @Override
  public Object get() {
    switch (this.kind) {
      case 15:
        // Every call creates a new single-thread executor.
        return new ThreadDispatcher2(Executors.newSingleThreadExecutor());
      default:
        return EmptyResult.INSTANCE;
    }
  }

  @Override
  public Object readPreferences(FileInputStream fileInputStream) {
    try {
      PreferenceMapProto mapProto;
      try {
        if (false) {
          throw (InvalidProtocolBufferException) null;
        }
        mapProto = PreferenceMapProto.parseFrom(fileInputStream);
      } catch (InvalidProtocolBufferException e) {
        // Malformed files are reported as CorruptionException rather than as a plain parse error.
        throw new CorruptionException("Unable to parse preferences proto.", e);
      }
      PreferencesPair[] emptyArray = new PreferencesPair[0];
      PreferenceStore mutablePreferences = new PreferenceStore(false);
      PreferencesPair[] copy = Arrays.copyOf(emptyArray, 0);
      mutablePreferences.checkNotFrozen();
      if (copy.length > 0) {
        PreferencesPair pair = copy[0];
        throw null;
      }
      Map protoMap = mapProto.getPreferencesMap();
      protoMap.getClass();
      for (Map.Entry entry : (Set<Map.Entry>) protoMap.entrySet()) {
        String key = (String) entry.getKey();
        PreferenceValueProto value = (PreferenceValueProto) entry.getValue();
        key.getClass();
        value.getClass();
        PreferencesProto$Value$ValueCase valueCase = value.getValueCase();
        // A null value case maps to -1 so it fails as corruption instead of throwing on ordinal().
        switch (valueCase == null ? -1 :
                ValueCaseMappings.$SwitchMap$androidx$datastore$preferences$PreferencesProto$Value$ValueCase[valueCase
                .ordinal()]) {
          case -1:
            throw new CorruptionException("Value case is null.", null);
          case 1:
            mutablePreferences.set(new PreferenceKey(key), value.getBoolean());
            continue;
          case 2:
            mutablePreferences.set(new PreferenceKey(key), value.getFloat());
            continue;
          case 3:
            mutablePreferences.set(new PreferenceKey(key), value.getDouble());
            continue;
          case 4:
            mutablePreferences.set(new PreferenceKey(key), value.getInteger());
            continue;
          case 5:
            mutablePreferences.set(new PreferenceKey(key), value.getLong());
            continue;
          case 6:
            mutablePreferences.set(new PreferenceKey(key), value.getString());
            continue;
          case 7: {
            PreferenceKey preferenceKey = new PreferenceKey(key);
            StringList strings = value.getStringSet().getStrings();
            strings.getClass();
            mutablePreferences.set(preferenceKey, kotlin.collections.CollectionsKt.toSet(strings));
            continue;
          }
          case 8: {
            PreferenceKey preferenceKey = new PreferenceKey(key);
            androidx.datastore.preferences.protobuf.ByteString byteString = value.getBytes();
            int size = byteString.size();
            byte[] bytes;
            // Empty byte values share one constant array, while non-empty values get a fresh array
            // of exactly their size.
            if (size == 0) {
              bytes = ProtoConstants.EMPTY_BYTE_ARRAY;
            } else {
              bytes = new byte[size];
              byteString.k(size, bytes);
            }
            mutablePreferences.set(preferenceKey, bytes);
            continue;
          }
          case 9:
            // A value with no case set is treated as a corrupt file, not skipped.
            throw new CorruptionException("Value not set.", null);
          default:
            Logger5.throwNoBranchMatched();
            return null;
        }
      }
      // The returned store wraps a new LinkedHashMap copy, which keeps the iteration order of
      // asMap. Later changes to mutablePreferences do not reach it.
      Map values = mutablePreferences.asMap();
      LinkedHashMap copiedValues = new LinkedHashMap<>(values);
      return new PreferenceStore(copiedValues, true);
    } catch (Throwable th) {
      throw sneakyThrow(th);
    }
  }

  @Override
  public void writePreferences(Object obj, OutputHolder outputHolder) {
    Map map = ((PreferenceStore) obj).asMap();
    ProtoBuilder mapBuilder = PreferenceMapProto.newBuilder();
    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
      PreferenceKey key = (PreferenceKey) entry.getKey();
      Object value = entry.getValue();
      String name = key.name;
      PreferenceValueProto valueProto;
      // Each branch matches an exact boxed type, so Short, Byte or Character values fall through
      // to the unsupported-type error.
      if (value instanceof Boolean) {
        ProtoBuilder valueBuilder = PreferenceValueProto.newBuilder();
        boolean booleanValue = (Boolean) value;
        valueBuilder.copyOnWrite();
        PreferenceValueProto.setBoolean((PreferenceValueProto) valueBuilder.instance, booleanValue);
        valueProto = (PreferenceValueProto) valueBuilder.build();
      } else if (value instanceof Float) {
        ProtoBuilder valueBuilder = PreferenceValueProto.newBuilder();
        float floatValue = ((Number) value).floatValue();
        valueBuilder.copyOnWrite();
        PreferenceValueProto.setFloat((PreferenceValueProto) valueBuilder.instance, floatValue);
        valueProto = (PreferenceValueProto) valueBuilder.build();
      } else if (value instanceof Double) {
        ProtoBuilder valueBuilder = PreferenceValueProto.newBuilder();
        double doubleValue = ((Number) value).doubleValue();
        valueBuilder.copyOnWrite();
        PreferenceValueProto.setDouble((PreferenceValueProto) valueBuilder.instance, doubleValue);
        valueProto = (PreferenceValueProto) valueBuilder.build();
      } else if (value instanceof Integer) {
        ProtoBuilder valueBuilder = PreferenceValueProto.newBuilder();
        int intValue = ((Number) value).intValue();
        valueBuilder.copyOnWrite();
        PreferenceValueProto.setInteger((PreferenceValueProto) valueBuilder.instance, intValue);
        valueProto = (PreferenceValueProto) valueBuilder.build();
      } else if (value instanceof Long) {
        ProtoBuilder valueBuilder = PreferenceValueProto.newBuilder();
        long longValue = ((Number) value).longValue();
        valueBuilder.copyOnWrite();
        PreferenceValueProto.setLong((PreferenceValueProto) valueBuilder.instance, longValue);
        valueProto = (PreferenceValueProto) valueBuilder.build();
      } else if (value instanceof String) {
        ProtoBuilder valueBuilder = PreferenceValueProto.newBuilder();
        String stringValue = (String) value;
        valueBuilder.copyOnWrite();
        PreferenceValueProto.setString((PreferenceValueProto) valueBuilder.instance, stringValue);
        valueProto = (PreferenceValueProto) valueBuilder.build();
      } else if (value instanceof Set) {
        ProtoBuilder valueBuilder = PreferenceValueProto.newBuilder();
        ProtoBuilder setBuilder = StringSetProto.newBuilder();
        Iterable iterable = (Iterable) (Set) value;
        setBuilder.copyOnWrite();
        StringSetProto.addAllStrings((StringSetProto) setBuilder.instance, iterable);
        valueBuilder.copyOnWrite();
        PreferenceValueProto.setStringSet((PreferenceValueProto) valueBuilder.instance, (StringSetProto) setBuilder.build());
        valueProto = (PreferenceValueProto) valueBuilder.build();
      } else {
        // An unsupported value type stops the whole write before anything is serialized, so the
        // output is left untouched.
        if (!(value instanceof byte[])) {
          Logger5.illegalState("PreferencesSerializer does not support type: ".concat(value.getClass().getName()));
          return;
        }
        ProtoBuilder valueBuilder = PreferenceValueProto.newBuilder();
        byte[] bytes = (byte[]) value;
        androidx.datastore.preferences.protobuf.ByteString byteString =
                androidx.datastore.preferences.protobuf.ByteString.j(0, bytes.length, bytes);
        valueBuilder.copyOnWrite();
        PreferenceValueProto.setBytes((PreferenceValueProto) valueBuilder.instance, byteString);
        valueProto = (PreferenceValueProto) valueBuilder.build();
      }
      mapBuilder.getClass();
      name.getClass();
      mapBuilder.copyOnWrite();
      // Entries are keyed by name. Two keys with the same name leave only the one iterated last.
      PreferenceMapProto.mutablePreferencesMap((PreferenceMapProto) mapBuilder.instance).put(name, valueProto);
    }
    androidx.datastore.preferences.protobuf.f message = (PreferenceMapProto) mapBuilder.build();
    int serializedSize = message.a(null);
    Logger logger = androidx.datastore.preferences.protobuf.e.f;
    // The output buffer is capped at 4096 bytes. A 100-byte message gets a 100-byte buffer, and a
    // 10000-byte one gets 4096.
    int bufferSize = serializedSize > 4096 ? 4096 : serializedSize;
    androidx.datastore.preferences.protobuf.e output =
            new androidx.datastore.preferences.protobuf.e(outputHolder, bufferSize);
    message.b(output);
    if (output.d > 0) {
      output.k();
    }
  }

  @Override
  public Object getTimeout() {
    List flags = FlagDefaults.FLAGS;
    FlagSnapshot.CURRENT.get().getClass();
    // The long flag is narrowed to int, so values above Integer.MAX_VALUE wrap.
    return (int) ((Long) FeatureFlags.TIMEOUT.getValue()).longValue();
  }

  // Checks that the last path segment does not end with ".class".
  public static final boolean isNotClassFile(FilePath filePath) {
    FilePath root = FilePaths.ROOT;
    ByteString bytes = filePath.bytes;
    // The last '/' is searched first, and '\\' only when no '/' exists.
    int separatorIndex = ByteString.l(bytes, PathSeparators.SLASH);
    if (separatorIndex == -1) {
      separatorIndex = ByteString.l(filePath.bytes, PathSeparators.BACKSLASH);
    }
    if (separatorIndex != -1) {
      bytes = ByteString.q(bytes, separatorIndex + 1, 0, 2);
    } else if (filePath.getVolumeLetter() != null && bytes.d() == 2) {
      bytes = ByteString.Y;
    }
    // The suffix match ignores case, so "A.CLASS" counts as a class file.
    return !kotlin.text.StringsKt.endsWith(bytes.u(), ".class", true);
  }

  // Accepts both the standard and the URL-safe alphabet; returns null on invalid input.
  public static ByteString decodeBase64(String str) {
    str.getClass();
    byte[] alphabet = Base64Tables.ALPHABET;
    int length;
    // Trailing '=' padding and whitespace are dropped before sizing, so padding never reaches the
    // decode loop. An input of only padding decodes to an empty ByteString.
    for (length = str.length(); length > 0; length--) {
      char last = str.charAt(length - 1);
      if (last != '=' && last != '\n' && last != '\r' && last != ' ' && last != '\t') {
        break;
      }
    }
    // Upper bound on output size, in long so length * 6 cannot overflow int. For 8 chars it gives
    // 6 bytes. Interior whitespace counts here but not in output, so the array may be trimmed
    // later.
    int capacity = (int) (length * 6L / 8L);
    byte[] out = new byte[capacity];
    int inputIndex = 0;
    int charCount = 0;
    int word = 0;
    int outIndex = 0;
    boolean valid = true;
    while (inputIndex < length) {
      int value = str.charAt(inputIndex);
      // '[' , '{' and ':' are one past 'Z', 'z' and '9'. Subtracting 'G' maps 'a' (97) to 26, and
      // adding 4 maps '0' (48) to 52.
      if ('A' <= value && value < '[') {
        value -= 'A';
      } else if ('a' <= value && value < '{') {
        value -= 'G';
      } else if ('0' <= value && value < ':') {
        value += 4;
      } else if (value == '+' || value == '-') {
        value = 62;
      } else if (value == '/' || value == '_') {
        value = 63;
      } else if (value == '\n' || value == '\r' || value == ' ' || value == '\t') {
        inputIndex++;
        continue;
      } else {
        // Any other character, including '=' before the end, makes the whole result null.
        valid = false;
        break;
      }
      word = word << 6 | value;
      charCount++;
      // Each full group of 4 chars yields 3 bytes from the low 24 bits of word. Higher bits
      // shifted out of that range are ignored by the byte casts.
      if (charCount % 4 == 0) {
        out[outIndex] = (byte) (word >> 16);
        out[outIndex + 1] = (byte) (word >> 8);
        out[outIndex + 2] = (byte) word;
        outIndex += 3;
      }
      inputIndex++;
    }
    byte[] result = null;
    if (valid) {
      int tail = charCount % 4;
      // A single leftover char holds only 6 bits and cannot form a byte, so the input is rejected.
      if (tail != 1) {
        if (tail == 2) {
          // Two leftover chars give 12 bits, and the top 8 form one byte. For "QQ", word is 16 *
          // 64 + 16 = 1040, and 1040 << 12 >> 16 = 65.
          out[outIndex] = (byte) (word << 12 >> 16);
          outIndex++;
        } else if (tail == 3) {
          // Three leftover chars give 18 bits. Shifting by 6 aligns them to 24 so the top two
          // bytes can be taken.
          int shifted = word << 6;
          out[outIndex] = (byte) (shifted >> 16);
          out[outIndex + 1] = (byte) (shifted >> 8);
          outIndex += 2;
        }
        // The array is copied only when fewer bytes were written than the capacity estimate.
        result = outIndex == capacity ? out : Arrays.copyOf(out, outIndex);
      }
    }
    if (result != null) {
      return new ByteString(result);
    }
    return null;
  }

  public static ByteString decodeHex(String str) {
    // An odd length is rejected. The first char of each pair supplies the high nibble.
    if (str.length() % 2 == 0) {
      int size = str.length() / 2;
      byte[] bytes = new byte[size];
      for (int index = 0; index < size; index++) {
        int charIndex = index * 2;
        int high = TextSpanUtils.hexDigitValue(str.charAt(charIndex)) << 4;
        bytes[index] = (byte) (TextSpanUtils.hexDigitValue(str.charAt(charIndex + 1)) + high);
      }
      return new ByteString(bytes);
    }
    ErrorReporter2.illegalArgument("Unexpected hex string: ".concat(str));
    return null;
  }

  public static ByteString fromString(String str) {
    str.getClass();
    // The string is encoded as UTF-8.
    ByteString byteString = new ByteString(Objects.requireNonNull(str.getBytes(TextCharsets.UTF_8)));
    byteString.X = str;
    return byteString;
  }

  public static long fetchServerTime() throws IOException {
    URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(new URL("https://www.google.com")
            .openConnection());
    urlConnection.getClass();
    HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;
    httpURLConnection.setConnectTimeout(30000);
    httpURLConnection.setReadTimeout(30000);
    // HEAD is enough because only the response headers are read.
    httpURLConnection.setRequestMethod("HEAD");
    // Tags this thread's socket traffic with its id so network statistics can attribute it.
    TrafficStats.setThreadStatsTag((int) Thread.currentThread().getId());
    httpURLConnection.connect();
    int responseCode = httpURLConnection.getResponseCode();
    // Any status other than 200, including redirects, fails with an IOException.
    if (responseCode != 200) {
      Logger6.logWithFlags(12, "boa", String.format("URL %s returned %d",
              Arrays.copyOf(new Object[]{"https://www.google.com", Integer.valueOf(responseCode)}, 2)));
      throw new IOException(String.format("HTTP status code %d",
              Arrays.copyOf(new Object[]{Integer.valueOf(responseCode)}, 1)));
    }
    // A missing or unparseable Date header yields 0, so a Date of exactly the epoch is also
    // treated as missing. The value is in milliseconds.
    long headerFieldDate = httpURLConnection.getHeaderFieldDate("Date", 0L);
    if (headerFieldDate != 0L) {
      String message = String.format("Got date value %d", Arrays.copyOf(new Object[]{Long.valueOf(headerFieldDate)}, 1));
      RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
      LocalLog.debug("boa", message);
      try {
        RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
      } catch (Throwable ignored) {
      }
      return headerFieldDate;
    }
    Logger3.throwIoExceptionWithMessage(HashUtils2.concat("Got missing or invalid date from header value ",
            httpURLConnection.getHeaderField("Date")));
    return 0L;
  }

  /**
   * Synchronized so concurrent first callers create only one instance, with kind 0.
   */
  public static synchronized void ensureInstance() {
    if (instance == null) {
      instance = new PreferencesSerializerRoles(0);
    }
  }

  /**
   * The first matching instanceof wins, which matters if these classes extend one another. Three
   * fragment types map to CONTACTS, and an unknown fragment gives null.
   */
  public static TabType tabForFragment(Fragment fragment) {
    if (fragment instanceof PinnedFragment) {
      return TabType.PINNED;
    }
    if (fragment instanceof LoginsFragment) {
      return TabType.LOGINS;
    }
    if (fragment instanceof TotpManagerFragment) {
      return TabType.AUTHENTICATOR;
    }
    if (fragment instanceof SafeNotesFragment) {
      return TabType.SAFENOTES;
    }
    if (fragment instanceof IdentityHostFragmentTypeA) {
      return TabType.CONTACTS;
    }
    if (fragment instanceof ContactsListFragment) {
      return TabType.CONTACTS;
    }
    if (fragment instanceof IdentityTabletHostFragment) {
      return TabType.IDENTITIES;
    }
    if (fragment instanceof IdentityFragment) {
      return TabType.IDENTITIES;
    }
    if (fragment instanceof BookmarksFragment) {
      return TabType.BOOKMARKS;
    }
    if (fragment instanceof ContactsHostFragment) {
      return TabType.CONTACTS;
    }
    if (fragment instanceof AllItemsFragment) {
      return TabType.ALL_ITEMS;
    }
    return null;
  }

  public static TabType tabForPage(NavigatorPageInfo navigatorPageInfo) {
    navigatorPageInfo.getClass();
    // The mapping depends on the declaration order of NavigatorPageInfo, so reordering that enum
    // silently changes the result. Ordinals 7 and 8 both map to ALL_ITEMS.
    switch (navigatorPageInfo.ordinal()) {
      case 0:
        return TabType.PINNED;
      case 1:
        return TabType.LOGINS;
      case 2:
        return TabType.IDENTITIES;
      case 3:
        return TabType.AUTHENTICATOR;
      case 4:
        return TabType.SAFENOTES;
      case 5:
        return TabType.BOOKMARKS;
      case 6:
        return TabType.CONTACTS;
      case 7:
        return TabType.ALL_ITEMS;
      case 8:
        return TabType.ALL_ITEMS;
      default:
        Logger5.throwNoBranchMatched();
        return null;
    }
  }

  public static ByteString toByteString(byte[] bytes) {
    int length = bytes.length;
    ArrayBounds.checkOffsetAndCount(bytes.length, 0L, length);
    return new ByteString(ArrayCopies.copyOfRange(0, length, bytes));
  }

  public static FilePath resolveRelativePath(FilePath filePath, FilePath basePath) {
    filePath.getClass();
    basePath.getClass();
    String basePathString = basePath.bytes.u();
    // The base prefix is removed as plain text, and backslashes become '/', before resolving
    // against FilePaths.ROOT.
    return FilePaths.ROOT.resolve(StringExt.replace(StringsKt.removePrefix(filePath.bytes.u(), basePathString), '\\',
            '/', false));
  }

  /**
   * The erased type parameter lets checked throwables propagate undeclared. The return type lets
   * callers write throw sneakyThrow(th), though it never returns.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
