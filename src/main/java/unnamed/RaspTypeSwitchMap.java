package unnamed;

import com.evvitia.roboform.rasp.RaspManager;

public abstract class RaspTypeSwitchMap {
    public static final int[] $SwitchMap$com$evvitia$roboform$rasp$RASPManager$Type;

    static {
        // ROOTED, REPACK, TAMPERED and NETWORK_UNSAFE map to cases 1 to 4; other types stay 0.
        int[] is = new int[RaspManager.Type.values().length];
        // A constant absent at run time fails with NoSuchFieldError, leaving its slot at 0.
        try {
            is[RaspManager.Type.ROOTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[RaspManager.Type.REPACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[RaspManager.Type.TAMPERED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[RaspManager.Type.NETWORK_UNSAFE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evvitia$roboform$rasp$RASPManager$Type = is;
    }
}
