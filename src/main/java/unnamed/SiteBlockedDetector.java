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
import com.evvitia.roboform.web.webviewclients.SiteBlockedHelper;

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
 * Holds several unrelated roles chosen by the constructor or setters: site block detection, tint
 * lookup by drawable id, a builder for AES and HMAC sizes, a camera texture source, a messaging
 * request helper and a site list. Each method expects the field types its own role puts there.
 */
public final class SiteBlockedDetector {
   // The fields are shared by the different roles of this class, so their content depends on the constructor used.
   public Object listener;
   public Object cache;
   public Object vendorHeaderPatterns;
   public Object vendorBodyPatterns;
   public Object geoBlockPattern;
   public Object cdnBlockPattern;

   public SiteBlockedDetector(SiteBlockedListener listener) {
      this.listener = listener;
      Pair[] bodyPairs = new Pair[14];
      Pair[] headerPairs = new Pair[16];
      SiteBlockedHelper.Vendor cloudflare = SiteBlockedHelper.Vendor.CLOUDFLARE;
      RegexOption option = RegexOption.IGNORE_CASE;
      Regex cloudflareHeaderRegex = new Regex("\\b(cf-ray|cf-cache-status|server:\\s*cloudflare)\\b", 0);
      Pair cloudflareHeaders = new Pair<>(cloudflare, cloudflareHeaderRegex);
      SiteBlockedHelper.Vendor akamai = SiteBlockedHelper.Vendor.AKAMAI;
      Regex akamaiHeaderRegex = new Regex("\\b(akamai|akamaighost|edgesuite|ak-?\\w+)\\b", 0);
      Pair akamaiHeaders = new Pair<>(akamai, akamaiHeaderRegex);
      SiteBlockedHelper.Vendor fastly = SiteBlockedHelper.Vendor.FASTLY;
      Regex fastlyHeaderRegex = new Regex("\\b(fastly|x-served-by|x-timer|via:\\s*1\\.1\\s*varnish|x-cache-hits)\\b", 0);
      Pair fastlyHeaders = new Pair<>(fastly, fastlyHeaderRegex);
      SiteBlockedHelper.Vendor cloudfront = SiteBlockedHelper.Vendor.CLOUDFRONT;
      Regex cloudfrontHeaderRegex = new Regex("\\b(cloudfront|x-amz-cf-|server:\\s*cloudfront)\\b", 0);
      Pair cloudfrontHeaders = new Pair<>(cloudfront, cloudfrontHeaderRegex);
      SiteBlockedHelper.Vendor imperva = SiteBlockedHelper.Vendor.IMPERVA_INC;
      Regex impervaHeaderRegex = new Regex("\\b(incapsula|x-cdn:\\s*incapsula|x-iinfo)\\b", 0);
      Pair impervaHeaders = new Pair<>(imperva, impervaHeaderRegex);
      SiteBlockedHelper.Vendor perimeterx = SiteBlockedHelper.Vendor.PERIMETERX;
      Regex perimeterxHeaderRegex = new Regex("\\b(perimeterx|px-)\\b", 0);
      Pair perimeterxHeaders = new Pair<>(perimeterx, perimeterxHeaderRegex);
      SiteBlockedHelper.Vendor sucuri = SiteBlockedHelper.Vendor.SUCURI;
      Regex sucuriHeaderRegex = new Regex("\\b(sucuri|cloudproxy)\\b", 0);
      Pair sucuriHeaders = new Pair<>(sucuri, sucuriHeaderRegex);
      SiteBlockedHelper.Vendor stackpath = SiteBlockedHelper.Vendor.STACKPATH;
      Regex stackpathHeaderRegex = new Regex("\\b(maxcdn|netdna|stackpath)\\b", 0);
      Pair stackpathHeaders = new Pair<>(stackpath, stackpathHeaderRegex);
      SiteBlockedHelper.Vendor azureFrontDoor = SiteBlockedHelper.Vendor.AZURE_FRONT_DOOR;
      Regex azureHeaderRegex = new Regex("\\b(azure-?front-?door|x-azure-ref|x-fd-)\\b", 0);
      Pair azureHeaders = new Pair<>(azureFrontDoor, azureHeaderRegex);
      SiteBlockedHelper.Vendor edgio = SiteBlockedHelper.Vendor.EDGIO_LIMELIGHT;
      Regex edgioHeaderRegex = new Regex("\\b(limelight|edgio|ecdf|x-edge-location)\\b", 0);
      Pair edgioHeaders = new Pair<>(edgio, edgioHeaderRegex);
      SiteBlockedHelper.Vendor ddosGuard = SiteBlockedHelper.Vendor.DDOS_GUARD;
      Regex ddosGuardHeaderRegex = new Regex("\\b(ddos-guard)\\b", 0);
      Pair ddosGuardHeaders = new Pair<>(ddosGuard, ddosGuardHeaderRegex);
      SiteBlockedHelper.Vendor qrator = SiteBlockedHelper.Vendor.QRATOR;
      Regex qratorHeaderRegex = new Regex("\\b(qrator)\\b", 0);
      Pair qratorHeaders = new Pair<>(qrator, qratorHeaderRegex);
      SiteBlockedHelper.Vendor arvancloud = SiteBlockedHelper.Vendor.ARVANCLOUD;
      Regex arvancloudHeaderRegex = new Regex("\\b(arvancloud)\\b", 0);
      Pair arvancloudHeaders = new Pair<>(arvancloud, arvancloudHeaderRegex);
      SiteBlockedHelper.Vendor bunny = SiteBlockedHelper.Vendor.BUNNY;
      Regex bunnyHeaderRegex = new Regex("\\b(bunnycdn|x-bunny)\\b", 0);
      Pair bunnyHeaders = new Pair<>(bunny, bunnyHeaderRegex);
      SiteBlockedHelper.Vendor vercel = SiteBlockedHelper.Vendor.VERCEL;
      Regex vercelHeaderRegex = new Regex("\\b(vercel|server:\\s*vercel|x-vercel)\\b", 0);
      Pair vercelHeaders = new Pair<>(vercel, vercelHeaderRegex);
      SiteBlockedHelper.Vendor googleFrontend = SiteBlockedHelper.Vendor.GOOGLE_FRONTEND;
      Regex googleHeaderRegex = new Regex("\\b(google frontend|gws|esf)\\b", 0);
      Pair googleHeaders = new Pair<>(googleFrontend, googleHeaderRegex);
      // Order matters: onHttpResponse stops at the first match, so a header set that fits several
      // vendors is credited to the earliest entry here.
      headerPairs[0] = cloudflareHeaders;
      headerPairs[1] = akamaiHeaders;
      headerPairs[2] = fastlyHeaders;
      headerPairs[3] = cloudfrontHeaders;
      headerPairs[4] = impervaHeaders;
      headerPairs[5] = perimeterxHeaders;
      headerPairs[6] = sucuriHeaders;
      headerPairs[7] = stackpathHeaders;
      headerPairs[8] = azureHeaders;
      headerPairs[9] = edgioHeaders;
      headerPairs[10] = ddosGuardHeaders;
      headerPairs[11] = qratorHeaders;
      headerPairs[12] = arvancloudHeaders;
      headerPairs[13] = bunnyHeaders;
      headerPairs[14] = vercelHeaders;
      headerPairs[15] = googleHeaders;
      this.vendorHeaderPatterns = CollectionsKt.listOf(headerPairs);
      // Body order also decides attribution, in collectSignals, and it differs from the header
      // order: CloudFront is tried before Fastly here.
      Regex cloudflareBodyRegex = new Regex("(Attention Required! \\| Cloudflare|cf-ray|cf-challenge|cloudflare-ray)", 0);
      bodyPairs[0] = new Pair<>(cloudflare, cloudflareBodyRegex);
      Regex akamaiBodyRegex = new Regex("(AkamaiGHost|Reference\\s*#\\d+\\.\\w+|\\berrors\\.edgesuite\\.net\\b)", 0);
      bodyPairs[1] = new Pair<>(akamai, akamaiBodyRegex);
      Regex cloudfrontBodyRegex = new Regex("(<Code>\\s*AccessDenied\\s*</Code>|CloudFront)", 0);
      bodyPairs[2] = new Pair<>(cloudfront, cloudfrontBodyRegex);
      Regex impervaBodyRegex = new Regex("(Incapsula\\s+incident\\s+ID)", 0);
      bodyPairs[3] = new Pair<>(imperva, impervaBodyRegex);
      Regex perimeterxBodyRegex = new Regex("(\\bpx-captcha\\b|\\bperimeterx\\b)", 0);
      bodyPairs[4] = new Pair<>(perimeterx, perimeterxBodyRegex);
      Regex sucuriBodyRegex = new Regex("(Sucuri WebSite Firewall|Protected by Sucuri)", 0);
      bodyPairs[5] = new Pair<>(sucuri, sucuriBodyRegex);
      Regex fastlyBodyRegex = new Regex("(Fastly error: unknown domain|Varnish cache server)", 0);
      bodyPairs[6] = new Pair<>(fastly, fastlyBodyRegex);
      Regex azureBodyRegex = new Regex("(Azure Front Door)", 0);
      bodyPairs[7] = new Pair<>(azureFrontDoor, azureBodyRegex);
      Regex ddosGuardBodyRegex = new Regex("(DDoS-Guard)", 0);
      bodyPairs[8] = new Pair<>(ddosGuard, ddosGuardBodyRegex);
      Regex qratorBodyRegex = new Regex("(QRATOR|qcaptcha)", 0);
      Pair qratorBody = new Pair<>(qrator, qratorBodyRegex);
      Regex arvancloudBodyRegex = new Regex("(ArvanCloud)", 0);
      Pair arvancloudBody = new Pair<>(arvancloud, arvancloudBodyRegex);
      Regex bunnyBodyRegex = new Regex("(BunnyCDN)", 0);
      Pair bunnyBody = new Pair<>(bunny, bunnyBodyRegex);
      Regex vercelBodyRegex = new Regex("(Vercel Edge Network)", 0);
      Pair vercelBody = new Pair<>(vercel, vercelBodyRegex);
      bodyPairs[9] = qratorBody;
      Regex googleBodyRegex = new Regex("(Error \\(n\\) - Google|googleusercontent|ESF\\.ghs)", 0);
      Pair googleBody = new Pair<>(googleFrontend, googleBodyRegex);
      bodyPairs[10] = arvancloudBody;
      bodyPairs[11] = bunnyBody;
      bodyPairs[12] = vercelBody;
      bodyPairs[13] = googleBody;
      this.vendorBodyPatterns = CollectionsKt.listOf(bodyPairs);
      // A match here sets the GEO_BLOCK reason in detectBlock, and its matched text becomes part
      // of a signal. collectSignals also uses it for the generic-block signal.
      this.geoBlockPattern = new Regex(
         "(access\\s+denied|you\\s+don't\\s+have\\s+permission|restricted\\s+area|unavailable\\s+for\\s+legal\\s+reasons|region\\s+restricted|blocked\\s+in\\s+your\\s+country|block\\s+access\\s+from\\s+your\\s+country)",
         0
      );
      // Gives a CDN_BLOCK reason only when the geo pattern did not match.
      this.cdnBlockPattern = new Regex(
         "(attention\\s+required|error\\s+1020|request\\s+blocked|cf-challenge|cf-captcha|px-captcha|sucuri\\s+website\\s+firewall|incapsula\\s+incident\\s+id|<code>\\s*accessdenied\\s*</code>)",
         0
      );
   }

   /**
    * Linear scan; an empty array always returns false.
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
    * ColorStateList picks the first state set that matches, so the empty set must stay last as the
    * fallback. Pressed and focused both use the highlight blended over the base.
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

   public static BlockVerdict evaluateConfidence(SiteDetection info) {
      Integer httpStatus = info.httpStatus;
      List matchedSignals = info.matchedSignals;
      SiteBlockedHelper.Vendor vendor = info.vendor;
      double confidence = info.confidence;
      int statusCode;
      if (httpStatus != null) {
         statusCode = httpStatus;
      } else {
         statusCode = -1;
      }
      int blockingStatus;
      if (statusCode != 403 && statusCode != 451) {
         blockingStatus = 0;
      } else {
         blockingStatus = 1;
      }
      int knownVendor;
      if (vendor != SiteBlockedHelper.Vendor.UNKNOWN) {
         knownVendor = 1;
      } else {
         knownVendor = 0;
      }
      // An empty collection skips both scans; other iterables are always walked.
      Iterable signals = (Iterable) matchedSignals;
      boolean isCollection = signals instanceof Collection;
      int blockText;
      blockTextSearch: {
         if (!isCollection || !((Collection) signals).isEmpty()) {
            for (String signal : (Iterable<String>) signals) {
               // Any signal containing one of these phrases counts as block text.
               // "html:generic-block" also matches the longer "html:generic-block:<text>" entries
               // added by detectBlock.
               if (!StringsKt.contains(signal, "html:generic-block", true) && !StringsKt.contains(signal, "Access Denied", true)
                     && !StringsKt.contains(signal, "Unavailable For Legal Reasons", true)) {
                  continue;
               }
               blockText = 1;
               break blockTextSearch;
            }
         }
         blockText = 0;
      }
      int headerSignals;
      if (isCollection && ((Collection) signals).isEmpty()) {
         headerSignals = 0;
      } else {
         headerSignals = 0;
         for (String signal : (Iterable<String>) signals) {
            // Counts signals starting with "hdr:"; the check stops the count from wrapping past
            // the int range.
            if (kotlin.text.StringsKt.startsWith(signal, "hdr:", true) && ++headerSignals < 0) {
               CollectionsKt.throwCountOverflow();
               throw null;
            }
         }
      }
      int severalHeaders = headerSignals >= 2 ? 1 : 0;
      // STRICT needs status 403 or 451, confidence of at least 0.9, and either a known vendor or
      // block text. Example: 403 at 0.99 with Cloudflare gives "STRICT: 403 + confidence 0.99 +
      // vendor signal".
      if (blockingStatus != 0 && confidence >= 0.9 && (knownVendor != 0 || blockText != 0)) {
         String source = knownVendor != 0 ? "vendor" : "html";
         return new BlockVerdict(true,
               HashUtils2.appendFields(new StringBuilder("STRICT: ").append(statusCode).append(" + confidence ").append(confidence), " + ", source, " signal").toString());
      }
      // BALANCED lowers the bar to 0.8 and also accepts two or more "hdr:" signals as support. Any
      // other status, including -1 for a missing one, always ends in the insufficient-evidence
      // verdict.
      if (blockingStatus != 0 && confidence >= 0.8 && (knownVendor != 0 || blockText != 0 || severalHeaders != 0)) {
         return new BlockVerdict(true, "BALANCED: " + statusCode + " + confidence " + confidence + " + supporting signals");
      }
      return new BlockVerdict(false,
            "Insufficient evidence (code=" + statusCode + ", conf=" + confidence + ", vendor=" + (knownVendor != 0 ? vendor.displayName : "none")
            + ", hdrSignals=" + headerSignals + ")");
   }

   public static LayerDrawable buildRatingStarsDrawable(DrawableLoader loader, Context context, int sizeRes) {
      int dimensionPixelSize = context.getResources().getDimensionPixelSize(sizeRes);
      Drawable star = loader.getDrawable(context, DrawableResourceIds.abc_star_black_48dp);
      Drawable halfStar = loader.getDrawable(context, DrawableResourceIds.abc_star_half_black_48dp);
      BitmapDrawable background;
      BitmapDrawable progress;
      // A bitmap drawable of exactly the requested size is reused as is. Anything else is drawn
      // into a new square bitmap of that size.
      if (star instanceof BitmapDrawable && star.getIntrinsicWidth() == dimensionPixelSize
            && star.getIntrinsicHeight() == dimensionPixelSize) {
         background = (BitmapDrawable) star;
         progress = new BitmapDrawable(background.getBitmap());
      } else {
         Bitmap bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(bitmap);
         star.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
         star.draw(canvas);
         background = new BitmapDrawable(bitmap);
         progress = new BitmapDrawable(bitmap);
      }
      // Horizontal repeat lets one star bitmap fill the bar's width, one copy per star.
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
      // Layers draw back to front. The ids let a progress bar find its background, secondary and
      // primary layers.
      LayerDrawable layers = new LayerDrawable(new Drawable[]{background, secondaryProgress, progress});
      layers.setId(0, android.R.id.background);
      layers.setId(1, android.R.id.secondaryProgress);
      layers.setId(2, android.R.id.progress);
      return layers;
   }

   // Accepts a JSON object or a JSON string that itself holds a JSON object; anything else gives an empty object.
   public static JSONObject parseJsonObject(String json) throws JSONException {
      if (json != null && !StringsKt.isBlank(json) && !json.equals("null")) {
         Object value = new JSONTokener(json).nextValue();
         if (value instanceof JSONObject) {
            return (JSONObject) value;
         }
         if (value instanceof String) {
            // Handles a JSON object encoded inside a string; an inner value that is not an object
            // gives an empty object. Malformed JSON throws JSONException from nextValue.
            Object inner = new JSONTokener((String) value).nextValue();
            if (inner instanceof JSONObject) {
               return (JSONObject) inner;
            }
            return new JSONObject();
         }
         return new JSONObject();
      }
      return new JSONObject();
   }

   public static void setPorterDuffColorFilter(Drawable drawable, int color, PorterDuff.Mode mode) {
      // mutate keeps the filter off other drawables sharing the same state. A null mode falls back
      // to the default mode.
      drawable.mutate().setColorFilter(TintFilters.getPorterDuffFilter(color, mode == null ? TintFilters.DEFAULT_MODE : mode));
   }

   /**
    * Weights: 403 and 451 give 0.75, 429 gives 0.6, 5xx gives 0.3, and anything else gives 0.2,
    * including 404 and -1.
    */
   public static double statusCodeWeight(int statusCode) {
      if (statusCode != 403 && statusCode != 451) {
         if (statusCode == 429) {
            return 0.6;
         }
         if (500 <= statusCode && statusCode < 600) {
            return 0.3;
         }
         return 0.2;
      }
      return 0.75;
   }

   /**
    * The checks run in a fixed order, so the first unset value is the one reported.
    */
   public KmsKeyProtoSerializer buildAesGcmParameters() throws GeneralSecurityException {
      if ((Integer) this.listener != null) {
         if ((Integer) this.cache != null) {
            if ((Integer) this.vendorHeaderPatterns != null) {
               Integer tagSize = (Integer) this.vendorBodyPatterns;
               if (tagSize != null) {
                  if ((OutputPrefixType2) this.geoBlockPattern != null) {
                     if ((OutputPrefixType3) this.cdnBlockPattern != null) {
                        int tagBytes = tagSize;
                        OutputPrefixType2 hashType = (OutputPrefixType2) this.geoBlockPattern;
                        // The tag may be no longer than the chosen hash's output: 20, 28, 32, 48
                        // or 64 bytes for SHA1 through SHA512. setTagSize has already required at
                        // least 10.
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

   public InputEvent2 createTextureSource() {
      SurfaceTexture texture = new SurfaceTexture(0);
      Size size = (Size) this.vendorBodyPatterns;
      // The size field must already hold a Size; the buffer takes its width and height.
      texture.setDefaultBufferSize(size.getWidth(), size.getHeight());
      Surface surface = new Surface(texture);
      SessionConfigBuilder builder = SessionConfigBuilder.createFrom((MeteringConfigProvider) this.vendorHeaderPatterns, size);
      builder.captureConfig.templateType = 1;
      BaseSurface baseSurface = new SurfaceRequest(surface);
      this.listener = baseSurface;
      ResultFuture future = SurfaceUtils.wrapFuture(baseSurface.terminationFuture);
      SectionIndex release = new SectionIndex(5, surface, texture);
      AppExecutor executor = Dispatchers2.directExecutor();
      // The surface and texture are released once the surface request terminates, not when this
      // method returns.
      future.addListener(new FutureCallbackRunnable(0, future, release), executor);
      builder.addSurface((SurfaceRequest) this.listener, CameraQuirks.DEFAULT, -1);
      ErrorListenerHandle previousHandle = (ErrorListenerHandle) this.cdnBlockPattern;
      // Any earlier error listener is closed before being replaced, so only the newest session
      // reports errors.
      if (previousHandle != null) {
         previousHandle.close();
      }
      ErrorListenerHandle handle = new ErrorListenerHandle(new ActionDispatcher(1, this));
      this.cdnBlockPattern = handle;
      builder.errorListener = handle;
      return builder.build();
   }

   public SiteDetection detectBlock(String url, String html, JSONObject meta, SiteDetection previous) {
      Triple signals = this.collectSignals(html, meta);
      SiteBlockedHelper.Vendor vendor = (SiteBlockedHelper.Vendor) signals.b;
      List htmlSignals = (List) signals.s;
      double signalConfidence = ((Number) signals.X).doubleValue();
      RegexMatchResult geoMatch = ((Regex) this.geoBlockPattern).b(html);
      Map headers = null;
      String geoText;
      if (geoMatch != null) {
         geoText = geoMatch.matcher.group();
      } else {
         geoText = null;
      }
      RegexMatchResult cdnMatch = ((Regex) this.cdnBlockPattern).b(html);
      String cdnText;
      if (cdnMatch != null) {
         cdnText = cdnMatch.matcher.group();
      } else {
         cdnText = null;
      }
      // Returns null unless the page matches the geo or the CDN block pattern. A vendor body match
      // alone is not enough.
      if (geoText == null && cdnText == null) {
         return null;
      }
      // A geo match wins over a CDN match when both are present.
      SiteBlockedHelper.Reason reason = geoText != null ? SiteBlockedHelper.Reason.GEO_BLOCK
            : SiteBlockedHelper.Reason.CDN_BLOCK;
      Integer httpStatus;
      // A status from the previous result takes precedence; the page markup is searched only when
      // that status is absent.
      if (previous == null || (httpStatus = previous.httpStatus) == null) {
         // Without a known status, take a 4xx/5xx code shown in the page title or heading.
         RegexOption option = RegexOption.IGNORE_CASE;
         RegexMatchResult statusMatch = new Regex("<(?:title|h1|h2)[^>]*>\\s*(4\\d\\d|5\\d\\d)\\b", 0).b(html);
         if (statusMatch != null) {
            String statusText = (String) kotlin.collections.CollectionsKt.getOrNull(statusMatch.groupValues(), 1);
            if (statusText != null) {
               httpStatus = StringExt.toIntOrNull(10, statusText);
               if (httpStatus != null) {
                  int statusValue = httpStatus.intValue();
                  // Only 400 to 599 is accepted. For example, "<title>404 Not Found" gives 404.
                  if (400 > statusValue || statusValue >= 600) {
                     httpStatus = null;
                  }
               } else {
                  httpStatus = null;
               }
            } else {
               httpStatus = null;
            }
         } else {
            httpStatus = null;
         }
      }
      List previousSignals;
      if (previous != null) {
         previousSignals = previous.matchedSignals;
      } else {
         previousSignals = null;
      }
      if (previousSignals == null) {
         previousSignals = EmptyList.b;
      }
      SiteBlockedHelper.Vendor unknown = SiteBlockedHelper.Vendor.UNKNOWN;
      // When the HTML names no vendor, the vendor from the earlier header pass is kept.
      if (vendor == unknown) {
         if (previous != null) {
            vendor = previous.vendor;
         } else {
            vendor = unknown;
         }
      }
      // Base confidence is the status weight when a status is known, otherwise 0.7 for a geo match
      // and 0.6 for a CDN match. Example: a geo page with a Cloudflare body match and the geo
      // pattern (0.75 + 0.15 = 0.9) and no status gives 0.7 + 0.9 = 1.6, clamped to 0.99.
      double baseConfidence = httpStatus != null ? statusCodeWeight(httpStatus.intValue()) : geoText != null ? 0.7 : 0.6;
      // Null entries are dropped, so only the page signals that apply are added.
      ArrayList pageSignals = ArraysKt.filterNotNull(new String[]{geoText != null ? "html:generic-block:".concat(geoText) : null,
            cdnText != null ? "html:block-page:".concat(cdnText) : null,
            httpStatus != null ? HashUtils2.concat("html:http-status:", httpStatus.intValue()) : null});
      double confidence = kotlin.ranges.RangesKt.coerceIn(baseConfidence + signalConfidence, 0.0, 0.99);
      // Signals are joined in order: previous signals, then HTML signals, then page signals.
      List allSignals = kotlin.collections.CollectionsKt.toList(kotlin.collections.CollectionsKt.toMutableSet(kotlin.collections.CollectionsKt.plus(kotlin.collections.CollectionsKt.plus((Collection) previousSignals, (Iterable) htmlSignals), pageSignals)));
      if (previous != null) {
         headers = previous.responseHeaders;
      }
      // Headers are carried over from the previous result; without one, an empty map is used.
      Map responseHeaders = headers == null ? kotlin.collections.MapsKt.emptyMap() : headers;
      // Only the first 2000 characters of the page are kept as the snippet.
      String snippet = StringsKt.take(html, 2000);
      return new SiteDetection(url, httpStatus, reason, vendor, confidence, allSignals, responseHeaders, snippet);
   }

   public Triple collectSignals(String html, JSONObject meta) {
      // html must not be null. An empty page returns an UNKNOWN vendor, no signals and 0.0 without
      // running any pattern.
      int length = html.length();
      double confidence = 0.0;
      if (length == 0) {
         return new Triple<>(SiteBlockedHelper.Vendor.UNKNOWN, EmptyList.b, 0.0);
      }
      ArrayList signals = new ArrayList<>();
      SiteBlockedHelper.Vendor vendor = SiteBlockedHelper.Vendor.UNKNOWN;
      // Only the first matching body pattern counts, setting confidence to 0.75. The signal
      // records the regex source text, so editing a pattern changes the recorded signal.
      for (Pair pair : (List<Pair>) this.vendorBodyPatterns) {
         SiteBlockedHelper.Vendor candidate = (SiteBlockedHelper.Vendor) pair.b;
         Regex regex = (Regex) pair.s;
         if (!regex.a(html)) {
            continue;
         }
         String pattern = regex.b.pattern();
         signals.add("html:".concat(pattern));
         confidence = 0.75;
         vendor = candidate;
         break;
      }
      // The geo pattern adds 0.15 whether or not a vendor matched.
      if (((Regex) this.geoBlockPattern).a(html)) {
         signals.add("html:generic-block");
         confidence += 0.15;
      }
      Iterator<String> keys = meta.keys();
      while (keys.hasNext()) {
         String key = keys.next();
         String value = meta.optString(key, "");
         // A meta entry counts when its key contains "cf" or its value contains "cloudflare". Each
         // such entry adds 0.2 and is recorded.
         if (!StringsKt.contains(key, "cf", true)) {
            if (!StringsKt.contains(value, "cloudflare", true)) {
               continue;
            }
         }
         // Meta hints name Cloudflare only when the body named no vendor.
         if (vendor == SiteBlockedHelper.Vendor.UNKNOWN) {
            vendor = SiteBlockedHelper.Vendor.CLOUDFLARE;
         }
         signals.add("meta:" + key + "=" + value);
         confidence += 0.2;
      }
      // Capped at 0.95. Example: 0.75 + 0.15 + 0.2 = 1.1 becomes 0.95.
      double clampedConfidence = confidence > 0.95 ? 0.95 : confidence;
      return new Triple<>(vendor, signals, clampedConfidence);
   }

   public NetworkState attachErrorHandler(NetworkState task) {
      return task.continueWith(new TaskExecutor(2), new MultiTypeAdapter2(this));
   }

   public ArrayList copyBlockedSites() {
      // Takes a snapshot under the lock on cache so callers can iterate without holding it.
      // Insertion order is kept.
      synchronized (this.cache) {
         return new ArrayList<>((LinkedHashSet) this.vendorHeaderPatterns);
      }
   }

   public String buildBlockedMessage(SiteDetection info) {
      SiteBlockedHelper.Reason reason = info.reason;
      try {
         SiteBlockedHelper.Vendor vendor = info.vendor;
         String url = info.url;
         if (reason == SiteBlockedHelper.Reason.GEO_BLOCK) {
            // Only geo blocks are gated on the verdict; a CDN block goes straight to a message.
            // For example, a geo block at 0.85 with an unknown vendor, no block text and fewer
            // than two header signals is only logged and gives null.
            BlockVerdict verdict = evaluateConfidence(info);
            if (!verdict.blocked) {
               this.logDebug(verdict.details);
               return null;
            }
         }
         AppCompanion companion = App.companion;
         Context appContext = App.appContext;
         if (appContext == null) {
            ContextProviderState providerState = dev.tornelor.common.contextprovider.a.a_2;
            appContext = dev.tornelor.common.contextprovider.a.b();
         }
         Context context = ContextUtils.wrap(appContext);
         // This branches on the declaration order of Reason, not on names. Ordinal 0 gets the
         // geo-block text, ordinal 1 gets the CDN-block text, and any other reason yields null.
         // Reordering the enum swaps the messages.
         int ordinal = reason.ordinal();
         if (ordinal != 0) {
            if (ordinal == 1) {
               int website_cdnblocked_error = StringResourceIds2.website_cdnblocked_error;
               if (url != null) {
                  Uri uri = Uri.parse(url);
                  if (uri != null) {
                     String host = uri.getHost();
                     if (host != null) {
                        return context.getString(website_cdnblocked_error, host, vendor.displayName);
                     }
                  }
               }
            }
         } else {
            int website_geoblocked_error = StringResourceIds2.website_geoblocked_error;
            if (url != null) {
               Uri uri = Uri.parse(url);
               if (uri != null) {
                  String host = uri.getHost();
                  if (host != null) {
                     return context.getString(website_geoblocked_error, host, vendor.displayName);
                  }
               }
            }
         }
         return null;
      } catch (Throwable error) {
         RfLogger.logError("SiteBlockedHelper", error);
         return null;
      }
   }

   public ArrayList getAllSites() {
      ArrayList sites;
      // Blocked sites come first, then the other set. The nested lock is on the same monitor and
      // is reentrant.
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
    * Exact drawable ids are checked before the id arrays. In this role cache, geoBlockPattern and
    * cdnBlockPattern hold the arrays filled by the no-argument constructor. Drawables with no tint
    * give null.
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
         // A stateful theme list supplies its own disabled colour; otherwise the disabled colour
         // is derived from the theme attribute.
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

   public void logDebug(String message) {
      RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
      // Logs under the "SiteBlockedHelper" tag.
      LogUtils.debug("SiteBlockedHelper", message);
      try {
         RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
      } catch (Throwable ignored) {}
   }

   public void onHttpResponse(WebResourceRequest request, WebResourceResponse response) {
      // Only main-frame responses are evaluated; responses for other requests are ignored.
      if (request != null && request.isForMainFrame()) {
         int statusCode;
         if (response != null) {
            statusCode = response.getStatusCode();
         } else {
            // A missing response is recorded as status -1, which weighs 0.2 and never counts as a
            // blocking status.
            statusCode = -1;
         }
         Map responseHeaders;
         Map headers;
         if (response != null && (responseHeaders = response.getResponseHeaders()) != null) {
            Iterable entries = (Iterable) responseHeaders.entrySet();
            int capacity = kotlin.collections.MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
            // The LinkedHashMap keeps header order, and its capacity is never below 16.
            int initialCapacity = capacity < 16 ? 16 : capacity;
            headers = new LinkedHashMap<>(initialCapacity);
            for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
               String key = (String) entry.getKey();
               String value = (String) entry.getValue();
               Locale locale = Locale.US;
               // Keys are lowercased with a fixed locale so the lowercase weight lookups match any
               // casing the server sent, whatever the device locale. Two keys differing only in
               // case collapse into one, and the later value wins.
               String lowerKey = key.toLowerCase(locale);
               headers.put(lowerKey, value);
            }
         } else {
            headers = kotlin.collections.MapsKt.emptyMap();
         }
         Uri uri = request.getUrl();
         String url = uri != null ? uri.toString() : null;
         Double strongWeight = 0.4;
         Double weakWeight = 0.2;
         boolean empty = headers.isEmpty();
         double confidence = 0.0;
         Triple signals;
         if (!empty) {
            ArrayList matched = new ArrayList<>();
            SiteBlockedHelper.Vendor detectedVendor = SiteBlockedHelper.Vendor.UNKNOWN;
            String headerText = kotlin.collections.CollectionsKt.joinToString((Iterable) headers.entrySet(), "\n", "", "", -1, "...", new Callback2(25));
            for (Pair pair : (List<Pair>) this.vendorHeaderPatterns) {
               SiteBlockedHelper.Vendor candidate = (SiteBlockedHelper.Vendor) pair.b;
               Regex regex = (Regex) pair.s;
               if (!regex.a(headerText)) {
                  continue;
               }
               String pattern = regex.b.pattern();
               matched.add("hdr:".concat(pattern));
               // The first matching vendor pattern sets the vendor and a base of 0.8. Later
               // patterns are not tried, so list order decides attribution.
               confidence = 0.8;
               detectedVendor = candidate;
               break;
            }
            Pair[] headerWeights = new Pair[9];
            headerWeights[0] = new Pair<>("via", weakWeight);
            headerWeights[1] = new Pair<>("x-cache", weakWeight);
            Pair cacheHits = new Pair<>("x-cache-hits", weakWeight);
            Double mediumWeight = 0.3;
            Pair servedBy = new Pair<>("x-served-by", mediumWeight);
            Pair timer = new Pair<>("x-timer", weakWeight);
            Pair age = new Pair<>("age", weakWeight);
            Pair cfRay = new Pair<>("cf-ray", strongWeight);
            Pair cfCacheStatus = new Pair<>("cf-cache-status", strongWeight);
            Pair amzCfId = new Pair<>("x-amz-cf-id", strongWeight);
            headerWeights[2] = cacheHits;
            headerWeights[3] = servedBy;
            headerWeights[4] = timer;
            headerWeights[5] = age;
            headerWeights[6] = cfRay;
            headerWeights[7] = cfCacheStatus;
            headerWeights[8] = amzCfId;
            // Each listed header that is present adds its weight on top of the vendor base, even
            // when the vendor pattern already matched the same header.
            for (Pair headerWeight : (List<Pair>) CollectionsKt.listOf(headerWeights)) {
               String name = (String) headerWeight.b;
               double weight = ((Number) headerWeight.s).doubleValue();
               String headerValue = (String) headers.get(name);
               if (headerValue != null) {
                  matched.add("hdr:" + name + "=" + headerValue);
                  confidence += weight;
               }
            }
            // The header score is capped at 0.95 before the status weight is added.
            double clampedConfidence = confidence > 0.95 ? 0.95 : confidence;
            signals = new Triple<>(detectedVendor, matched, clampedConfidence);
         } else {
            signals = new Triple<>(SiteBlockedHelper.Vendor.UNKNOWN, EmptyList.b, 0.0);
         }
         SiteBlockedHelper.Vendor vendor = (SiteBlockedHelper.Vendor) signals.b;
         List signalList = (List) signals.s;
         double signalConfidence = ((Number) signals.X).doubleValue();
         // Here only 403 and 451 are labelled geo blocks; every other status is UNKNOWN.
         SiteBlockedHelper.Reason reason = statusCode != 403 && statusCode != 451 ? SiteBlockedHelper.Reason.UNKNOWN
               : SiteBlockedHelper.Reason.GEO_BLOCK;
         // Confidence is the status weight plus the header score, clamped to 0.99. Example: a 403
         // with a Cloudflare header match (0.8) plus cf-ray (0.4) caps the header score at 0.95,
         // and 0.75 + 0.95 = 1.70 becomes 0.99. A 500 with only a via header gives 0.3 + 0.2 =
         // 0.5.
         SiteDetection info = new SiteDetection(url, statusCode, reason, vendor,
               kotlin.ranges.RangesKt.coerceIn(statusCodeWeight(statusCode) + signalConfidence, 0.0, 0.99), signalList, headers, null);
         // In the detector role this keeps the latest result, replacing the earlier one before the
         // listener runs.
         this.cache = info;
         ((SiteBlockedListener) this.listener).invoke(info, this.buildBlockedMessage(info));
         this.logDebug("HTTP error " + statusCode + " vendor=" + vendor + " signals=" + signalList);
      }
   }

   public void setAesKeySize(int size) throws InvalidAlgorithmParameterException {
      // 16, 24 and 32 bytes are AES-128, AES-192 and AES-256 keys.
      if (size != 16 && size != 24 && size != 32) {
         throw new InvalidAlgorithmParameterException(
            String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(size))
         );
      } else {
         this.listener = size;
      }
   }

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
         // 0 means the version has not been read yet. If the Play services package is not found it
         // stays 0 and is looked up again on the next call.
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
         // The version name is filled lazily under the same lock.
         if ((String) versionMetadata.appVersionName == null) {
            versionMetadata.populateAppVersionInfo();
         }
         appVersionName = (String) versionMetadata.appVersionName;
      }
      bundle.putString("app_ver_name", appVersionName);
      AppInstance namedApp = (AppInstance) this.listener;
      namedApp.ensureActive();
      String appName = namedApp.name;
      // This value is kept when SHA-1 is unavailable, so the key is always present.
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
            String token = ((InstallationToken) TaskUtils.await(((InstallationsClient) (InstallationsApi) this.cdnBlockPattern).getToken())).token;
            // An empty or failing token is only logged; the request is still built without it.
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
      // Unlike the token, this is not guarded. startRpc turns an ExecutionException or
      // InterruptedException into a failed task.
      bundle.putString("appid", (String) TaskUtils.await(((InstallationsClient) (InstallationsApi) this.cdnBlockPattern).getId()));
      bundle.putString("cliv", "fcm-25.0.1");
      HeartBeatController heartBeatController = (HeartBeatController) ((LazyProvider) this.geoBlockPattern).get();
      UserAgentProvider userAgentProvider = (UserAgentProvider) ((LazyProvider) this.vendorBodyPatterns).get();
      if (heartBeatController != null && userAgentProvider != null) {
         DefaultHeartBeatController controller = (DefaultHeartBeatController) heartBeatController;
         HeartBeatInfo.HeartBeat beat;
         // Locks are taken controller first, then storage. Checking and recording the heartbeat
         // under the controller lock keeps two requests from both claiming the same heartbeat.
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
                  storage.store.execute(new HeartBeatUpdateTask(0, storage, date));
               }
               beat = HeartBeatInfo.HeartBeat.GLOBAL;
            } else {
               beat = HeartBeatInfo.HeartBeat.NONE;
            }
         }
         // Client headers are added only when a heartbeat is due.
         if (beat != HeartBeatInfo.HeartBeat.NONE) {
            bundle.putString("Firebase-Client-Log-Type", Integer.toString(beat.b));
            bundle.putString("Firebase-Client", userAgentProvider.getUserAgent());
         }
      }
   }

   public void setHmacKeySize(int size) throws InvalidAlgorithmParameterException {
      if (size < 16) {
         throw new InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; HMAC key must be at least 16 bytes", Integer.valueOf(size)));
      } else {
         this.cache = size;
      }
   }

   public void setIvSize(int size) throws GeneralSecurityException {
      // Both ends are inclusive: 12 through 16 bytes.
      if (size >= 12 && size <= 16) {
         this.vendorHeaderPatterns = size;
      } else {
         throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; IV size must be between 12 and 16 bytes", Integer.valueOf(size)));
      }
   }

   public void setTagSize(int size) throws GeneralSecurityException {
      if (size < 10) {
         throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes", Integer.valueOf(size)));
      } else {
         this.vendorBodyPatterns = size;
      }
   }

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
         // Without an instance-id service the call fails with MISSING_INSTANCEID_SERVICE.
         if (versionInfo.getServiceType() != 0) {
            return client.send(bundle).continueWithTask(executor, new RpcFallback(14, client, bundle));
         }
         return TaskUtils.forException(new IOException("MISSING_INSTANCEID_SERVICE"));
      }
      IpcMessenger messenger = IpcMessenger.getInstance(client.context);
      int requestId;
      synchronized (messenger) {
         // Incremented under the messenger lock so concurrent calls get distinct request ids.
         requestId = messenger.nextRequestId++;
      }
      return messenger.send(new IpcRequest(requestId, 1, bundle, 1)).continueWith(executor, BundleResults.EXTRACT);
   }

   public SiteBlockedDetector(String packageName, String className, Set scopes) {
      Set requiredScopes;
      // Null scopes become an empty set; otherwise the given set is wrapped, not copied.
      if (scopes == null) {
         requiredScopes = Collections.EMPTY_SET;
      } else {
         requiredScopes = Collections.unmodifiableSet(scopes);
      }
      this.listener = requiredScopes;
      Map optionalScopes = Collections.EMPTY_MAP;
      this.vendorHeaderPatterns = packageName;
      this.vendorBodyPatterns = className;
      this.geoBlockPattern = SignInDefaults.DEFAULT;
      // cache receives an unmodifiable copy of the required scopes.
      HashSet allScopes = new HashSet<>(requiredScopes);
      Iterator iterator = optionalScopes.values().iterator();
      if (iterator.hasNext()) {
         throw CollectionErrors.unexpectedEntry(iterator);
      }
      this.cache = Collections.unmodifiableSet(allScopes);
   }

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

   public SiteBlockedDetector(int i) {}
}
