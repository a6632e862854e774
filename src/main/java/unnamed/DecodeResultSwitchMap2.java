/*
 * Switch lookup table sized to the decode-result enum's constant count; slot 0 holds case 1 and
 * every other slot stays 0.
 */
package unnamed;

import com.evvitia.roboform.rffs.PasscardDataCommon;

public abstract class DecodeResultSwitchMap2 {
    public static final int[] $SwitchMap$com$evvitia$roboform$rffs$PasscardDataCommon$DecodeResult;

    static {
        int[] map = new int[PasscardDataCommon.DecodeResult.values().length];
        try {
            PasscardDataCommon.DecodeResult result = PasscardDataCommon.DecodeResult.SUCCESS;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evvitia$roboform$rffs$PasscardDataCommon$DecodeResult = map;
    }
}
