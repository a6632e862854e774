package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends DataBindingBase {

    public static final int DEFAULT_VALUE;

    public final RecyclerView recyclerView;

    public final TextView titleView;

    static {
        DEFAULT_VALUE = 0;
    }

    public RecyclerBinding(androidx.databinding.DataBindingComponent nm, View view,
            RecyclerView recyclerView, TextView textView) {
        super(0, view, nm);
        this.recyclerView = recyclerView;
        this.titleView = textView;
    }
}
