package unnamed;

import kotlin.jvm.functions.Function0;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.RFlib;

import java.net.InetAddress;

public final class ConnectionTask implements Function0 {

    public ConnectionTask(String str, int mode) {
        this.mode = mode;
        this.varString = str;
    }

    // mode 0 returns the string itself, 1 checks that it resolves, any other mode logs in with it
    @Override
    public final Object invoke() {
        try {
            Object result = varString;
            switch (mode) {
                case 0:
                    break;
                case 1:
                    InetAddress[] allAddr = InetAddress.getAllByName(varString);
                    result = allAddr.length != 0;
                    break;
                default:
                    SibErrorInfo info = new SibErrorInfo();
                    boolean iConnectAndLoginToRfoWithCredentials =
                            RFlib.ConnectAndLoginToRfoWithCredentials(varString, info);
                    String str = info.toString();
                    return new ConnectCheckResult(iConnectAndLoginToRfoWithCredentials, str);
            }
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public final String varString;
    public final int mode;
}
