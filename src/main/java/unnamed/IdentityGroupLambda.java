package unnamed;

import kotlin.jvm.functions.Function2;

import com.evvitia.roboform.rffs.identity.model.IdentityGroup;

import java.util.ArrayList;

public final class IdentityGroupLambda implements Function2 {
    public final int index;
    public final ArrayList list;
    public IdentityGroupLambda(ArrayList arrayList,int i) {
        this.index = i;
        this.list = arrayList;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int index = this.index;
        ArrayList groupTypes = this.list;
       kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch(index) {
            case 0: {
                IdentityGroup group = (IdentityGroup)first;
                IdentityGroup otherGroup = (IdentityGroup)second;
                group.getClass();
                otherGroup.getClass();
                int position = groupTypes.indexOf(group.getGroupType());
                int otherPosition = groupTypes.indexOf(otherGroup.getGroupType());
                int result = -1;
                if(position < 0 || otherPosition >= 0 && otherPosition < position) {
                    result = 1;
                }
                else if(otherPosition >= 0 && position >= otherPosition) {
                    result = 0;
                }
                return result;
            }
            case 1: {
                w21 composer = (w21)first;
                int flags = (Integer)second;
                if(composer.O(flags & 1, (flags & 3) != 2)) {
                    ThemedContainer.wrap(null, null, null, ComposableLambdas.rememberLambda(-2110264350, new IdentityGroupLambda(groupTypes,2), composer), composer, 3072, 7);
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
