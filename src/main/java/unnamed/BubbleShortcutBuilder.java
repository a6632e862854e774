/*
 * Turns the builder's public fields into a ShortcutInfo under a fixed shortcut id. Label, intents,
 * icon, rank and extras are applied directly. On API 29 and newer, persons, the locus id and the
 * long-lived flag go through framework setters; on older releases they are packed into the extras
 * bundle. API 33 and newer get one more configuration step before build.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.os.Build;
import android.os.PersistableBundle;
import android.text.TextUtils;

import androidx.core.app.Person;
import androidx.core.graphics.drawable.IconCompat;

public final class BubbleShortcutBuilder {
    public Context context;
    public PersistableBundle extras;
    public IconCompat icon;
    public LocusIdWrapper locusId;
    public Person[] persons;
    public CharSequence shortLabel;
    public Intent[] intents;

    public final ShortcutInfo toShortcutInfo() {
        ShortcutInfo.Builder shortLabel = new ShortcutInfo.Builder(this.context, "roboform_main_bubble").setShortLabel(this.shortLabel)
                .setIntents(this.intents);
        IconCompat iconCompat = this.icon;
        if (iconCompat != null) {
            shortLabel.setIcon(iconCompat.toIcon(this.context));
        }
        if (!TextUtils.isEmpty(null)) {
            shortLabel.setLongLabel(null);
        }
        if (!TextUtils.isEmpty(null)) {
            shortLabel.setDisabledMessage(null);
        }
        shortLabel.setRank(0);
        PersistableBundle extras = this.extras;
        if (extras != null) {
            shortLabel.setExtras(extras);
        }
        if (Build.VERSION.SDK_INT >= 29) {
            Person[] personArr = this.persons;
            // Each androidx Person is converted to a framework Person in the same order before the
            // array is set.
            if (personArr != null && personArr.length > 0) {
                int length = personArr.length;
                android.app.Person[] personArr2 = new android.app.Person[length];
                for (int i = 0; i < length; i++) {
                    personArr2[i] = this.persons[i].toAndroidPerson();
                }
                FrameworkApiHelper.setPersons(shortLabel, personArr2);
            }
            LocusIdWrapper locusIdWrapper = this.locusId;
            if (locusIdWrapper != null) {
                FrameworkApiHelper.setLocusId(shortLabel, locusIdWrapper.locusId);
            }
            FrameworkApiHelper.setLongLived(shortLabel);
        } else {
            // A bundle created here is written back into the field, so later calls reuse and
            // extend that same bundle instead of starting fresh.
            if (this.extras == null) {
                this.extras = new PersistableBundle();
            }
            Person[] personArr3 = this.persons;
            // An empty person array writes no count and no person entries, the same as null.
            if (personArr3 != null && personArr3.length > 0) {
                this.extras.putInt("extraPersonCount", personArr3.length);
                int i2 = 0;
                while (i2 < this.persons.length) {
                    PersistableBundle persistableBundle = this.extras;
                    // Keys are 1-based: three persons give extraPerson_1, extraPerson_2 and
                    // extraPerson_3, alongside extraPersonCount = 3.
                    int i3 = i2 + 1;
                    persistableBundle.putPersistableBundle("extraPerson_" + i3, this.persons[i2].toPersistableBundle());
                    i2 = i3;
                }
            }
            LocusIdWrapper locusIdWrapper2 = this.locusId;
            if (locusIdWrapper2 != null) {
                this.extras.putString("extraLocusId", locusIdWrapper2.id);
            }
            this.extras.putBoolean("extraLongLived", true);
            // Replaces any extras set earlier in this method with the bundle that now also carries
            // the persons, locus id and long-lived flag.
            shortLabel.setExtras(this.extras);
        }
        if (Build.VERSION.SDK_INT >= 33) {
            ShortcutApi33.configure(shortLabel);
        }
        return shortLabel.build();
    }
}
