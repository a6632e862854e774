package unnamed;

import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.evvitia.roboform.tools.securecenter.ui.SecurityCenterFragment;
import com.evvitia.roboform.uielements.RFPieChartKt;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

/**
 * Composable content of the security center's password-strength pie chart (SecurityCenterResultHandler):
 * index 1 wraps the chart in the Material theme, any other index draws the RFPieChart of list, the
 * (colour resource, percent) slices.
 */
public final class PercentLegendContent implements Function2 {
    public final int index;
    public final ArrayList list;
    public final SecurityCenterFragment fragment;

    public PercentLegendContent(ArrayList arrayList, SecurityCenterFragment fragment, int i) {
        this.index = i;
        this.list = arrayList;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Composer composer = (Composer) first;
        int flags = (Integer) second;
        // The body runs unless nothing changed and the composer may skip it.
        if ((flags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return unit;
        }
        if (this.index == 1) {
            MaterialThemeKt.MaterialTheme(null, null, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1274474232, true,
                    new PercentLegendContent(this.list, this.fragment, 2), composer, 54), composer, 3072, 7);
        } else {
            RFPieChartKt.RFPieChartDefault(this.list, composer, 0);
        }
        return unit;
    }
}
