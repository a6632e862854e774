package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

public final class ProcessInfoProvider {

    public final Context context;

    public final ReadyValue processNameLazy;

    public final ReadyValue versionLazy;

    public final ReadyValue extrasLazy;

    public final int pid;

    public boolean initialized;

    public ProcessInfoProvider(Context context, InfoSource infoSource) {
        this.context = context;
        this.processNameLazy = kotlin.a.a(new LazyValueSupplier(this, 0));
        this.pid = android.os.Process.myPid();
        this.versionLazy = kotlin.a.a(new TaskDispatcher2(8, infoSource));
        this.extrasLazy = kotlin.a.a(new LazyValueSupplier(this, 1));
    }

    public String getProcessName() {
        return (String) this.processNameLazy.getValue();
    }

    public Map withProcessInfo(Map map) {
        ReadyValue readyValueSupplyLazy = this.versionLazy;
        if (map != null) {
            Map mapWithProcessInfo = new LinkedHashMap(map);
            mapWithProcessInfo.put(getProcessName(), new ProcessDetails(android.os.Process.myPid(), (String) readyValueSupplyLazy.getValue()));
            return kotlin.collections.b.i(mapWithProcessInfo);
        }
        String processName = getProcessName();
        ProcessDetails processDetails = new ProcessDetails(android.os.Process.myPid(), (String) readyValueSupplyLazy.getValue());
        return kotlin.collections.b.d(new Pair(processName, processDetails));
    }
}
