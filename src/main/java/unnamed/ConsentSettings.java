/*
 * Holds data-collection settings bound to an application context, optionally seeded from the
 * fields and bundle of a zzdd object.
 */
package unnamed;

import android.content.Context;
import android.os.BaseBundle;

import com.google.android.gms.internal.measurement.zzdd;

public final class ConsentSettings {
    public final Context appContext;
    public boolean collectionEnabled;
    public String configVersion;
    public Boolean defaultEnabled;
    public final Long installTime;
    public long lastUpdated;
    public zzdd remoteConfig;

    public ConsentSettings(Context context, zzdd zzddVar, Long l) {
        // Collection starts enabled and keeps that value unless a non-null zzdd supplies its own
        // flag.
        this.collectionEnabled = true;
        Preconditions3.checkNotNull(context);
        // The application context is stored rather than the given context, so a short-lived
        // context such as an Activity is not retained; both are null-checked first.
        Context applicationContext = context.getApplicationContext();
        Preconditions3.checkNotNull(applicationContext);
        this.appContext = applicationContext;
        this.installTime = l;
        if (zzddVar != null) {
            this.remoteConfig = zzddVar;
            this.collectionEnabled = zzddVar.X;
            this.lastUpdated = zzddVar.s;
            this.configVersion = zzddVar.Z;
            BaseBundle bundle = zzddVar.Y;
            // defaultEnabled stays null when there is no bundle, and a bundle without the key
            // yields true.
            if (bundle != null) {
                this.defaultEnabled = Boolean.valueOf(bundle.getBoolean("dataCollectionDefaultEnabled", true));
            }
        }
    }
}
