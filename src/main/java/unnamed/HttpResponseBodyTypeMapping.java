/*
 * Maps HttpResponseBodyType ordinals to switch case numbers 1 to 3, and any ordinal without an
 * entry stays 0. Each entry is guarded by NoSuchFieldError, so a missing constant leaves its slot
 * at 0 rather than failing class initialization.
 */
package unnamed;

import com.evvitia.roboform.jscore.models.HttpResponseBodyType;

public abstract class HttpResponseBodyTypeMapping {
    public static final int[] $SwitchMap$com$evvitia$roboform$jscore$models$HttpResponseBodyType;

    static {
        int[] map = new int[HttpResponseBodyType.values().length];
        try {
            map[HttpResponseBodyType.arraybuffer.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[HttpResponseBodyType.blob.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[HttpResponseBodyType.json.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evvitia$roboform$jscore$models$HttpResponseBodyType = map;
    }
}
