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
        // Orders identity groups by their type's place in list (the pie chart's content cases of
        // this class are in PieChartContentLambda).
        ArrayList groupTypes = this.list;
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
}
