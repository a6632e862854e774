package unnamed;

import com.evvitia.roboform.rffs.PasscardDataCommon;

public abstract class DecodeResultSwitchMap {
    public static final int[] $SwitchMap$com$evvitia$roboform$rffs$PasscardDataCommon$DecodeResult;

    static {
        int[] switchMap = new int[PasscardDataCommon.DecodeResult.values().length];
        try {
            PasscardDataCommon.DecodeResult result = PasscardDataCommon.DecodeResult.SUCCESS;
            switchMap[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            PasscardDataCommon.DecodeResult result = PasscardDataCommon.DecodeResult.SUCCESS;
            switchMap[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            PasscardDataCommon.DecodeResult result = PasscardDataCommon.DecodeResult.SUCCESS;
            switchMap[3] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$evvitia$roboform$rffs$PasscardDataCommon$DecodeResult = switchMap;
    }
}
