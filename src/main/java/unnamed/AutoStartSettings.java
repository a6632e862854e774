/*
 * Contract for per-manufacturer settings: report the manufacturer, whether a context supports it,
 * and the intent that opens it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.evvitia.roboform.appkillermanager.utils.Manufacturer;

public interface AutoStartSettings {

    boolean isSupported(Context context);

    Manufacturer getManufacturer();

    Intent getSettingsIntent(Context context);
}
