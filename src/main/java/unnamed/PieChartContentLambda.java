package unnamed;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

/**
 * Composable content of the security center's uniqueness pie chart (moved out of
 * IdentityGroupLambda, whose other caller uses its group-order comparator): index 1 wraps the chart
 * in the themed container, any other index draws the PieChart of list.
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
                w21 composer = (w21)first;
                int flags = (Integer)second;
                if(composer.O(flags & 1, (flags & 3) != 2)) {
                    ThemedContainer.wrap(null, null, null, ComposableLambdas.rememberLambda(-2110264350, new PieChartContentLambda(groupTypes,2), composer), composer, 3072, 7);
                    return unit;
                }
                composer.R();
                return unit;
            }
            default: {
                w21 composer = (w21)first;
                int flags = (Integer)second;
                if(composer.O(flags & 1, (flags & 3) != 2)) {
                    PieChartUi.PieChart(this.list, null, null, 0.0f, 0.0f, composer, 0, 30);
                }
                else {
                    composer.R();
                }
                return unit;
            }
        }
    }
}
