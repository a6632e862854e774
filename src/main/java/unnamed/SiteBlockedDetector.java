/*
 * Gathers unrelated helpers that share six untyped fields, and each field's meaning depends on how
 * the instance was filled. The no-argument constructor stores drawable id arrays, which
 * getTintListForDrawable scans in a fixed order. The int constructor leaves every field null, so
 * the key, IV and tag size setters can fill them before buildAesGcmParameters checks them
 * together. Other methods cast the same fields to a camera size and config, to app, metadata and
 * installation clients for fillRequestBundle and startRpc, or to a lock and two sets for the site
 * lists. The static helpers build colors and drawables, parse JSON and apply filters without
 * reading any field.
 */
package unnamed;

import kotlin.collections.ArraysKt;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;


import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.EmptyList;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Holds several unrelated roles chosen by the constructor or setters (site block detection moved
 * to web.webviewclients.SiteBlockedDetector): tint lookup by drawable id, a builder for AES and HMAC sizes, a camera texture source, a messaging
 * request helper and a site list. Each method expects the field types its own role puts there.
 */
public final class SiteBlockedDetector {
   // The fields are shared by the different roles of this class, so their content depends on the constructor used.
   public Object listener;
   /**
    * As used below, this holds an int array of tint ids, the HMAC key size, an AppMetadata, the
    * lock for both site sets, or the unmodifiable combined scope set.
    */
   public Object cache;
   public Object vendorHeaderPatterns;
   public Object vendorBodyPatterns;
   public Object geoBlockPattern;
   public Object cdnBlockPattern;

   /**
    * Linear scan that returns on the first match. An empty array gives false, and a null array
    * throws NullPointerException when the loop starts.
    */
   public static boolean arrayContains(int value, int[] values) {
      for (int candidate : values) {
         if (candidate == value) {
            return true;
         }
      }
      return false;
   }

   /**
    * ColorStateList returns the color of the first state set that matches, so disabled must come
    * first and the empty set must come last as the fallback. Pressed and focused both get the
    * highlight color composited over baseColor. For example, borderless buttons pass 0, so those
    * states show only the highlight.
    */
   public static ColorStateList createButtonColorStateList(Context context, int baseColor) {
      int[] colors = new int[4];
      int highlightColor = ThemeColorUtils.getThemeAttrColor(context, AttrResourceIds.colorControlHighlight);
      colors[0] = ThemeColorUtils.getDisabledThemeAttrColor(context, AttrResourceIds.colorButtonNormal);
      int[][] states = new int[4][];
      states[0] = ThemeColorUtils.DISABLED_STATE_SET;
      states[1] = ThemeColorUtils.PRESSED_STATE_SET;
      int pressedColor = ColorBlend.composite(highlightColor, baseColor);
      states[2] = ThemeColorUtils.FOCUSED_STATE_SET;
      int focusedColor = ColorBlend.composite(highlightColor, baseColor);
      states[3] = ThemeColorUtils.EMPTY_STATE_SET;
      colors[1] = pressedColor;
      colors[2] = focusedColor;
      colors[3] = baseColor;
      return new ColorStateList(states, colors);
   }

   /**
    * Builds three layers: full stars as background, half stars as secondaryProgress, and full
    * stars as progress. A loaded drawable is reused only if it is a BitmapDrawable already exactly
    * sizeRes pixels square. Otherwise it is drawn into a new ARGB_8888 bitmap of that size.
    */
   public static LayerDrawable buildRatingStarsDrawable(DrawableLoader loader, Context context, int sizeRes) {
      int dimensionPixelSize = context.getResources().getDimensionPixelSize(sizeRes);
      Drawable star = loader.getDrawable(context, DrawableResourceIds.abc_star_black_48dp);
      Drawable halfStar = loader.getDrawable(context, DrawableResourceIds.abc_star_half_black_48dp);
      BitmapDrawable background;
      BitmapDrawable progress;
      if (star instanceof BitmapDrawable && star.getIntrinsicWidth() == dimensionPixelSize
            && star.getIntrinsicHeight() == dimensionPixelSize) {
         background = (BitmapDrawable) star;
         // In both branches, background and progress wrap the same Bitmap, so changes to its
         // pixels show in both layers.
         progress = new BitmapDrawable(background.getBitmap());
      } else {
         Bitmap bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(bitmap);
         star.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
         star.draw(canvas);
         background = new BitmapDrawable(bitmap);
         progress = new BitmapDrawable(bitmap);
      }
      // Only the progress layer repeats horizontally, so one star image tiles across the width the
      // rating bar reveals.
      progress.setTileModeX(Shader.TileMode.REPEAT);
      BitmapDrawable secondaryProgress;
      if (halfStar instanceof BitmapDrawable && halfStar.getIntrinsicWidth() == dimensionPixelSize
            && halfStar.getIntrinsicHeight() == dimensionPixelSize) {
         secondaryProgress = (BitmapDrawable) halfStar;
      } else {
         Bitmap bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(bitmap);
         halfStar.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
         halfStar.draw(canvas);
         secondaryProgress = new BitmapDrawable(bitmap);
      }
      // The layer order and the framework ids below let a progress or rating bar find each layer
      // by id, not by position.
      LayerDrawable layers = new LayerDrawable(new Drawable[]{background, secondaryProgress, progress});
      layers.setId(0, android.R.id.background);
      layers.setId(1, android.R.id.secondaryProgress);
      layers.setId(2, android.R.id.progress);
      return layers;
   }

   // Accepts a JSON object or a JSON string that itself holds a JSON object; anything else gives an empty object.
   public static JSONObject parseJsonObject(String json) throws JSONException {
      // A blank string or the literal text null gives an empty object and no parsing. Malformed
      // input makes nextValue throw JSONException.
      if (json != null && !StringsKt.isBlank(json) && !json.equals("null")) {
         Object value = new JSONTokener(json).nextValue();
         if (value instanceof JSONObject) {
            return (JSONObject) value;
         }
         // Handles a JSON string literal whose content is itself an object, such as a quoted
         // string holding {"a":1}. Only one level of wrapping is undone, and a string that holds
         // anything else gives an empty object.
         if (value instanceof String) {
            Object inner = new JSONTokener((String) value).nextValue();
            if (inner instanceof JSONObject) {
               return (JSONObject) inner;
            }
            return new JSONObject();
         }
         // Arrays, numbers and booleans at the top level also give an empty object, not an error.
         return new JSONObject();
      }
      return new JSONObject();
   }

   public static void setPorterDuffColorFilter(Drawable drawable, int color, PorterDuff.Mode mode) {
      // mutate() gives this drawable its own state, so the filter does not change other drawables
      // loaded from the same resource. A null mode falls back to TintFilters.DEFAULT_MODE.
      drawable.mutate().setColorFilter(TintFilters.getPorterDuffFilter(color, mode == null ? TintFilters.DEFAULT_MODE : mode));
   }

   /**
    * The fields are checked in a fixed order: AES key size, HMAC key size, IV size, tag size, hash
    * type, then variant. The first missing one is passed to ErrorUtils.fail, and null is returned
    * if that call returns.
    */
   public KmsKeyProtoSerializer buildAesGcmParameters() throws GeneralSecurityException {
      if ((Integer) this.listener != null) {
         if ((Integer) this.cache != null) {
            if ((Integer) this.vendorHeaderPatterns != null) {
               Integer tagSize = (Integer) this.vendorBodyPatterns;
               if (tagSize != null) {
                  if ((OutputPrefixType2) this.geoBlockPattern != null) {
                     if ((OutputPrefixType3) this.cdnBlockPattern != null) {
                        // setTagSize only enforces a minimum of 10, so the maximum depends on the
                        // hash output length and is checked here. For example, tag 40 passed
                        // setTagSize but is rejected with SHA256, whose limit is 32 bytes, and
                        // accepted with SHA384.
                        int tagBytes = tagSize;
                        OutputPrefixType2 hashType = (OutputPrefixType2) this.geoBlockPattern;
                        if (hashType == OutputPrefixType2.SHA1) {
                           if (tagBytes > 20) {
                              throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1",
                                    tagSize));
                           }
                        } else if (hashType == OutputPrefixType2.SHA224) {
                           if (tagBytes > 28) {
                              throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224",
                                    tagSize));
                           }
                        } else if (hashType == OutputPrefixType2.SHA256) {
                           if (tagBytes > 32) {
                              throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256",
                                    tagSize));
                           }
                        } else if (hashType == OutputPrefixType2.SHA384) {
                           if (tagBytes > 48) {
                              throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384",
                                    tagSize));
                           }
                        } else {
                           if (hashType != OutputPrefixType2.SHA512) {
                              ErrorUtils.fail("unknown hash type; must be SHA1, SHA224, SHA256, SHA384 or SHA512");
                              return null;
                           }
                           if (tagBytes > 64) {
                              throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512",
                                    tagSize));
                           }
                        }
                        // The constructor arguments follow field order except that the variant
                        // comes before the hash type.
                        return new KmsKeyProtoSerializer((Integer) this.listener, (Integer) this.cache, (Integer) this.vendorHeaderPatterns,
                              (Integer) this.vendorBodyPatterns, (OutputPrefixType3) this.cdnBlockPattern, (OutputPrefixType2) this.geoBlockPattern);
                     }
                     ErrorUtils.fail("variant is not set");
                     return null;
                  }
                  ErrorUtils.fail("hash type is not set");
                  return null;
               }
               ErrorUtils.fail("tag size is not set");
               return null;
            }
            ErrorUtils.fail("iv size is not set");
            return null;
         }
         ErrorUtils.fail("HMAC key size is not set");
         return null;
      }
      ErrorUtils.fail("AES key size is not set");
      return null;
   }

   /**
    * Needs vendorBodyPatterns to hold a Size and vendorHeaderPatterns the config passed to
    * SessionConfigBuilder.createFrom. On return, listener holds the new SurfaceRequest and
    * cdnBlockPattern holds the new error handle.
    */
   public InputEvent2 createTextureSource() {
      SurfaceTexture texture = new SurfaceTexture(0);
      Size size = (Size) this.vendorBodyPatterns;
      // The texture buffer must match the requested size before the Surface is built over it.
      texture.setDefaultBufferSize(size.getWidth(), size.getHeight());
      Surface surface = new Surface(texture);
      SessionConfigBuilder builder = SessionConfigBuilder.createFrom((MeteringConfigProvider) this.vendorHeaderPatterns, size);
      builder.captureConfig.templateType = 1;
      BaseSurface baseSurface = new SurfaceRequest(surface);
      this.listener = baseSurface;
      ResultFuture future = SurfaceUtils.wrapFuture(baseSurface.terminationFuture);
      SectionIndex release = new SectionIndex(5, surface, texture);
      AppExecutor executor = Dispatchers2.directExecutor();
      // When the surface request's termination future completes, the runnable built from the
      // surface and texture runs on the direct executor, so both are tied to the request's
      // lifetime.
      future.addListener(new FutureCallbackRunnable(0, future, release), executor);
      builder.addSurface((SurfaceRequest) this.listener, CameraQuirks.DEFAULT, -1);
      ErrorListenerHandle previousHandle = (ErrorListenerHandle) this.cdnBlockPattern;
      // Any handle from an earlier call is closed before it is replaced, so only the newest
      // config's error listener stays open.
      if (previousHandle != null) {
         previousHandle.close();
      }
      ErrorListenerHandle handle = new ErrorListenerHandle(new ActionDispatcher(1, this));
      this.cdnBlockPattern = handle;
      builder.errorListener = handle;
      return builder.build();
   }

   public NetworkState attachErrorHandler(NetworkState task) {
      // Returns the continuation task, not the one passed in. Callers must use the result to see
      // what the MultiTypeAdapter2 continuation produces.
      return task.continueWith(new TaskExecutor(2), new MultiTypeAdapter2(this));
   }

   /**
    * The copy is made under the lock on cache, so it is a consistent snapshot in the
    * LinkedHashSet's insertion order, and callers may change it freely.
    */
   public ArrayList copyBlockedSites() {
      synchronized (this.cache) {
         return new ArrayList<>((LinkedHashSet) this.vendorHeaderPatterns);
      }
   }

   /**
    * Entries from vendorHeaderPatterns come first, then those from geoBlockPattern. A site in both
    * sets appears twice because the result is a list. The nested locks on the same cache object
    * are reentrant in Java, so they do not block each other.
    */
   public ArrayList getAllSites() {
      ArrayList sites;
      synchronized (this.cache) {
         sites = new ArrayList<>();
         sites.addAll(this.copyBlockedSites());
         ArrayList pendingSites;
         synchronized (this.cache) {
            pendingSites = new ArrayList<>((LinkedHashSet) this.geoBlockPattern);
         }
         sites.addAll(pendingSites);
      }
      return sites;
   }

   /**
    * Specific drawable ids are tested first, then the arrays from the no-argument constructor in
    * cache, geoBlockPattern, cdnBlockPattern order, then the seek bar thumb. Null means no tint is
    * defined for that id.
    */
   public ColorStateList getTintListForDrawable(Context context, int drawableRes) {
      if (drawableRes == DrawableResourceIds.abc_edit_text_material) {
         return ContextColors.getColorStateList(context, ColorResourceIds.abc_tint_edittext);
      }
      if (drawableRes == DrawableResourceIds.abc_switch_track_mtrl_alpha) {
         return ContextColors.getColorStateList(context, ColorResourceIds.abc_tint_switch_track);
      }
      if (drawableRes == DrawableResourceIds.abc_switch_thumb_material) {
         int[][] states = new int[3][];
         int[] colors = new int[3];
         ColorStateList thumbColors = ThemeColorUtils.getThemeAttrColorStateList(context, AttrResourceIds.colorSwitchThumbNormal);
         // If the theme's thumb color is already stateful, its own disabled color is reused.
         // Otherwise a disabled color is derived from the plain attribute.
         if (thumbColors != null && thumbColors.isStateful()) {
            colors[0] = thumbColors.getColorForState(states[0] = ThemeColorUtils.DISABLED_STATE_SET, 0);
            states[1] = ThemeColorUtils.CHECKED_STATE_SET;
            colors[1] = ThemeColorUtils.getThemeAttrColor(context, AttrResourceIds.colorControlActivated);
            states[2] = ThemeColorUtils.EMPTY_STATE_SET;
            colors[2] = thumbColors.getDefaultColor();
         } else {
            states[0] = ThemeColorUtils.DISABLED_STATE_SET;
            colors[0] = ThemeColorUtils.getDisabledThemeAttrColor(context, AttrResourceIds.colorSwitchThumbNormal);
            states[1] = ThemeColorUtils.CHECKED_STATE_SET;
            colors[1] = ThemeColorUtils.getThemeAttrColor(context, AttrResourceIds.colorControlActivated);
            states[2] = ThemeColorUtils.EMPTY_STATE_SET;
            colors[2] = ThemeColorUtils.getThemeAttrColor(context, AttrResourceIds.colorSwitchThumbNormal);
         }
         return new ColorStateList(states, colors);
      }
      if (drawableRes == DrawableResourceIds.abc_btn_default_mtrl_shape) {
         return createButtonColorStateList(context, ThemeColorUtils.getThemeAttrColor(context, AttrResourceIds.colorButtonNormal));
      }
      if (drawableRes == DrawableResourceIds.abc_btn_borderless_material) {
         return createButtonColorStateList(context, 0);
      }
      if (drawableRes == DrawableResourceIds.abc_btn_colored_material) {
         return createButtonColorStateList(context, ThemeColorUtils.getThemeAttrColor(context, AttrResourceIds.colorAccent));
      }
      // This inverted test sends both spinner ids to the spinner tint at the end. Every other id
      // continues into the array lookups.
      if (drawableRes != DrawableResourceIds.abc_spinner_mtrl_am_alpha && drawableRes != DrawableResourceIds.abc_spinner_textfield_background_material) {
         if (arrayContains(drawableRes, (int[]) this.cache)) {
            return ThemeColorUtils.getThemeAttrColorStateList(context, AttrResourceIds.colorControlNormal);
         }
         if (arrayContains(drawableRes, (int[]) this.geoBlockPattern)) {
            return ContextColors.getColorStateList(context, ColorResourceIds.abc_tint_default);
         }
         if (arrayContains(drawableRes, (int[]) this.cdnBlockPattern)) {
            return ContextColors.getColorStateList(context, ColorResourceIds.abc_tint_btn_checkable);
         }
         if (drawableRes == DrawableResourceIds.abc_seekbar_thumb_material) {
            return ContextColors.getColorStateList(context, ColorResourceIds.abc_tint_seek_thumb);
         }
         return null;
      }
      return ContextColors.getColorStateList(context, ColorResourceIds.abc_tint_spinner);
   }

   /**
    * Only 16, 24 or 32 bytes, that is 128, 192 or 256 bit AES keys, are accepted. The value is
    * boxed into listener for buildAesGcmParameters.
    */
   public void setAesKeySize(int size) throws InvalidAlgorithmParameterException {
      if (size != 16 && size != 24 && size != 32) {
         throw new InvalidAlgorithmParameterException(
            String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(size))
         );
      } else {
         this.listener = size;
      }
   }

   /**
    * Fills the bundle in place, so the caller's bundle object gets every key. Sender is written
    * both as sender and as subtype.
    */
   public void fillRequestBundle(String sender, String scope, Bundle bundle) {
      bundle.putString("scope", scope);
      bundle.putString("sender", sender);
      bundle.putString("subtype", sender);
      AppInstance app = (AppInstance) this.listener;
      app.ensureActive();
      bundle.putString("gmp_app_id", app.options.applicationId);
      AppMetadata metadata = (AppMetadata) this.cache;
      int gmsVersion;
      synchronized (metadata) {
         // The Play services version code is cached on the metadata object under its lock. If the
         // package info is null, the cache stays 0, the next call looks it up again, and gmsv is
         // sent as 0.
         if (metadata.gmsVersionCode == 0) {
            PackageInfo info = metadata.getPackageInfo("com.google.android.gms");
            if (info != null) {
               metadata.gmsVersionCode = info.versionCode;
            }
         }
         gmsVersion = metadata.gmsVersionCode;
      }
      bundle.putString("gmsv", Integer.toString(gmsVersion));
      bundle.putString("osv", Integer.toString(Build.VERSION.SDK_INT));
      bundle.putString("app_ver", ((AppMetadata) this.cache).getAppVersionCode());
      AppMetadata versionMetadata = (AppMetadata) this.cache;
      String appVersionName;
      synchronized (versionMetadata) {
         // The version name is also filled lazily under the metadata lock, so concurrent callers
         // populate it once.
         if ((String) versionMetadata.appVersionName == null) {
            versionMetadata.populateAppVersionInfo();
         }
         appVersionName = (String) versionMetadata.appVersionName;
      }
      bundle.putString("app_ver_name", appVersionName);
      AppInstance namedApp = (AppInstance) this.listener;
      namedApp.ensureActive();
      String appName = namedApp.name;
      // If SHA-1 is unavailable, this placeholder is sent as the hash.
      String appNameHash = "[HASH-ERROR]";
      try {
         appNameHash = Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(appName.getBytes()), 11);
      } catch (NoSuchAlgorithmException ignored) {}
      bundle.putString("firebase-app-name-hash", appNameHash);
      authToken: {
         Exception error;
         try {
            if (false) {
               throw (ExecutionException) null;
            }
            if (false) {
               throw (InterruptedException) null;
            }
            // Blocks until the installation token task finishes. An empty token is only logged as
            // a warning, a failed task is logged as an error, and in both cases the request goes
            // on without the auth header.
            String token = ((InstallationToken) TaskUtils.await(((InstallationsClient) (InstallationsApi) this.cdnBlockPattern).getToken())).token;
            if (!TextUtils.isEmpty(token)) {
               bundle.putString("Goog-Firebase-Installations-Auth", token);
               break authToken;
            }
            Log.w("FirebaseMessaging", "FIS auth token is empty");
            break authToken;
         } catch (ExecutionException e) {
            error = e;
         } catch (InterruptedException e) {
            error = e;
         }
         Log.e("FirebaseMessaging", "Failed to get FIS auth token", error);
      }
      // Unlike the token, the installation id is awaited with no handler in this method, so its
      // failure is not turned into a log line here.
      bundle.putString("appid", (String) TaskUtils.await(((InstallationsClient) (InstallationsApi) this.cdnBlockPattern).getId()));
      bundle.putString("cliv", "fcm-25.0.1");
      HeartBeatController heartBeatController = (HeartBeatController) ((LazyProvider) this.geoBlockPattern).get();
      UserAgentProvider userAgentProvider = (UserAgentProvider) ((LazyProvider) this.vendorBodyPatterns).get();
      // Heartbeat headers are added only when both lazy providers return a value.
      if (heartBeatController != null && userAgentProvider != null) {
         DefaultHeartBeatController controller = (DefaultHeartBeatController) heartBeatController;
         HeartBeatInfo.HeartBeat beat;
         // The controller lock is held while the storage lock is taken, so the should-send check
         // and the date update do not interleave with other callers of this controller.
         synchronized (controller) {
            long currentTimeMillis = System.currentTimeMillis();
            HeartBeatStorage storage = (HeartBeatStorage) controller.storageProvider.get();
            boolean shouldSend;
            synchronized (storage) {
               shouldSend = storage.shouldSendHeartBeat(HeartBeatStorage.GLOBAL, currentTimeMillis);
            }
            if (shouldSend) {
               synchronized (storage) {
                  String date = storage.formatDate(System.currentTimeMillis());
                  // The date is stored asynchronously on the storage executor, and GLOBAL is
                  // reported at once without waiting for the write.
                  storage.store.execute(new HeartBeatUpdateTask(0, storage, date));
               }
               beat = HeartBeatInfo.HeartBeat.GLOBAL;
            } else {
               beat = HeartBeatInfo.HeartBeat.NONE;
            }
         }
         // When no heartbeat is due, neither header is sent, not even the user agent.
         if (beat != HeartBeatInfo.HeartBeat.NONE) {
            bundle.putString("Firebase-Client-Log-Type", Integer.toString(beat.getCode()));
            bundle.putString("Firebase-Client", userAgentProvider.getUserAgent());
         }
      }
   }

   public void setHmacKeySize(int size) throws InvalidAlgorithmParameterException {
      // Only a lower bound of 16 bytes is enforced, and larger keys are accepted as given.
      if (size < 16) {
         throw new InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; HMAC key must be at least 16 bytes", Integer.valueOf(size)));
      } else {
         this.cache = size;
      }
   }

   public void setIvSize(int size) throws GeneralSecurityException {
      // Both ends are inclusive: 12, 13, 14, 15 and 16 bytes pass.
      if (size >= 12 && size <= 16) {
         this.vendorHeaderPatterns = size;
      } else {
         throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; IV size must be between 12 and 16 bytes", Integer.valueOf(size)));
      }
   }

   public void setTagSize(int size) throws GeneralSecurityException {
      // Only the minimum is checked here. The upper bound depends on the hash type and is checked
      // in buildAesGcmParameters.
      if (size < 10) {
         throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes", Integer.valueOf(size)));
      } else {
         this.vendorBodyPatterns = size;
      }
   }

   /**
    * The bundle is filled first, then sent by a route chosen from the Play services version.
    * Failure of that route comes back as a failed task, not a thrown exception.
    */
   public NetworkState startRpc(String sender, String scope, Bundle bundle) {
      try {
         if (false) {
            throw (InterruptedException) null;
         }
         if (false) {
            throw (ExecutionException) null;
         }
         this.fillRequestBundle(sender, scope, bundle);
      } catch (InterruptedException | ExecutionException e) {
         return TaskUtils.forException(e);
      }
      RpcClient client = (RpcClient) this.vendorHeaderPatterns;
      AppExecutor executor = AppExecutor.DIRECT;
      GmsVersionInfo versionInfo = client.versionInfo;
      // Old Play services builds are reached through the legacy instance-id service.
      if (versionInfo.getServiceVersion() < 12000000) {
         // A service type of 0 means there is no legacy route either, so the task fails with
         // MISSING_INSTANCEID_SERVICE. Otherwise the send gets an RpcFallback continuation with
         // the same client and bundle.
         if (versionInfo.getServiceType() != 0) {
            return client.send(bundle).continueWithTask(executor, new RpcFallback(14, client, bundle));
         }
         return TaskUtils.forException(new IOException("MISSING_INSTANCEID_SERVICE"));
      }
      IpcMessenger messenger = IpcMessenger.getInstance(client.context);
      int requestId;
      synchronized (messenger) {
         // The counter is read and incremented under the messenger's lock, so concurrent requests
         // get distinct ids.
         requestId = messenger.nextRequestId++;
      }
      // BundleResults.EXTRACT turns the reply into the task's result, and the direct executor runs
      // it on the thread that completes the send.
      return messenger.send(new IpcRequest(requestId, 1, bundle, 1)).continueWith(executor, BundleResults.EXTRACT);
   }

   /**
    * listener gets an unmodifiable view of the caller's set, so later changes to that set show
    * through it. cache gets a copied HashSet that does not change.
    */
   public SiteBlockedDetector(String packageName, String className, Set scopes) {
      Set requiredScopes;
      if (scopes == null) {
         requiredScopes = Collections.EMPTY_SET;
      } else {
         requiredScopes = Collections.unmodifiableSet(scopes);
      }
      this.listener = requiredScopes;
      // The optional scope map is always empty here. The loop over it below therefore never adds
      // to allScopes and never reaches the throw.
      Map optionalScopes = Collections.EMPTY_MAP;
      this.vendorHeaderPatterns = packageName;
      this.vendorBodyPatterns = className;
      this.geoBlockPattern = SignInDefaults.DEFAULT;
      HashSet allScopes = new HashSet<>(requiredScopes);
      Iterator iterator = optionalScopes.values().iterator();
      if (iterator.hasNext()) {
         throw new IllegalArgumentException("Unexpected optional scope: " + iterator.next());
      }
      this.cache = Collections.unmodifiableSet(allScopes);
   }

   /**
    * Fills all six fields with drawable id arrays for the tint role. Of these,
    * getTintListForDrawable reads only cache, geoBlockPattern and cdnBlockPattern.
    */
   public SiteBlockedDetector() {
      this.listener = new int[]{DrawableResourceIds.abc_textfield_search_default_mtrl_alpha, DrawableResourceIds.abc_textfield_default_mtrl_alpha,
            DrawableResourceIds.abc_ab_share_pack_mtrl_alpha};
      this.cache = new int[]{DrawableResourceIds.abc_ic_commit_search_api_mtrl_alpha, DrawableResourceIds.abc_seekbar_tick_mark_material,
            DrawableResourceIds.abc_ic_menu_share_mtrl_alpha, DrawableResourceIds.abc_ic_menu_copy_mtrl_am_alpha, DrawableResourceIds.abc_ic_menu_cut_mtrl_alpha,
            DrawableResourceIds.abc_ic_menu_selectall_mtrl_alpha, DrawableResourceIds.abc_ic_menu_paste_mtrl_am_alpha};
      this.vendorHeaderPatterns = new int[]{DrawableResourceIds.abc_textfield_activated_mtrl_alpha, DrawableResourceIds.abc_textfield_search_activated_mtrl_alpha,
            DrawableResourceIds.abc_cab_background_top_mtrl_alpha, DrawableResourceIds.abc_text_cursor_material,
            DrawableResourceIds.abc_text_select_handle_left_mtrl, DrawableResourceIds.abc_text_select_handle_middle_mtrl,
            DrawableResourceIds.abc_text_select_handle_right_mtrl};
      this.vendorBodyPatterns = new int[]{DrawableResourceIds.abc_popup_background_mtrl_mult, DrawableResourceIds.abc_cab_background_internal_bg,
            DrawableResourceIds.abc_menu_hardkey_panel_mtrl_mult};
      this.geoBlockPattern = new int[]{DrawableResourceIds.abc_tab_indicator_material, DrawableResourceIds.abc_textfield_search_material};
      this.cdnBlockPattern = new int[]{DrawableResourceIds.abc_btn_check_material, DrawableResourceIds.abc_btn_radio_material, DrawableResourceIds.abc_btn_check_material_anim,
            DrawableResourceIds.abc_btn_radio_material_anim};
   }

   /**
    * Leaves every field null, which the crypto builder role needs. Its setters fill the fields one
    * by one, and buildAesGcmParameters reports any that are still unset.
    */
   public SiteBlockedDetector(int i) {}
}
