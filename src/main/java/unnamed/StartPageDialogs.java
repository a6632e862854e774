/*
 * Holds a composable that ties lifecycle observation to a callback and an action, and a dialog for
 * picking a start page variant. StartPageContent follows the Compose restart-group protocol: it
 * packs changed flags per parameter, rebuilds the remembered observer when its inputs change or
 * nothing is stored, and registers a restart block built from the same arguments.
 * showStartPageDialog lists every variant title as a single-choice list with the current variant
 * checked.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import kotlin.collections.ArraysKt;

import android.content.Context;

import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.preferences.StartPageVariant;

import java.util.ArrayList;

public abstract class StartPageDialogs {
    public static final void StartPageContent(LifecycleProvider lifecycleProvider, Callback4 callback, Function0 function0, Composer composer, int flags) {
        composer.startRestartGroup(-1868327245);
        // Each parameter gets a bit pair, 4/2, 32/16 and 256/128, the higher bit meaning that
        // instance changed; if only callback changed, this gives 2|32|128 = 162 before flags are
        // ORed in.
        int changed = (composer.changedInstance(lifecycleProvider) ? 4 : 2) | flags | (composer.changedInstance(callback) ? 32 : 16) | (composer.changedInstance(function0) ? 256 : 128);
        // Masking with 147 keeps bit 0 and the low bit of each pair: all unchanged with flags 0
        // gives 146 and skips, while 162 masks to 130 and runs the body.
        if (composer.shouldExecute(changed & 1, (changed & 147) != 146)) {
            Object remembered = composer.rememberedValue();
            // Rebuilds when callback's bits read changed (mask 112 equals 32), lifecycleProvider
            // changed, function0's bits equal 256, or nothing has been remembered yet.
            if ((((changed & 112) == 32) | composer.changedInstance(lifecycleProvider) | ((changed & 896) == 256)) || remembered == SharedHolder.SHARED) {
                remembered = new LambdaDispatcher2(lifecycleProvider, callback, function0, 1);
                composer.updateRememberedValue(remembered);
            }
            EffectUtils.observeLifecycle(lifecycleProvider, (Callback4) remembered, composer);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The block keeps the original flags so that a later recomposition reruns with the
            // same arguments.
            scope.updateBlock = new ComposeLambda(lifecycleProvider, callback, function0, flags, 0);
        }
    }

    public static void showStartPageDialog(Context context, Function0 function0) {
        StartPageVariant[] values = StartPageVariant.values();
        StartPageVariant startPageVariant = StartPageSettings.getStartPageVariant();
        Preferences.INSTANCE.getClass();
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context, Preferences.getAlertDialogTheme());
        materialAlertDialogBuilder.setTitle(StringResourceIds2.change_sp);
        // Titles follow the order of values(), and the listener gets the same array, so list index
        // i refers to values[i].
        ArrayList arrayList = new ArrayList(values.length);
        for (StartPageVariant startPageVariant2 : values) {
            arrayList.add(startPageVariant2.title);
        }
        String[] titles = (String[]) arrayList.toArray(new String[0]);
        // indexOf gives -1 if the stored variant is absent, and then no item is checked.
        int checkedIndex = ArraysKt.indexOf(values, startPageVariant);
        DialogClickListener3 listener = new DialogClickListener3(values, startPageVariant, function0, 1);
        // Configure the dialog as a single-choice list with the current variant checked.
        AlertParams params = (AlertParams) materialAlertDialogBuilder.params;
        params.items = titles;
        params.onClickListener = listener;
        params.checkedItem = checkedIndex;
        params.isSingleChoice = true;
        materialAlertDialogBuilder.show();
    }
}
