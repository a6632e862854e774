package unnamed;

import com.evvitia.roboform.rf_import.ImportFromCsvActivity;

public final class ImportCsvInvoker implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final ImportFromCsvActivity activity;

    public ImportCsvInvoker(ImportFromCsvActivity importFromCsvActivity, int i) {
        this.index = i;
        this.activity = importFromCsvActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        ActivityDelegate activity = this.activity;
        switch (i) {
            case 0:
                return activity.k();
            case 1:
                return activity.p();
            default:
                return activity.l();
        }
    }
}
