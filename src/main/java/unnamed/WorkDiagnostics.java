package unnamed;

import java.util.Iterator;
import java.util.List;

public abstract class WorkDiagnostics {
    public static final String DIAGNOSTICS_TAG = WorkManagerLogger.createTag("DiagnosticsWrkr");

    public static final String buildWorkInfoReport(DatabaseHolder2 tags, WorkTagDao spec, DatabaseHolder map, List data) {
        StringBuilder sb2 = new StringBuilder("\n Id \t Class Name\t Job Id\t State\t Unique Name\t Tags\t");
        Iterator it = data.iterator();
        while (it.hasNext()) {
            WorkSpec o = (WorkSpec) it.next();
            WorkGenerationalId concat = WorkSpecUtils.generationalIdOf(o);
            String str = o.id;
            SystemIdInfo generationalId = (SystemIdInfo) androidx.room.util.a.c(map.database, true, false,
                    new SystemIdInfoQuery(concat.workSpecId, concat.generation, 0));
            Integer countArray = generationalId != null ? Integer.valueOf(generationalId.systemId) : null;
            List tagsForWorkSpecId = (List) androidx.room.util.a.c(tags.database, true, false,
                    new StringArgLambda(str, 22));
            String tagNames = kotlin.collections.CollectionsKt.joinToString(tagsForWorkSpecId, ",", "", "", -1, "...", null);
            List names = (List) androidx.room.util.a.c(spec.database, true, false, new WorkTagQuery(str, 5));
            String setNames = kotlin.collections.CollectionsKt.joinToString(names, ",", "", "", -1, "...", null);
            sb2.append("\n" + str + "\t " + ((Object) o.workerClassName) + "\t " + countArray + "\t " + o.state.name() + "\t " + tagNames + "\t " + setNames + '\t');
        }
        return sb2.toString();
    }
}
