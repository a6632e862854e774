/*
 * Item click listener whose behaviour depends on kind. Kind 0 forwards the click to a dialog's
 * list listener and then closes the dialog unless it is set to stay open; any other kind handles a
 * tap in a MaterialCalendarGridView. target and holder are cast according to kind, so they must
 * match the kind chosen at construction or the casts throw ClassCastException.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.MaterialCalendarGridView;

import java.util.Iterator;

public final class ClickDispatcher3 implements AdapterView.OnItemClickListener {

    /**
     * 0 selects the dialog branch; every other value selects the calendar branch.
     */
    public final int kind;
    public final Object target;
    public final Object holder;

    public ClickDispatcher3(int kind, Object target, Object holder) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        int i2 = this.kind;
        Object obj = this.target;
        Object obj2 = this.holder;
        switch (i2) {
            case 0: {
                AlertParams alertParams = (AlertParams) obj;
                DialogInterface.OnClickListener listener = alertParams.onClickListener;
                // The clicked position i is passed to the dialog's listener as the item index.
                listener.onClick(((DialogController) obj2).dialog, i);
                // When keepOpenOnClick is set, the dialog stays open after the listener runs.
                if (alertParams.keepOpenOnClick) {
                    return;
                }
                ((DialogController) obj2).dialog.dismiss();
                return;
            }
            default: {
                MaterialCalendarGridView materialCalendarGridView = (MaterialCalendarGridView) obj2;
                com.google.android.material.datepicker.o oVarA = materialCalendarGridView.a();
                // Clicks at positions outside the range from a() to c() of the grid's adapter are
                // ignored.
                if (i >= oVarA.a() && i <= oVarA.c()) {
                    com.google.android.material.datepicker.i iVar = ((com.google.android.material.datepicker.p) obj).g;
                    long jLongValue = ((Long) materialCalendarGridView.a().getItem(i)).longValue();
                    MaterialCalendar materialCalendar = iVar.a;
                    // The item's Long value is used only if Z accepts it; otherwise the click
                    // changes nothing.
                    if (materialCalendar.k1.X.Z(jLongValue)) {
                        materialCalendar.j1.v0(jLongValue);
                        // After v0 is called with the value, every listener in h1 receives
                        // j1.m0().
                        Iterator it = materialCalendar.h1.iterator();
                        while (it.hasNext()) {
                            ((SelectionChangeListener) it.next()).onSelectionChanged(materialCalendar.j1.m0());
                        }
                        // Calls e() on the adapter of q1, and on the adapter of p1 when p1 is
                        // present, after the listeners have run.
                        materialCalendar.q1.getAdapter().e();
                        RecyclerView recyclerView = materialCalendar.p1;
                        if (recyclerView != null) {
                            recyclerView.getAdapter().e();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
