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
        this.processNameLazy = kotlin.LazyKt.lazy(new LazyValueSupplier(this, 0));
        this.pid = android.os.Process.myPid();
        this.versionLazy = kotlin.LazyKt.lazy(new TaskDispatcher2(8, infoSource));
        this.extrasLazy = kotlin.LazyKt.lazy(new LazyValueSupplier(this, 1));
    }

    public String getProcessName() {
        return (String) this.processNameLazy.getValue();
    }

    public Map withProcessInfo(Map map) {
        ReadyValue readyValueSupplyLazy = this.versionLazy;
        if (map != null) {
            Map mapWithProcessInfo = new LinkedHashMap(map);
            mapWithProcessInfo.put(getProcessName(), new ProcessDetails(android.os.Process.myPid(), (String) readyValueSupplyLazy.getValue()));
            return kotlin.collections.MapsKt.toMap(mapWithProcessInfo);
        }
        String processName = getProcessName();
        ProcessDetails processDetails = new ProcessDetails(android.os.Process.myPid(), (String) readyValueSupplyLazy.getValue());
        return kotlin.collections.MapsKt.mapOf(new Pair(processName, processDetails));
    }
}
