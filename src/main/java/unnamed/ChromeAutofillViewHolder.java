/*
 * Fills one list row from an installed package name: the version text, the app label and icon, and
 * an autofill switch that is checked when ChromeAutofillUtils reports ENABLED for that package.
 * bind is the generic entry point and casts its item to String before handing off to
 * bindPackageInfo. bindPackageInfo does every lookup through the context's PackageManager inside
 * one try block. A failure is caught and logged; views set before it keep their new values and
 * later ones are left as they were.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.evvitia.roboform.util.ChromeAutofillUtils;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChromeAutofillViewHolder extends BaseViewHolder {
    public final ChromeAutofillItemBinding holder;

    public ChromeAutofillViewHolder(ChromeAutofillItemBinding chromeAutofillRvBinding) {
        super(chromeAutofillRvBinding.rootView);
        holder = chromeAutofillRvBinding;
    }

    @Override
    public final void bind(Object obj, Function2<Object, Object, Unit> listener, int position) {
        // The cast assumes every item given to this holder is a package name; any other type
        // throws ClassCastException here, outside the try block.
        bindPackageInfo((String) obj, listener, position);
    }

    /**
     * The listener (package name, position) is held only through a WeakReference, so the switch's
     * click handler does not keep it alive.
     */
    public final void bindPackageInfo(String str, Function2 listener, int i) {
        Context context = this.context;
        // The base bind gets a null listener; the real listener reaches the switch only through
        // the weak reference below.
        super.bind(str, null, i);
        ChromeAutofillItemBinding chromeAutofillRvBinding = this.holder;
        WeakReference weakReference = new WeakReference<>(listener);
        try {
            // Flags 0 asks for no extra package data; a package that is not installed throws here,
            // so none of the views below are updated.
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(str, 0);
            if (packageInfo != null) {
                TextView textView = chromeAutofillRvBinding.versionText;
                SwitchCompat chromeAutofillSwitch = chromeAutofillRvBinding.autofillSwitch;
                textView.setText(packageInfo.versionName);
                chromeAutofillSwitch.setChecked(
                        ChromeAutofillUtils.INSTANCE.getChromeAutofillState(context, str) == ChromeAutofillUtils.ChromeAutofillState.ENABLED);

                chromeAutofillSwitch.setOnClickListener(new SwitchClickListener(weakReference, str, i, 0));

                TextView textView2 = chromeAutofillRvBinding.appNameText;
                PackageManager packageManager = context.getPackageManager();

                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                if (applicationInfo != null) {
                    textView2.setText(packageManager.getApplicationLabel(applicationInfo));
                    ImageView imageView = chromeAutofillRvBinding.appIcon;
                    PackageManager packageManager2 = context.getPackageManager();
                    ApplicationInfo applicationInfo2 = packageInfo.applicationInfo;
                    if (applicationInfo2 != null) {
                        imageView.setImageDrawable(packageManager2.getApplicationIcon(applicationInfo2));
                    }
                }
            }
        } catch (Exception e) {
            Logger6.logErrorDetail("ChromeAutofillViewHolder", e);
        }
    }
}
