/*
 * Composes a tooltip around anchor content, and also checks whether an app uid owns the Play
 * services package. TooltipHost obtains a coroutine scope and a Boolean holder that starts false.
 * It composes TooltipPopup only while the state reports visible, then TooltipLabel, and finally
 * gives wm8.a an effect built from the state. The popup's dismiss action gets the host's scope and
 * holder, and the label's modifier chain gets the same holder. Each composable packs per-argument
 * change codes into one int and passes shifted slices of it to the composables it calls.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import kotlinx.coroutines.CoroutineScope;

public abstract class ComposeTooltipUtils {
   /**
    * Each argument has a 3-bit field in dirty, field i at bits 3i+1 to 3i+3, and bit 0 comes from
    * changed. If the caller left a field zero, it gets the higher code (4, shifted) when the
    * composer call on that argument returns true, else the lower code (2, shifted). The fixed
    * modifier, null, false, true and false values also get fields, nine in all.
    */
   public static final void TooltipHost(ob5 positionProvider, androidx.compose.runtime.internal.ComposableLambdaImpl tooltip, androidx.compose.material3.l state, androidx.compose.runtime.internal.ComposableLambdaImpl content, w21 composer, int changed) {
      composer.X(-1221877520);
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (composer.f(positionProvider) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x30) == 0) {
         dirty |= composer.h(tooltip) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         // The top bit of the state field (0x200) decides whether composer.h or composer.f does
         // the comparison.
         dirty |= ((changed & 0x200) == 0 ? composer.f(state) : composer.h(state)) ? 256 : 128;
      }

      int modifierChanged = changed & 0xc00;
      xk4 modifier = xk4.a;
      if (modifierChanged == 0) {
         dirty |= composer.f(modifier) ? 2048 : 1024;
      }

      if ((changed & 0x6000) == 0) {
         dirty |= composer.h(null) ? 16384 : 8192;
      }

      if ((changed & 0x30000) == 0) {
         dirty |= composer.g(false) ? 131072 : 65536;
      }

      if ((0x180000 & changed) == 0) {
         dirty |= composer.g(true) ? 1048576 : 524288;
      }

      if ((0xc00000 & changed) == 0) {
         dirty |= composer.g(false) ? 8388608 : 4194304;
      }

      int dirtyAll = (0x6000000 & changed) == 0 ? dirty | (composer.h(content) ? 67108864 : 33554432) : dirty;
      // 0x2492493 keeps bit 0 and the lowest bit of each of the nine fields. 38347922 is
      // 0x2492492, so the second argument is false only when bit 0 is clear and every field has
      // its lower-code bit set.
      if (composer.O(dirtyAll & 1, (0x2492493 & dirtyAll) != 38347922)) {
         Object scopeValue = composer.L();
         zj0 empty = p21.a;
         // wm8.f runs and its result goes to f0 only when composer.L() returns the sentinel p21.a;
         // otherwise the returned value is reused. The Boolean holder below follows the same
         // pattern.
         if (scopeValue == empty) {
            scopeValue = wm8.f(composer);
            composer.f0(scopeValue);
         }

         CoroutineScope scope = (CoroutineScope) scopeValue;
         Object stateValue = composer.L();
         if (stateValue == empty) {
            stateValue = androidx.compose.runtime.f.h(Boolean.FALSE);
            composer.f0(stateValue);
         }

         wn4 transientState = (wn4) stateValue;
         dg4 measurePolicy = eh0.d(fx0.s, false);
         int compositeKeyHash = w4a.a(composer);
         y75 localMap = composer.l();
         al4 materializedModifier = androidx.compose.ui.b.c(composer, modifier);
         kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.b.b;
         composer.Z();
         // composer.S chooses between composer.k with nodeFactory and composer.i0. The key hash
         // goes to gm0.t when S is set or when composer.L() differs from it.
         if (composer.S) {
            composer.k(nodeFactory);
         } else {
            composer.i0();
         }

         px9.e(composer, androidx.compose.ui.node.b.e, measurePolicy);
         px9.e(composer, androidx.compose.ui.node.b.d, localMap);
         kotlin.jvm.functions.Function2 setCompositeKeyHash = androidx.compose.ui.node.b.f;
         if (composer.S || !kotlin.jvm.internal.Intrinsics.areEqual(composer.L(), compositeKeyHash)) {
            gm0.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
         }

         px9.e(composer, androidx.compose.ui.node.b.c, materializedModifier);
         // The popup is composed only while the state reports it visible.
         if (state.b()) {
            composer.W(-1891243071);
            // Each forwarded field moves from its slot here to its slot in TooltipPopup. For
            // example, state sits at bits 7-9 here, and shifting right by 3 puts it at bits 4-6,
            // TooltipPopup's second field. 0x30000 fills the transientState field, so TooltipPopup
            // skips its own comparison for it.
            TooltipPopup(positionProvider, state, scope, false, transientState, tooltip, composer,
                  dirtyAll & 0xe | 0x30000 | dirtyAll >> 3 & 0x70 | dirtyAll >> 6 & 0x380 | dirtyAll << 15 & 0x380000);
            composer.p(false);
         } else {
            composer.W(-1890863476);
            composer.p(false);
         }

         // Same remapping for TooltipLabel: the true value's field at bits 19-21 shifts right 18
         // to bits 1-3, and content at bits 25-27 shifts right 9 to bits 16-18. 0x180 fills the
         // transientState field.
         TooltipLabel(state, transientState, content, composer,
               dirtyAll >> 18 & 0xe | 0x180 | dirtyAll >> 3 & 0x70 | dirtyAll >> 12 & 0x1c00 | 0xe000 & dirtyAll << 3 | dirtyAll >> 9 & 0x70000);
         composer.p(true);
         boolean stateChanged;
         // stateChanged is true when the state field equals 256 (the higher code), or when its
         // 0x200 bit is set and composer.h(state) returns true. In that case a new v0(17, state)
         // replaces the stored effect.
         if ((dirtyAll & 0x380) != 256 && ((dirtyAll & 0x200) == 0 || !composer.h(state))) {
            stateChanged = false;
         } else {
            stateChanged = true;
         }

         Object effect = composer.L();
         if (stateChanged || effect == empty) {
            effect = new v0(17, state);
            composer.f0(effect);
         }

         wm8.a(state, (kotlin.jvm.functions.Function1) effect, composer);
      } else {
         composer.R();
      }

      jt5 recomposeScope = composer.r();
      if (recomposeScope != null) {
         // The d field gets an s70 holding the original arguments and the caller's changed, not
         // the computed dirty.
         recomposeScope.d = new s70(positionProvider, tooltip, state, content, changed);
      }
   }

   /**
    * Seven fields: positionProvider, state, a null placeholder, scope, focusable, transientState
    * and tooltip. They are tested with 0x92493 against 599186 (0x92492).
    */
   public static final void TooltipPopup(ob5 positionProvider, androidx.compose.material3.l state, CoroutineScope scope, boolean focusable, wn4 transientState, androidx.compose.runtime.internal.ComposableLambdaImpl tooltip, w21 composer, int changed) {
      composer.X(-1413720282);
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (composer.f(positionProvider) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x30) == 0) {
         dirty |= ((changed & 0x40) == 0 ? composer.f(state) : composer.h(state)) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         dirty |= composer.h(null) ? 256 : 128;
      }

      if ((changed & 0xc00) == 0) {
         dirty |= composer.h(scope) ? 2048 : 1024;
      }

      if ((changed & 0x6000) == 0) {
         dirty |= composer.g(focusable) ? 16384 : 8192;
      }

      if ((0x30000 & changed) == 0) {
         dirty |= composer.f(transientState) ? 131072 : 65536;
      }

      if ((0x180000 & changed) == 0) {
         dirty |= composer.h(tooltip) ? 1048576 : 524288;
      }

      if (composer.O(dirty & 1, (0x92493 & dirty) != 599186)) {
         String description = dl9.b(R.string.tooltip_description, composer);
         boolean nullParamChanged = (dirty & 0x380) == 256;
         // A new dismiss action is built if any of these hold: the state field holds 32, or its
         // 0x40 bit is set and composer.h(state) is true; the null field holds 256;
         // composer.h(scope) is true; or the transientState field equals 131072.
         boolean invalid = ((dirty & 0x70) == 32 || (dirty & 0x40) != 0 && composer.h(state)) | nullParamChanged | composer.h(scope)
               | ((0x70000 & dirty) == 131072);
         Object dismissAction = composer.L();
         if (invalid || dismissAction == p21.a) {
            dismissAction = new androidx.compose.material3.internal.e(state, scope, transientState);
            composer.f0(dismissAction);
         }

         // dirty & 0xe passes on only the positionProvider field, and 0xc00 fills the fourth field
         // of the callee's changed value.
         androidx.compose.ui.window.b.a(positionProvider, (kotlin.jvm.functions.Function0) dismissAction, new pb5(focusable, 14), t4a.b(-1287705660, new u70(0, description, tooltip), composer), composer,
               dirty & 0xe | 0xc00, 0);
      } else {
         composer.R();
      }

      jt5 recomposeScope = composer.r();
      if (recomposeScope != null) {
         recomposeScope.d = new t70(positionProvider, state, scope, focusable, transientState, tooltip, changed);
      }
   }

   /**
    * Six fields: the fixed true, state, transientState, the fixed false, the modifier and content.
    * They are tested with 0x12493 against 74898 (0x12492).
    */
   public static final void TooltipLabel(androidx.compose.material3.l state, wn4 transientState, androidx.compose.runtime.internal.ComposableLambdaImpl content, w21 composer, int changed) {
      composer.X(1873232064);
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (composer.g(true) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x30) == 0) {
         dirty |= ((changed & 0x40) == 0 ? composer.f(state) : composer.h(state)) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         dirty |= composer.f(transientState) ? 256 : 128;
      }

      if ((changed & 0xc00) == 0) {
         dirty |= composer.g(false) ? 2048 : 1024;
      }

      int modifierChanged = changed & 0x6000;
      xk4 modifier = xk4.a;
      if (modifierChanged == 0) {
         dirty |= composer.f(modifier) ? 16384 : 8192;
      }

      if ((0x30000 & changed) == 0) {
         dirty |= composer.h(content) ? 131072 : 65536;
      }

      if (composer.O(dirty & 1, (0x12493 & dirty) != 74898)) {
         // The label obtains its own scope here, separate from the one the host gives
         // TooltipPopup.
         Object scopeValue = composer.L();
         if (scopeValue == p21.a) {
            scopeValue = wm8.f(composer);
            composer.f0(scopeValue);
         }

         CoroutineScope scope = (CoroutineScope) scopeValue;
         String label = dl9.b(R.string.tooltip_label, composer);
         al4 anchorModifier = e37.a(e37.a(modifier, state, new androidx.compose.material3.internal.h(state, 0)), state,
               new androidx.compose.material3.internal.h(state, 1));
         q2 labelAction = new q2(label, scope, state, 3);
         al4 fullModifier = rp8.d(wn8.b(anchorModifier.f(new i35(labelAction)), new androidx.compose.material3.internal.f(scope, state)),
               new v70(0, state, transientState));
         dg4 measurePolicy = eh0.d(fx0.s, false);
         int compositeKeyHash = w4a.a(composer);
         y75 localMap = composer.l();
         al4 materializedModifier = androidx.compose.ui.b.c(composer, fullModifier);
         kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.b.b;
         composer.Z();
         if (composer.S) {
            composer.k(nodeFactory);
         } else {
            composer.i0();
         }

         px9.e(composer, androidx.compose.ui.node.b.e, measurePolicy);
         px9.e(composer, androidx.compose.ui.node.b.d, localMap);
         kotlin.jvm.functions.Function2 setCompositeKeyHash = androidx.compose.ui.node.b.f;
         if (composer.S || !kotlin.jvm.internal.Intrinsics.areEqual(composer.L(), compositeKeyHash)) {
            gm0.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
         }

         px9.e(composer, androidx.compose.ui.node.b.c, materializedModifier);
         // content's field at bits 16-18 shifts right 15 to bits 1-3, the first field of the value
         // content receives.
         content.invoke(composer, Integer.valueOf(dirty >> 15 & 0xe));
         composer.p(true);
      } else {
         composer.R();
      }

      jt5 recomposeScope = composer.r();
      if (recomposeScope != null) {
         recomposeScope.d = new ug(state, transientState, content, changed);
      }
   }

   /**
    * Returns true only when the uid owns the Play services package, its PackageInfo loads with
    * flag 64 (GET_SIGNATURES), and the signature checks pass. Every other path returns false.
    */
   public static boolean isPlayServicesUid(Context context, int uid) {
      if (uidOwnsPackage(context, uid, "com.google.android.gms")) {
         PackageManager packageManager = context.getPackageManager();
         PackageInfo packageInfo;
         try {
            packageInfo = packageManager.getPackageInfo("com.google.android.gms", 64);
         } catch (PackageManager.NameNotFoundException e) {
            // Level 3 is Log.DEBUG, so this message is written only when debug logging is enabled
            // for the tag.
            if (Log.isLoggable("UidVerifier", 3)) {
               Log.d("UidVerifier", "Package manager can't find google play services package, defaulting to false");
            }
            return false;
         }

         x33 verifier = x33.a(context);
         if (packageInfo != null) {
            // Release keys pass directly; test keys only where the build accepts them.
            if (!x33.c(packageInfo, false)) {
               if (!x33.c(packageInfo, true)) {
                  return false;
               }

               if (!v33.a((Context) verifier.a)) {
                  Log.w("GoogleSignatureVerifier", "Test-keys aren't accepted on this build.");
                  return false;
               }
            }

            return true;
         }

         return false;
      }

      return false;
   }

   /**
    * checkPackage throws SecurityException when the package does not belong to the uid, and that
    * becomes false. A missing app-ops service raises NullPointerException, which is not caught
    * here.
    */
   public static boolean uidOwnsPackage(Context context, int uid, String packageName) {
      z05 packageManagerWrapper = xc8.a(context);
      try {
         AppOpsManager appOpsManager = (AppOpsManager) packageManagerWrapper.a_2.getSystemService("appops");
         if (appOpsManager == null) {
            throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
         }

         appOpsManager.checkPackage(uid, packageName);
         return true;
      } catch (SecurityException e) {
         return false;
      }
   }
}
