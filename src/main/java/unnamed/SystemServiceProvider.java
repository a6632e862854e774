package unnamed;

import android.app.KeyguardManager;
import android.hardware.display.DisplayManager;

import com.evvitia.roboform.rf_access.RFAccessService;

public final class SystemServiceProvider implements NullaryFunction {
    public final int kind;
    public final Job2 owner;

    public SystemServiceProvider(Job2 job2, int i) {
        this.kind = i;
        this.owner = job2;
    }

    @Override
    public final Object invoke() {
        Object systemService;
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0:
                Object systemService2 = ((RFAccessService) ((Job2) obj).service).getSystemService("keyguard");
                systemService2.getClass();
                return (KeyguardManager) systemService2;
            default:
                systemService = ((RFAccessService) ((Job2) obj).service).getSystemService("display");
                systemService.getClass();
                return (DisplayManager) systemService;
        }
    }
}
