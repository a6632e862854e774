package unnamed;

import com.evvitia.roboform.rasp.RASPManager;

public abstract class RaspTypeSwitchMap {
    public static final int[] $SwitchMap$com$evvitia$roboform$rasp$RASPManager$Type;

    static {
        // Slots 0 to 3 are filled directly with cases 1 to 4, so Type needs at least four
        // constants in this order.
        int[] is = new int[RASPManager.Type.values().length];
        // The ROOTED read fails with NoSuchFieldError when that constant is absent at run time,
        // leaving the slot at 0.
        try {
            RASPManager.Type type = RASPManager.Type.ROOTED;
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            RASPManager.Type type = RASPManager.Type.ROOTED;
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            RASPManager.Type type = RASPManager.Type.ROOTED;
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            RASPManager.Type type = RASPManager.Type.ROOTED;
            is[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evvitia$roboform$rasp$RASPManager$Type = is;
    }
}
