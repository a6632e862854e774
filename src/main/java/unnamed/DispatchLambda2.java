/*
 * Packs 28 numbered two-argument behaviours into one Function2, with caseIndex choosing one per
 * instance and any index outside 0 to 27 falling to a download-migration error handler. The
 * behaviours cover Compose content for a search options sheet and toolbar icons, a window-size to
 * rail mapping, file rename and durable copy, preference writes, coroutine context folding,
 * comparators and forwarding to credential controllers. Arguments arrive untyped and each case
 * casts them, so a mismatched pair fails with ClassCastException. Any throwable, checked ones
 * included, leaves invoke unchanged through rethrow.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.os.CancellationSignal;
import android.system.Os;
import android.view.animation.LinearInterpolator;

import androidx.compose.ui.unit.LayoutDirection;
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController;
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;

import com.evvitia.lib_util.data.TotpItem;
import com.evvitia.roboform.rffs.identity.model.IdentityGroup;
import com.evvitia.roboform.search.SearchComposablesKt;
import com.evvitia.roboform.search.SearchSettingsState;
import com.evvitia.roboform.uielements.ComposeTheme;
import com.evvitia.roboform.util.AdaptiveWindowPolicy$ContentMode;
import com.evvitia.roboform.web.download.AppDownloadForegroundService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.OnErrorAction;

public final class DispatchLambda2 implements kotlin.jvm.functions.Function2 {
  /**
   * Fixed at construction and never range-checked: 0 to 27 pick a case, and every other value,
   * negatives included, reaches the default branch.
   */
  public final int caseIndex;

  /**
   * The boolean is discarded, so this constructor always yields the window-size to content-rail
   * mapping of case 2.
   */
  public DispatchLambda2(boolean ignored) {
    this.caseIndex = 2;
  }

  @Override
  public final Object invoke(Object first, Object second) {
    // The catch-all wraps every case so that checked failures, such as the IOException from the
    // copy or ErrnoException from Os.rename, can escape a Function2.invoke that declares none.
    try {
      int caseIndex = this.caseIndex;
      // The Compose cases compare composer.L() against this sentinel to detect an empty slot; only
      // then is a new handler built and stored with f0, so later recompositions reuse the same
      // instance instead of allocating a new one each pass.
      AppHelperRoles empty = p21.a;
      d93 rectangle = sw8.a;
      // Returned by the case 18 comparator when the first group sorts after the second.
      int greater = 1;
      boolean flag = false;
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      switch(caseIndex) {
        case 0: {
          w21 composer = (w21)first;
          int changed = (Integer)second;
          // The second argument is false only when the low two bits of changed equal 2; O then
          // decides whether to emit the content or skip it, and on skip the else branch calls R.
          if(composer.O(changed & 1, (changed & 3) != 2)) {
            fq2 fillWidth = op6.a;
            al4 outerPadding = it8.h(fillWidth, 0.0f, 12.0f, 0.0f, 12.0f, 5);
            fz0 columnPolicy = vc4.a(composer);
            int outerHash = Long.hashCode(composer.T);
            y75 outerLocals = composer.l();
            al4 outerModifier = androidx.compose.ui.b.c(composer, outerPadding);
            n21.k_2.getClass();
            kotlin.jvm.functions.Function0 factory = androidx.compose.ui.node.b.b;
            // Z opens the column node; when S is set the node is created through factory,
            // otherwise i0 reuses the node from the previous composition, and the inner box
            // repeats the same pair.
            composer.Z();
            if(composer.S) {
              composer.k(factory);
            }
            else {
              composer.i0();
            }

            // Policy, locals, compound hash, init and modifier are applied to the node just
            // opened, and the inner box applies them in the same order.
            kotlin.jvm.functions.Function2 setPolicy = androidx.compose.ui.node.b.e;
            px9.e(composer, setPolicy, columnPolicy);
            kotlin.jvm.functions.Function2 setLocals = androidx.compose.ui.node.b.d;
            px9.e(composer, setLocals, outerLocals);
            Integer boxedHash = outerHash;
            kotlin.jvm.functions.Function2 setHash = androidx.compose.ui.node.b.f;
            px9.c(composer, boxedHash, setHash);
            kotlin.jvm.functions.Function1 initNode = androidx.compose.ui.node.b.g;
            px9.d(composer, initNode);
            kotlin.jvm.functions.Function2 setModifier = androidx.compose.ui.node.b.c;
            px9.e(composer, setModifier, outerModifier);
            al4 innerPadding = it8.h(fillWidth, 0.0f, 12.0f, 0.0f, 8.0f, 5);
            dg4 boxPolicy = eh0.d(fx0.l0, false);
            int innerHash = Long.hashCode(composer.T);
            y75 innerLocals = composer.l();
            al4 innerModifier = androidx.compose.ui.b.c(composer, innerPadding);
            composer.Z();
            if(composer.S) {
              composer.k(factory);
            }
            else {
              composer.i0();
            }

            px9.e(composer, setPolicy, boxPolicy);
            px9.e(composer, setLocals, innerLocals);
            px9.c(composer, innerHash, setHash);
            px9.d(composer, initNode);
            px9.e(composer, setModifier, innerModifier);
            al4 handleSize = op6.b(op6.i(32.0f), 4.0f);
            e36 defaultShape = f36.a;
            h75 half = new h75(50.0f);
            eh0.a(ho1.c(i3a.a(handleSize, new e36(half, half, half, half)),
                    ((CustomColors)composer.j(ComposeTheme.colorScheme)).card, rectangle), composer, 0);
            // This p(true) closes the inner box after its handle is drawn; the second p(true)
            // after the panel closes the outer column, so the closes must stay paired with the two
            // Z calls.
            composer.p(true);
            SearchSettingsState settingsState = new SearchSettingsState();
            // The handler and the action are each cached in their own slot, read in this order;
            // reordering the L calls would hand each cached object to the wrong use on
            // recomposition.
            Object handler = composer.L();
            if(handler == empty) {
              handler = new SwitchFunction(13);
              composer.f0(handler);
            }

            kotlin.jvm.functions.Function1 handlerFunction = (kotlin.jvm.functions.Function1)handler;
            Object action = composer.L();
            if(action == empty) {
              action = new DeferredInitializer(29);
              composer.f0(action);
            }

            SearchComposablesKt.SearchOptionsPanel(settingsState, handlerFunction, (kotlin.jvm.functions.Function0)action, composer, 432);
            composer.p(true);
          }
          else {
            composer.R();
          }

          return unit;
        }
        // Same layout as case 0; only the handle colour, here the xy0 s colour at 0.4 alpha
        // instead of the theme card colour, and the SwitchFunction index differ.
        case 1: {
          w21 composer = (w21)first;
          int changed = (Integer)second;
          if(composer.O(changed & 1, (changed & 3) != 2)) {
            fq2 fillWidth = op6.a;
            al4 outerPadding = it8.h(fillWidth, 0.0f, 12.0f, 0.0f, 12.0f, 5);
            fz0 columnPolicy = vc4.a(composer);
            int outerHash = Long.hashCode(composer.T);
            y75 outerLocals = composer.l();
            al4 outerModifier = androidx.compose.ui.b.c(composer, outerPadding);
            n21.k_2.getClass();
            kotlin.jvm.functions.Function0 factory = androidx.compose.ui.node.b.b;
            composer.Z();
            if(composer.S) {
              composer.k(factory);
            }
            else {
              composer.i0();
            }

            kotlin.jvm.functions.Function2 setPolicy = androidx.compose.ui.node.b.e;
            px9.e(composer, setPolicy, columnPolicy);
            kotlin.jvm.functions.Function2 setLocals = androidx.compose.ui.node.b.d;
            px9.e(composer, setLocals, outerLocals);
            Integer boxedHash = outerHash;
            kotlin.jvm.functions.Function2 setHash = androidx.compose.ui.node.b.f;
            px9.c(composer, boxedHash, setHash);
            kotlin.jvm.functions.Function1 initNode = androidx.compose.ui.node.b.g;
            px9.d(composer, initNode);
            kotlin.jvm.functions.Function2 setModifier = androidx.compose.ui.node.b.c;
            px9.e(composer, setModifier, outerModifier);
            al4 innerPadding = it8.h(fillWidth, 0.0f, 12.0f, 0.0f, 8.0f, 5);
            dg4 boxPolicy = eh0.d(fx0.l0, false);
            int innerHash = Long.hashCode(composer.T);
            y75 innerLocals = composer.l();
            al4 innerModifier = androidx.compose.ui.b.c(composer, innerPadding);
            composer.Z();
            if(composer.S) {
              composer.k(factory);
            }
            else {
              composer.i0();
            }

            px9.e(composer, setPolicy, boxPolicy);
            px9.e(composer, setLocals, innerLocals);
            px9.c(composer, innerHash, setHash);
            px9.d(composer, initNode);
            px9.e(composer, setModifier, innerModifier);
            al4 handleSize = op6.b(op6.i(32.0f), 4.0f);
            e36 defaultShape = f36.a;
            h75 half = new h75(50.0f);
            eh0.a(ho1.c(i3a.a(handleSize, new e36(half, half, half, half)), ny0.b(0.4f, ((wy0)composer.j(xy0.a)).s), rectangle), composer, 0);
            composer.p(true);
            SearchSettingsState settingsState = new SearchSettingsState();
            Object handler = composer.L();
            if(handler == empty) {
              handler = new SwitchFunction(12);
              composer.f0(handler);
            }

            kotlin.jvm.functions.Function1 handlerFunction = (kotlin.jvm.functions.Function1)handler;
            Object action = composer.L();
            if(action == empty) {
              action = new DeferredInitializer(29);
              composer.f0(action);
            }

            SearchComposablesKt.SearchOptionsPanel(settingsState, handlerFunction, (kotlin.jvm.functions.Function0)action, composer, 432);
            composer.p(true);
          }
          else {
            composer.R();
          }

          return unit;
        }
        case 2: {
          // Example: 800 by 600 passes both minimums and is under 1024, so TABLET gives
          // ContentRail(800, 0, 0); 1200 by 800 is WIDE and goes to forWideWindow; 500 by 900 is
          // COMPACT; a negative width is COMPACT and is clamped to 0 in the rail.
          int width = (Integer)first;
          int height = (Integer)second;
          AdaptiveWindowPolicy$ContentMode contentMode = width <= 0 || height <= 0 || width < 600 || height < 480 ? AdaptiveWindowPolicy$ContentMode.COMPACT : ((width < 1024 ? AdaptiveWindowPolicy$ContentMode.TABLET : AdaptiveWindowPolicy$ContentMode.WIDE));
          return contentMode != AdaptiveWindowPolicy$ContentMode.WIDE ? new ContentRail((width < 0 ? 0 : width), 0, 0) : ContentRailFactory.forWideWindow(width, height);
        }
        case 3: {
          // A 300 ms linear animation between the two values; setRepeatCount(1) makes it run once
          // more after the first pass, so it plays twice in total.
          float from = (Float)first;
          float to = (Float)second;
          LinearInterpolator linearInterpolator = new LinearInterpolator();
          ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{from, to});
          valueAnimator.setDuration(300L);
          valueAnimator.setInterpolator(linearInterpolator);
          valueAnimator.setRepeatCount(1);
          return valueAnimator;
        }
        case 4: {
          File source = (File)first;
          File target = (File)second;
          DownloadServiceCompanion companion = AppDownloadForegroundService.companion;
          // The getClass calls fail fast with NullPointerException on a null file. Os.rename
          // follows rename(2), replacing an existing target within one filesystem and failing with
          // ErrnoException across filesystems; that exception escapes through rethrow.
          source.getClass();
          target.getClass();
          Os.rename(source.getAbsolutePath(), target.getAbsolutePath());
          return unit;
        }
        case 5: {
          File source = (File)first;
          File target = (File)second;
          source.getClass();
          target.getClass();
          // The target is opened without append, so existing content is truncated before f1a.a
          // receives both streams.
          FileInputStream input = new FileInputStream(source);
          // Both streams are closed with the failure attached, the way Kotlin's use {} does it.
          try {
            FileOutputStream output = new FileOutputStream(target, false);
            try {
              f1a.a(input, output);
              // sync forces the copied bytes to storage before the streams close, so once the case
              // returns, the data has been flushed to the device.
              output.getFD().sync();
            }
            catch(Throwable error) {
              // closeFinally closes output and attaches any close failure to error as suppressed;
              // the rethrow then reaches the outer catch, which closes input the same way, so both
              // streams are released on failure.
              kotlin.io.CloseableKt.closeFinally(output, error);
              throw error;
            }

            // This close sits inside the outer try, so if it throws, input is still closed by the
            // outer catch.
            output.close();
          }
          catch(Throwable error) {
            kotlin.io.CloseableKt.closeFinally(input, error);
            throw error;
          }

          input.close();
          return unit;
        }
        case 6: {
          ((Integer)first).getClass();
          ((Integer)second).getClass();
          return unit;
        }
        case 7: {
          String key = (String)first;
          String value = (String)second;
          key.getClass();
          value.getClass();
          // commit writes synchronously and its Boolean result is boxed and returned, unlike case
          // 27, which uses apply and returns Unit.
          return ((SharedPreferences)AppPreferences.lazyPreferences.getValue()).edit().putString(key, value).commit();
        }
        case 8: {
          int size = (Integer)first;
          // Example with size 101: Ltr gives (1 - 1) * 50.5 = 0, Rtl gives 2 * 50.5 = 101, so the
          // offset is 0 in left-to-right and the full size in right-to-left.
          float direction = (LayoutDirection)second == LayoutDirection.Ltr ? -1.0f : 1.0f;
          return Math.round((1.0f + direction) * (size / 2.0f));
        }
        case 9: {
          String text = (String)first;
          eb1 element = (eb1)second;
          text.getClass();
          element.getClass();
          // An empty accumulator yields just the element; otherwise ", " separates them, so
          // folding A, B, C gives "A, B, C" with no leading comma.
          return text.length() == 0 ? element.toString() : text + ", " + element;
        }
        case 10: {
          w21 composer = (w21)first;
          int changed = (Integer)second;
          if(composer.O(changed & 1, (changed & 3) != 2 ? true : flag)) {
            wh3 imageVector = ot9.a;
            // The vector is built only while ot9.a is null and then stored there, so later calls
            // reuse the cached instance.
            if(imageVector == null) {
              vh3 imageVectorBuilder = new vh3("AutoMirrored.Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
              int i = wz7.a;
              js6 solidColor = new js6(ny0.b);
              ArrayList arrayList = new ArrayList<>(32);
              arrayList.add(new x55(20.0f, 11.0f));
              arrayList.add(new v55(7.83f));
              arrayList.add(new e65(5.59f, -5.59f));
              arrayList.add(new w55(12.0f, 4.0f));
              arrayList.add(new e65(-8.0f, 8.0f));
              arrayList.add(new e65(8.0f, 8.0f));
              arrayList.add(new e65(1.41f, -1.41f));
              arrayList.add(new w55(7.83f, 13.0f));
              arrayList.add(new v55(20.0f));
              arrayList.add(new j65(-2.0f));
              arrayList.add(t55.c);
              vh3.a(imageVectorBuilder, arrayList, solidColor);
              imageVector = imageVectorBuilder.b();
              ot9.a = imageVector;
            }

            // Draws the back arrow with the toolbar back caption as its content description and
            // the q colour of the xy0 scheme.
            ld3.a(imageVector, dl9.b(StringResourceIds2.web_tool_bar_back_caption, composer), null, ((wy0)composer.j(xy0.a)).q, composer, 0, 4);
          }
          else {
            composer.R();
          }

          return unit;
        }
        case 11: {
          w21 composer = (w21)first;
          int changed = (Integer)second;
          if(composer.O(changed & 1, (changed & 3) != 2 ? true : flag)) {
            // The same cache-or-build pattern as case 10, held in h3a.a_2.
            wh3 imageVector = h3a.a_2;
            if(imageVector == null) {
              vh3 imageVectorBuilder = new vh3("Filled.Clear", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
              int i = wz7.a;
              js6 solidColor = new js6(ny0.b);
              p57 pathBuilder = new p57(28);
              // Nodes added directly go into pathBuilder.s, the same list later given to vh3.a,
              // with pathBuilder.u calls placed between them.
              ArrayList arrayList = (ArrayList)pathBuilder.s;
              arrayList.add(new x55(19.0f, 6.41f));
              pathBuilder.u(17.59f, 5.0f);
              pathBuilder.u(12.0f, 10.59f);
              pathBuilder.u(6.41f, 5.0f);
              pathBuilder.u(5.0f, 6.41f);
              pathBuilder.u(10.59f, 12.0f);
              pathBuilder.u(5.0f, 17.59f);
              pathBuilder.u(6.41f, 19.0f);
              pathBuilder.u(12.0f, 13.41f);
              pathBuilder.u(17.59f, 19.0f);
              pathBuilder.u(19.0f, 17.59f);
              pathBuilder.u(13.41f, 12.0f);
              arrayList.add(t55.c);
              vh3.a(imageVectorBuilder, arrayList, solidColor);
              imageVector = imageVectorBuilder.b();
              h3a.a_2 = imageVector;
            }

            ld3.a(imageVector, dl9.b(StringResourceIds2.clear, composer), op6.f(18.0f), ((wy0)composer.j(xy0.a)).s, composer, 384, 0);
          }
          else {
            composer.R();
          }

          return unit;
        }
        case 12: {
          w21 composer = (w21)first;
          int changed = (Integer)second;
          if(composer.O(changed & 1, (changed & 3) != 2)) {
            // Unlike cases 10 and 11, the icon comes from a drawable resource through em3.b rather
            // than a vector built in code.
            ld3.b(em3.b(DrawableResources.ic_search_settings, 0, composer),
                    dl9.b(StringResourceIds2.accessibility_action_search_settings, composer), null, ((wy0)composer.j(xy0.a)).q, composer,
                    8, 4);
          }
          else {
            composer.R();
          }

          return unit;
        }
        case 13: {
          kotlin.coroutines.CoroutineContext context = (kotlin.coroutines.CoroutineContext)first;
          eb1 element = (eb1)second;
          kotlin.coroutines.CoroutineContext result = element;
          context.getClass();
          result.getClass();
          kotlin.coroutines.CoroutineContext remaining = context.minusKey(element.getKey());
          EmptyCoroutineContext emptyContext = EmptyCoroutineContext.b;
          if(remaining != emptyContext) {
            ka9 interceptorKey = ka9.s;
            ib1 interceptor = (ib1)remaining.get(interceptorKey);
            if(interceptor == null) {
              result = new CombinedContext(element, remaining);
            }
            else {
              kotlin.coroutines.CoroutineContext rest = remaining.minusKey(interceptorKey);
              if(rest == emptyContext) {
                result = new CombinedContext(interceptor, result);
              }
              else {
                result = new CombinedContext(interceptor, new CombinedContext(element, rest));
              }
            }
          }

          return result;
        }
        case 14: {
          Boolean accumulated = (Boolean)first;
          // Returns the accumulator unchanged; booleanValue only forces a NullPointerException on
          // null.
          accumulated.booleanValue();
          eb1 element = (eb1)second;
          return accumulated;
        }
        case 15:
          // Cases 15 and 16 behave identically.
          return ((kotlin.coroutines.CoroutineContext)first).plus(((eb1)second));
        case 16:
          return ((kotlin.coroutines.CoroutineContext)first).plus(((eb1)second));
        case 17:
          // Cases 17, 19 and 20 to 24 pass the cancellation signal and callback to a controller's
          // own lambda and return its result.
          return CreateDigitalCredentialController.$r8$lambda$J1htrB2uNdrJnHrX43CVgGEgs7o(((CancellationSignal)first), ((kotlin.jvm.functions.Function0)second));
        case 18: {
          IdentityGroup group = (IdentityGroup)first;
          IdentityGroup otherGroup = (IdentityGroup)second;
          // Orders by the group type's order and returns only -1, 0 or 1; for example orders 1 and
          // 3 give -1, 3 and 1 give 1, and equal orders give 0.
          return group.getGroupType().getOrder() <= otherGroup.getGroupType().getOrder() ? ((group.getGroupType().getOrder() == otherGroup.getGroupType().getOrder() ? 0 : -1)) : greater;
        }
        case 19:
          return CreatePasswordCredentialController.$r8$lambda$mA34QPzQkqAxxlL7Ec_C_PwO0jA(((CancellationSignal)first), ((kotlin.jvm.functions.Function0)second));
        case 20:
          return CreatePublicKeyCredentialController.$r8$lambda$tYbf8Lmz5Gwdn2OkpxSCygD_a34(((CancellationSignal)first), ((kotlin.jvm.functions.Function0)second));
        case 21:
          return CredentialProviderBeginSignInController.$r8$lambda$yDFkb80k0YyfTzmOhBbyapDaNhs(((CancellationSignal)first), ((kotlin.jvm.functions.Function0)second));
        case 22:
          return CredentialProviderCreatePasswordController.$r8$lambda$DM2uT7CPAdg4UQqSfNuODAhystY(((CancellationSignal)first), ((kotlin.jvm.functions.Function0)second));
        case 23:
          return CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$99zoIljkziZQzqdKcgsI2u3UXZA(((CancellationSignal)first), ((kotlin.jvm.functions.Function0)second));
        case 24:
          return CredentialProviderGetSignInIntentController.$r8$lambda$QAXEu4vtBxNBX57LzdN07tc4wAE(((CancellationSignal)first), ((kotlin.jvm.functions.Function0)second));
        case 25: {
          TotpItem firstItem = (TotpItem)first;
          TotpItem secondItem = (TotpItem)second;
          DecimalFormat decimalFormat = FileOperationBase.decimalFormat;
          // Sorts TOTP items by the top-level name of their path, ignoring case, so names
          // differing only in case compare equal.
          return PathUtils.getTopLevelName(firstItem.getPath()).compareToIgnoreCase(PathUtils.getTopLevelName(secondItem.getPath()));
        }
        case 26: {
          pi4 update = (pi4)first;
          Throwable cause = (Throwable)second;
          update.getClass();
          // A null cause is replaced with a CancellationException, so k0 always receives a
          // non-null throwable.
          update.b.k0(cause == null
                  ? new CancellationException("DataStore scope was cancelled before updateData could complete")
                  : cause);
          return unit;
        }
        case 27: {
          String key = (String)first;
          String value = (String)second;
          key.getClass();
          value.getClass();
          ((SharedPreferences)FingerprintPlacementDetector.lazyDeviceSettings.getValue()).edit().putString(key, value).apply();
          return unit;
        }
        // Logs the failing file to the cloud log under the DownloadsMigration tag and answers
        // OnErrorAction.SKIP, which for Kotlin's recursive file copy means skip this file and
        // continue.
        default: {
          File file = (File)first;
          IOException error = (IOException)second;
          file.getClass();
          error.getClass();
          RfLogger.logErrorToCloud("DownloadsMigration", "File " + file, error);
          return OnErrorAction.SKIP;
        }
      }
    }
    catch(Throwable throwable) {
      // rethrow rethrows the original throwable, so callers see the real exception type rather
      // than a wrapper; the throw keyword only satisfies the compiler's flow analysis.
      throw rethrow(throwable);
    }
  }

  /**
   * Accepts any int, and values outside 0 to 27 select the default branch.
   */
  public DispatchLambda2(int caseIndex) {
    this.caseIndex = caseIndex;
  }

  // Rethrows checked exceptions without declaring them.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T is erased at runtime, so this cast never fails and the throwable passes through whatever
    // its type.
    throw (T) thrown;
  }
}
