/*
 * Shows a bottom sheet with an optional title and a list of bullet strings, both read from the
 * fragment arguments "arg_title" and "arg_bullets". onCreate sets a cancelable themed style and
 * onCreateView inflates the layout. onViewCreated looks up the views in that layout, fills them
 * and wires the close button. The view fields are set only in onViewCreated, so they stay null
 * before it runs.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class SummaryBottomSheetFragment extends AdaptiveBottomSheetFragment {
    public TextView titleView;
    public RecyclerView listView;
    public View closeButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, StyleResources.CustomBottomSheetDialogTheme);
        setCancelable(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(LayoutIds.f_summary_bottom_sheet, container, false);
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        View findViewById = view.findViewById(ViewIds2.summaryTitle);
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(ViewIds2.summaryList);
        this.listView = (RecyclerView) findViewById2;
        View findViewById3 = view.findViewById(ViewIds2.btnClose);
        this.closeButton = findViewById3;

        Bundle arguments = getArguments();
        // Missing arguments or keys give a null title and an empty bullet list, so the adapter
        // always receives a list.
        String string = arguments != null ? arguments.getString("arg_title") : null;
        
        Bundle arguments2 = getArguments();
        ArrayList<String> stringArrayList = arguments2 != null ? arguments2.getStringArrayList("arg_bullets") : null;
        if (stringArrayList == null) {
            stringArrayList = new ArrayList<>();
        }

        TextView textView = this.titleView;
        // The text falls back to a string resource, but the visibility below checks the original
        // argument, so this fallback is set while the title is hidden.
        String titleText = string;
        if (titleText == null) {
            titleText = getString(StringResourceIds2.cm_Cmd_SwitchToSummaryView_Flat);
        }
        textView.setText(titleText);

        // The title is only shown when one was passed in the arguments.
        TextView textView2 = this.titleView;
        // 8 is View.GONE and 0 is View.VISIBLE. A whitespace-only title such as "  " is hidden
        // just like null.
        textView2.setVisibility(string == null || StringsKt.isBlank(string) ? 8 : 0);
        
        RecyclerView recyclerView = this.listView;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        
        RecyclerView recyclerView2 = this.listView;
        recyclerView2.setAdapter(new BulletAdapter(stringArrayList));
        
        View view2 = this.closeButton;
        // The close button dismisses the sheet (ClickDispatcher4 kind 6, which is out of the build).
        view2.setOnClickListener(v -> dismiss());

        // Without a visible title the list gets its own top margin.
        TextView textView3 = this.titleView;
        if (textView3.getVisibility() == 8) {
            RecyclerView recyclerView3 = this.listView;
            ViewGroup.LayoutParams layoutParams = recyclerView3.getLayoutParams();
            // Only MarginLayoutParams carries topMargin; any other params type leaves the list's
            // position unchanged.
            ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
            if (marginLayoutParams != null) {
                marginLayoutParams.topMargin = getResources().getDimensionPixelSize(DimenRes.margin_8dp);
                RecyclerView recyclerView4 = this.listView;
                // Setting the params back makes the view lay itself out again with the new margin.
                recyclerView4.setLayoutParams(marginLayoutParams);
            }
        }
    }
}
