package com.evvitia.roboform.util.telemetry;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.Legend;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kotlin.Pair;

import unnamed.AttrIds3;
import unnamed.DependencyFactory;
import unnamed.LayoutIds;
import unnamed.TimeWindow;
import unnamed.ToastHelper;
import unnamed.UsageLog;
import unnamed.ViewIds2;
import kotlin.text.StringsKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import androidx.lifecycle.LifecycleOwner;
import kotlinx.coroutines.BuildersKt;

/**
 * Plots CPU, energy and memory usage logs as line charts, filtered by kind, name and time window.
 * The filter choices are kept in prefs.
 */
public final class TelemetryChartsFragment extends BaseFragment {
    public TextView cpuTitle;
    public LineChart cpuChart;
    public LineChart energyChart;
    public LineChart memChart;
    public TextView energyTitle;
    public TextView memTitle;
    public Spinner spKind;
    public Spinner spName;
    public Spinner spLimit;
    public CheckBox cbCpu;
    public CheckBox cbEnergy;
    public CheckBox cbMem;
    public Button btnApply;
    /**
     * Durations are in ms. For example, 3d is 3 × 86,400,000 = 259,200,000. The order must match
     * the spLimit entries, because the spinner position picks the window.
     */
    public final List limitWindows = CollectionsKt.listOf(new TimeWindow[]{new TimeWindow("Last 1h", 3600000L), new TimeWindow("Last 6h", 21600000L), new TimeWindow("Last 12h", 43200000L), new TimeWindow("Last 24h", 86400000L), new TimeWindow("Last 3d", 259200000L), new TimeWindow("Last 7d", 604800000L)});
    public final Lazy prefs = kotlin.LazyKt.lazy(new DependencyFactory(0, this));
    public final int[] seriesColors = new int[]{Color.parseColor("#E69F00"), Color.parseColor("#56B4E9"), Color.parseColor("#009E73"), Color.parseColor("#F0E442"), Color.parseColor("#0072B2"), Color.parseColor("#D55E00"), Color.parseColor("#CC79A7"), Color.parseColor("#999999")};

    public static final void applyFiltersAndLoad(TelemetryChartsFragment fragment) {
        ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) fragment.getActivity();
        // The lock state is set only when there is an activity. Loading starts either way.
        if (activity != null) {
            activity.setLockState(true);
        }

        LifecycleOwner owner = fragment.getViewLifecycleOwner();
        BuildersKt.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(owner.getLifecycle()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TelemetryChartsFragment$applyFiltersAndLoad$1(fragment, null));
    }

    /**
     * Creates the color list if it is absent, then leaves it holding only the given color, so the
     * set draws in one color.
     */
    public static void styleDataSet(LineDataSet dataSet, int color) {
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        // Given in dp; the data set converts it to pixels.
        dataSet.setLineWidth(2.0F);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setColor(color);
    }

    /**
     * With a null kindForDebug, logs are grouped by name, with groups sorted by name and logs kept
     * in input order. The TreeMap copy needs every name to be non-null.
     */
    public static final Map groupUsageLogs(String kindForDebug, List logs) {
        if (kindForDebug == null) {
            Map grouped = new LinkedHashMap();
            for (Object element : logs) {
                String key = ((UsageLog) element).name;
                Object bucket = grouped.get(key);
                if (bucket == null) {
                    bucket = new ArrayList();
                    grouped.put(key, bucket);
                }

                ((List) bucket).add(element);
            }

            return new TreeMap(grouped);
        } else {
            // With a kind given, the result is a single entry holding the matching logs. The list
            // is empty if none match, but the key is still present.
            List filtered = new ArrayList();
            for (Object element : logs) {
                if (Intrinsics.areEqual(((UsageLog) element).name, kindForDebug)) {
                    filtered.add(element);
                }
            }

            return kotlin.collections.MapsKt.mapOf(new Pair(kindForDebug, filtered));
        }
    }

    public final SharedPreferences getPrefs() {
        return (SharedPreferences) this.prefs.getValue();
    }

    /**
     * Placeholder selections are saved as null, so they restore as "no filter".
     */
    public final void savePrefs() {
        Spinner kindSpinner = this.spKind;
        // The view fields are null until onCreateView has run. This branch never returns normally.
        if (kindSpinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spKind");
            throw null;
        }
        Object selectedKind = kindSpinner.getSelectedItem();
        String kind;
        if (selectedKind instanceof String) {
            kind = (String) selectedKind;
        } else {
            kind = null;
        }
        // Same placeholder rule as getSelectedKind.
        if (kind == null || StringsKt.startsWith(kind, "\u2014", false)) {
            kind = null;
        }

        Spinner nameSpinner = this.spName;
        if (nameSpinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spName");
            throw null;
        }
        Object selectedName = nameSpinner.getSelectedItem();
        String name;
        if (selectedName instanceof String) {
            name = (String) selectedName;
        } else {
            name = null;
        }
        if (name == null || StringsKt.startsWith(name, "\u2014", false)) {
            name = null;
        }

        long windowMs = this.getSelectedWindowMs();
        SharedPreferences preferences = this.getPrefs();
        SharedPreferences.Editor e = preferences.edit();
        SharedPreferences.Editor chained = e.putString("kind", kind).putString("name", name).putLong("windowMs", windowMs);
        CheckBox checkBox = this.cbCpu;
        if (checkBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cbCpu");
            throw null;
        }

        chained = chained.putBoolean("showCpu", checkBox.isChecked());
        checkBox = this.cbEnergy;
        if (checkBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cbEnergy");
            throw null;
        }

        chained = chained.putBoolean("showEnergy", checkBox.isChecked());
        checkBox = this.cbMem;
        if (checkBox != null) {
            chained.putBoolean("showMem", checkBox.isChecked());
            // Each put returns the same editor, so applying e writes every value. apply() stores
            // them asynchronously.
            e.apply();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("cbMem");
            throw null;
        }
    }

    public final String getSelectedKind() {
        Spinner spinner = this.spKind;
        if (spinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spKind");
            throw null;
        }
        Object selected = spinner.getSelectedItem();
        String kind;
        if (selected instanceof String) {
            kind = (String) selected;
        } else {
            kind = null;
        }
        // Entries starting with an em dash are placeholders, not filters.
        if (kind == null || StringsKt.startsWith(kind, "\u2014", false)) {
            return null;
        }
        return kind;
    }

    public final String getSelectedName() {
        Spinner spinner = this.spName;
        if (spinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spName");
            throw null;
        }
        Object selected = spinner.getSelectedItem();
        String name;
        if (selected instanceof String) {
            name = (String) selected;
        } else {
            name = null;
        }
        if (name == null || StringsKt.startsWith(name, "\u2014", false)) {
            return null;
        }
        return name;
    }

    public final long getSelectedWindowMs() {
        Spinner spinner = this.spLimit;
        if (spinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spLimit");
            throw null;
        } else {
            // limitWindows is indexed by the spinner position, so the two lists must stay aligned.
            int idx = RangesKt.coerceIn(spinner.getSelectedItemPosition(), 0, CollectionsKt.getLastIndex(this.limitWindows));
            return ((TimeWindow) this.limitWindows.get(idx)).durationMs;
        }
    }

    /**
     * Gives all three charts the same look: only the left axis is shown, the legend sits top-left,
     * and pinch, scale and double-tap zoom are enabled.
     */
    public final void styleChart(LineChart chart) {
        chart.getDescription().setEnabled(false);
        chart.setNoDataText("No data");
        chart.getAxisRight().setEnabled(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setDrawGridLines(false);
        chart.getAxisLeft().setDrawGridLines(true);
        chart.getLegend().setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        chart.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        chart.getLegend().setOrientation(Legend.LegendOrientation.HORIZONTAL);
        chart.setPinchZoom(true);
        chart.setScaleEnabled(true);
        chart.setDoubleTapToZoomEnabled(true);
        chart.setExtraBottomOffset(8.0F);
        chart.getLegend().setTextColor(ToastHelper.getThemeColor(this.getContext(), AttrIds3.colorOnPrimary));
    }

    @Override
    public String getLogTag() {
        return "TelemetryChartsFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the container attaches the fragment's view itself.
        View root = inflater.inflate(LayoutIds.f_telemetry_charts, container, false);
        View child = root.findViewById(ViewIds2.cpuChart);
        this.cpuChart = (LineChart) child;
        child = root.findViewById(ViewIds2.energyChart);
        this.energyChart = (LineChart) child;
        child = root.findViewById(ViewIds2.energyTitle);
        this.energyTitle = (TextView) child;
        child = root.findViewById(ViewIds2.spKind);
        this.spKind = (Spinner) child;
        child = root.findViewById(ViewIds2.spName);
        this.spName = (Spinner) child;
        child = root.findViewById(ViewIds2.spLimit);
        this.spLimit = (Spinner) child;
        child = root.findViewById(ViewIds2.cpuTitle);
        this.cpuTitle = (TextView) child;
        child = root.findViewById(ViewIds2.cbCpu);
        this.cbCpu = (CheckBox) child;
        child = root.findViewById(ViewIds2.cbEnergy);
        this.cbEnergy = (CheckBox) child;
        child = root.findViewById(ViewIds2.btnApply);
        this.btnApply = (Button) child;
        child = root.findViewById(ViewIds2.memChart);
        this.memChart = (LineChart) child;
        child = root.findViewById(ViewIds2.memTitle);
        this.memTitle = (TextView) child;
        child = root.findViewById(ViewIds2.cbMem);
        this.cbMem = (CheckBox) child;
        // A missing chart view ends in an exception before the root is returned.
        LineChart chart = this.cpuChart;
        if (chart == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cpuChart");
            throw null;
        } else {
            this.styleChart(chart);
            chart = this.energyChart;
            if (chart == null) {
                Intrinsics.throwUninitializedPropertyAccessException("energyChart");
                throw null;
            } else {
                this.styleChart(chart);
                chart = this.memChart;
                if (chart == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("memChart");
                    throw null;
                } else {
                    this.styleChart(chart);
                    return root;
                }
            }
        }
    }

    @Override
    public void s0() {
        super.s0();
        // Saves the current filters. This needs the view fields from onCreateView, or savePrefs
        // throws.
        this.savePrefs();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LifecycleOwner owner = this.getViewLifecycleOwner();
        // Starts the initial load. It is launched here so that onCreateView has already assigned
        // the view fields.
        BuildersKt.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(owner.getLifecycle()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TelemetryChartsFragment$onViewCreated$1(this, null));
    }
}
