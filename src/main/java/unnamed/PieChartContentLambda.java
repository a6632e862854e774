package unnamed;

import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.evvitia.roboform.uielements.RFPieChartKt;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

/**
 * Composable content of the security center's uniqueness pie chart (moved out of
 * IdentityGroupLambda, whose other caller uses its group-order comparator): index 1 wraps the chart
 * in the Material theme, any other index draws the RFPieChart of list.
 */
public final class PieChartContentLambda implements Function2 {
    public final int index;
    public final ArrayList list;

    public PieChartContentLambda(ArrayList arrayList, int i) {
        this.index = i;
        this.list = arrayList;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int index = this.index;
        ArrayList groupTypes = this.list;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch(index) {
            case 1: {
                Composer composer = (Composer)first;
                int flags = (Integer)second;
                // The body runs unless nothing changed and the composer may skip it.
                if((flags & 3) != 2 || !composer.getSkipping()) {
                    MaterialThemeKt.MaterialTheme(null, null, null,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-2110264350, true,
                            new PieChartContentLambda(groupTypes,2), composer, 54), composer, 3072, 7);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            default: {
                Composer composer = (Composer)first;
                int flags = (Integer)second;
                if((flags & 3) != 2 || !composer.getSkipping()) {
                    RFPieChartKt.RFPieChartDefault(this.list, composer, 0);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
