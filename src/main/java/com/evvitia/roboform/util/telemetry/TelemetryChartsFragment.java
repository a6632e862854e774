/*
 * Shows the telemetry usage logs from TelemetryDb as three line charts (CPU, energy and memory),
 * filtered by a kind, a name and a time window chosen in spinners. onCreateView binds and styles
 * the views. onViewCreated loads the distinct kinds, and setUpFilters then fills the spinners,
 * restores the saved filters and starts fillNames and applyFiltersAndLoad. Each database read runs
 * on Dispatchers.IO in the view lifecycle's scope and posts its UI work back to the view, skipping
 * it once the view is gone. savePrefs stores the filters on Apply and in onPause.
 */
package com.evvitia.roboform.util.telemetry;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.Legend;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kotlin.Pair;

import unnamed.AttrIds3;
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
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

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
     * Window choices in the order the limit spinner lists them, in milliseconds: 3600000 = 60 × 60
     * × 1000 is one hour. The first entry is the default when no window has been saved.
     */
    public final List limitWindows = CollectionsKt.listOf(new TimeWindow[]{new TimeWindow("Last 1h", 3600000L), new TimeWindow("Last 6h", 21600000L), new TimeWindow("Last 12h", 43200000L), new TimeWindow("Last 24h", 86400000L), new TimeWindow("Last 3d", 259200000L), new TimeWindow("Last 7d", 604800000L)});
    /**
     * Created on first access, which needs the fragment attached because requireContext throws
     * otherwise. setUpFilters, fillNames and savePrefs all read this one preferences file.
     */
    public final Lazy prefs = kotlin.LazyKt.lazy(() -> requireContext().getSharedPreferences("telemetry_charts_prefs", 0));
    /** The first item of the kind and name spinners: no filter (an em dash marks placeholders). */
    public static final String ALL_ITEM = "\u2014 All \u2014";
    /**
     * Series colors, given in series order and cycled modulo the length, so with eight colors the
     * ninth series reuses the first.
     */
    public final int[] seriesColors = new int[]{Color.parseColor("#E69F00"), Color.parseColor("#56B4E9"), Color.parseColor("#009E73"), Color.parseColor("#F0E442"), Color.parseColor("#0072B2"), Color.parseColor("#D55E00"), Color.parseColor("#CC79A7"), Color.parseColor("#999999")};

    /**
     * Locks the host activity, reads the filters, queries the logs of the window on IO and posts
     * showCharts to the view. The window starts at now minus the chosen duration: at 10:00 with
     * Last 6h (21600000 ms) it starts at 04:00.
     */
    public static final void applyFiltersAndLoad(TelemetryChartsFragment fragment) {
        ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) fragment.getActivity();
        if (activity != null) {
            activity.setLockState(true);
        }

        LifecycleOwner owner = fragment.getViewLifecycleOwner();
        // The filters are read now, on the main thread; the query runs on IO and the charts are
        // drawn back on the main thread, where the lock is released.
        String kind = fragment.getSelectedKind();
        String name = fragment.getSelectedName();
        long windowStart = System.currentTimeMillis() - fragment.getSelectedWindowMs();
        // The IO task holds the application context and the root view, not the fragment's own
        // context.
        Context context = fragment.requireContext().getApplicationContext();
        View root = fragment.requireView();
        Function2<CoroutineScope, Continuation<? super Unit>, Object> load = (scope, continuation) -> {
            // kind and name are null when the All item is chosen.
            List<UsageLog> logs = TelemetryDb.get(context).usageLogDao().logsSince(kind, name, windowStart);
            root.post(() -> {
                // The view went away before the result arrived, so nothing is drawn. The lock
                // taken above is still released so the activity is not left locked.
                if (fragment.getView() == null) {
                    if (activity != null) {
                        activity.setLockState(false);
                    }
                    return;
                }
                fragment.showCharts(logs);
                // The host is read again at drawing time rather than reusing the activity locked
                // above.
                ProtectedFragmentsActivity host = (ProtectedFragmentsActivity) fragment.getActivity();
                if (host != null) {
                    host.setLockState(false);
                }
            });
            return Unit.INSTANCE;
        };
        // Runs in the view lifecycle's scope, so the load is cancelled when the fragment's view is
        // destroyed.
        BuildersKt.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(owner.getLifecycle()), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, load);
    }

    /**
     * Fills the kind spinner ("— All —" first), the window spinner, restores the saved filters and
     * hooks the kind and Apply controls, then draws the first load.
     */
    public final void setUpFilters(List<String> kinds) {
        Context context = requireContext();
        ArrayList<String> kindItems = new ArrayList<>();
        kindItems.add(ALL_ITEM);
        kindItems.addAll(kinds);
        this.spKind.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, kindItems));
        ArrayList<String> windowItems = new ArrayList<>();
        for (Object window : this.limitWindows) {
            windowItems.add(((TimeWindow) window).label);
        }
        this.spLimit.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, windowItems));

        SharedPreferences preferences = getPrefs();
        String savedKind = preferences.getString("kind", null);
        // indexOf gives -1 when the saved kind is no longer in the list. Math.max turns that into
        // 0, the All item.
        int kindIndex = savedKind != null ? kindItems.indexOf(savedKind) : -1;
        this.spKind.setSelection(Math.max(kindIndex, 0));
        // If no saved duration matches a window, the loop selects nothing and the spinner keeps
        // the position its new adapter gave it.
        long savedWindow = preferences.getLong("windowMs", ((TimeWindow) this.limitWindows.get(0)).durationMs);
        for (int i = 0; i < this.limitWindows.size(); i++) {
            if (((TimeWindow) this.limitWindows.get(i)).durationMs == savedWindow) {
                this.spLimit.setSelection(i);
                break;
            }
        }
        // Each chart is shown by default until its box has been saved unchecked.
        this.cbCpu.setChecked(preferences.getBoolean("showCpu", true));
        this.cbEnergy.setChecked(preferences.getBoolean("showEnergy", true));
        this.cbMem.setChecked(preferences.getBoolean("showMem", true));

        this.spKind.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing the kind reloads its names only; the charts reload on Apply.
                fillNames(getSelectedKind());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        this.btnApply.setOnClickListener(v -> {
            // Saving first means the stored filters are the ones this load draws.
            savePrefs();
            applyFiltersAndLoad(this);
        });
        // The names load on their own; until then the name spinner reads as All.
        fillNames(getSelectedKind());
        applyFiltersAndLoad(this);
    }

    /** Loads the names of kind ("— All —" first) into their spinner and selects the saved one. */
    public final void fillNames(String kind) {
        Context context = requireContext().getApplicationContext();
        View root = requireView();
        Function2<CoroutineScope, Continuation<? super Unit>, Object> load = (scope, continuation) -> {
            // kind may be null, meaning All.
            List<String> names = TelemetryDb.get(context).usageLogDao().distinctNames(kind);
            root.post(() -> {
                // The view may be gone by the time the names arrive, and the spinner is then left
                // alone.
                if (getView() == null) {
                    return;
                }
                ArrayList<String> nameItems = new ArrayList<>();
                nameItems.add(ALL_ITEM);
                nameItems.addAll(names);
                this.spName.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, nameItems));
                // The saved name is looked up among the new kind's names. When it is absent, -1
                // becomes 0 and All is selected, as for the kind in setUpFilters.
                String savedName = getPrefs().getString("name", null);
                int nameIndex = savedName != null ? nameItems.indexOf(savedName) : -1;
                this.spName.setSelection(Math.max(nameIndex, 0));
            });
            return Unit.INSTANCE;
        };
        BuildersKt.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(getViewLifecycleOwner().getLifecycle()), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, load);
    }

    /**
     * Draws the three charts from the logs, oldest first: one series per name (only the chosen
     * name when one is chosen). CPU in percent; energy in mWh, or the battery's percent change for
     * a name without energy readings; memory (PSS) in MB. Unchecked or empty charts are hidden.
     */
    public final void showCharts(List<UsageLog> logs) {
        ArrayList<UsageLog> sorted = new ArrayList<>(logs);
        // Sorting a copy leaves the caller's list as it is and puts every series oldest first.
        sorted.sort((a, b) -> Long.compare(a.createdAtUnixMs, b.createdAtUnixMs));
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        ArrayList<String> xLabels = new ArrayList<>();
        // Each log's x value is its index in sorted, keyed by identity, so logs that compare equal
        // still get their own position and all series share one x axis. Labels are HH:mm, so two
        // logs in the same minute share a label but not an x value.
        Map<UsageLog, Integer> positions = new IdentityHashMap<>();
        for (UsageLog log : sorted) {
            positions.put(log, xLabels.size());
            xLabels.add(format.format(new Date(log.createdAtUnixMs)));
        }
        String selectedName = getSelectedName();
        String selectedKind = getSelectedKind() != null ? getSelectedKind() : "All kinds";
        // Kind "worker" with no name gives "worker — All", and with name "Foo" it gives "worker:
        // Foo". With neither chosen it gives "All kinds — All".
        String scope = selectedName == null ? selectedKind + " \u2014 All" : selectedKind + ": " + selectedName;
        // The selected name, or null for All, decides the grouping: one series per name, or a
        // single series for the chosen name.
        Map series = groupUsageLogs(selectedName, sorted);

        ArrayList<LineDataSet> cpuSets = new ArrayList<>();
        ArrayList<LineDataSet> energySets = new ArrayList<>();
        ArrayList<LineDataSet> memSets = new ArrayList<>();
        int index = 0;
        for (Object entry : series.entrySet()) {
            String name = (String) ((Map.Entry) entry).getKey();
            List seriesLogs = (List) ((Map.Entry) entry).getValue();
            int color = this.seriesColors[index % this.seriesColors.length];
            index++;
            ArrayList<Entry> cpu = new ArrayList<>();
            ArrayList<Entry> energy = new ArrayList<>();
            ArrayList<Entry> battery = new ArrayList<>();
            ArrayList<Entry> memory = new ArrayList<>();
            for (int i = 0; i < seriesLogs.size(); i++) {
                UsageLog log = (UsageLog) seriesLogs.get(i);
                // Every grouped log came from sorted, so its position is always present.
                int x = positions.get(log);
                cpu.add(new Entry(x, (float) log.cpuPercentApprox));
                if (log.energyNanoWhDelta != null) {
                    // nWh to mWh: 2500000 nWh / 1000000 = 2.5 mWh.
                    energy.add(new Entry(x, log.energyNanoWhDelta / 1_000_000f));
                }
                if (log.batteryLevelDeltaPct != null) {
                    battery.add(new Entry(x, log.batteryLevelDeltaPct));
                }
                long pssKb = pssKb(log.payloadJson);
                // -1 marks a log with no PSS reading, and such a log adds no point.
                if (pssKb >= 0) {
                    // kB to MB: 204800 / 1024 = 200 MB.
                    memory.add(new Entry(x, pssKb / 1024f));
                }
            }
            LineDataSet cpuSet = new LineDataSet(cpu, name);
            styleDataSet(cpuSet, color);
            cpuSets.add(cpuSet);
            // Battery change is used only when the name has no energy reading in the whole window,
            // so a series never mixes the two units.
            LineDataSet energySet = energy.isEmpty() ? new LineDataSet(battery, name + " (\u0394%)") : new LineDataSet(energy, name + " (mWh)");
            styleDataSet(energySet, color);
            energySets.add(energySet);
            LineDataSet memSet = new LineDataSet(memory, name);
            styleDataSet(memSet, color);
            memSets.add(memSet);
        }
        // With no logs in the window, all three charts are hidden even when their boxes are
        // checked.
        drawChart(this.cpuChart, this.cpuTitle, this.cbCpu.isChecked() && !sorted.isEmpty(), cpuSets, xLabels, "CPU % (" + scope + ")");
        drawChart(this.energyChart, this.energyTitle, this.cbEnergy.isChecked() && !sorted.isEmpty(), energySets, xLabels, "Energy (mWh / \u0394%) \u2014 " + scope);
        drawChart(this.memChart, this.memTitle, this.cbMem.isChecked() && !sorted.isEmpty(), memSets, xLabels, "Memory MB (" + scope + ")");
    }

    /**
     * Hiding also clears the chart's data, so a hidden chart keeps no stale series. Showing sets
     * the new data and x labels, and invalidate then redraws the chart.
     */
    private static void drawChart(LineChart chart, TextView title, boolean show, List<LineDataSet> sets, List<String> xLabels, String titleText) {
        if (!show) {
            chart.clear();
            chart.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            return;
        }
        chart.setData(new LineData(sets));
        // Maps each integer x back to its HH:mm label by index.
        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xLabels));
        title.setText(titleText);
        title.setVisibility(View.VISIBLE);
        chart.setVisibility(View.VISIBLE);
        chart.invalidate();
    }

    /** The PSS in kB the log's payload carries ("pssKb"), or -1 when it has none. */
    private static long pssKb(String payloadJson) {
        if (payloadJson == null) {
            return -1L;
        }
        try {
            // A payload without "pssKb" also gives -1, and malformed JSON is caught below.
            return new JSONObject(payloadJson).optLong("pssKb", -1L);
        } catch (JSONException e) {
            return -1L;
        }
    }

    public static void styleDataSet(LineDataSet dataSet, int color) {
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        // Given in dp; the data set converts it to pixels.
        dataSet.setLineWidth(2.0F);
        // Lines are drawn as smooth curves between the points.
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setColor(color);
    }

    /**
     * Groups logs into series keyed by name. With null it keeps every log, bucketed by name in
     * input order, and the TreeMap then orders the series by name, which fixes their colors. With
     * a name it keeps only logs with that exact name, compared null-safely, under one key even
     * when none match. Each list keeps the input order.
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
     * Placeholders starting with an em dash are stored as null. putString with null removes the
     * key, so the next restore falls back to All.
     */
    public final void savePrefs() {
        Spinner kindSpinner = this.spKind;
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
            // Every put returns the same editor as e, so apply on e writes all the values, and
            // apply writes them in the background.
            e.apply();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("cbMem");
            throw null;
        }
    }

    /**
     * The chosen kind, or null for the All item or when nothing is selected.
     */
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
            // getSelectedItemPosition is -1 when nothing is selected. coerceIn clamps that to 0,
            // Last 1h, and keeps any index within the six windows.
            int idx = RangesKt.coerceIn(spinner.getSelectedItemPosition(), 0, CollectionsKt.getLastIndex(this.limitWindows));
            return ((TimeWindow) this.limitWindows.get(idx)).durationMs;
        }
    }

    /**
     * Shared look of the three charts: no description, left axis only, y-axis grid lines only, the
     * legend at top left in one row, and zoom by pinch, scale and double tap.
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
        // The legend text takes the theme's colorOnPrimary attribute.
        chart.getLegend().setTextColor(ToastHelper.getThemeColor(this.getContext(), AttrIds3.colorOnPrimary));
    }

    @Override
    public String getLogTag() {
        return "TelemetryChartsFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds every view field; each cast fails if an id names a view of another type.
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
        LineChart chart = this.cpuChart;
        // A chart missing from the layout throws here, before any styling.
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
    public void onPause() {
        super.onPause();
        // Saves the current filters once the spinners are filled. This needs the view fields
        // from onCreateView, or savePrefs throws.
        if (this.spKind != null && this.spKind.getAdapter() != null
                && this.spName != null && this.spName.getAdapter() != null) {
            this.savePrefs();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the whole chain: the distinct kinds load on IO, then setUpFilters runs on the
        // main thread, fills the names and draws the first load. Until then the spinners have no
        // adapters, so onPause does not save.
        LifecycleOwner owner = this.getViewLifecycleOwner();
        Context context = requireContext().getApplicationContext();
        Function2<CoroutineScope, Continuation<? super Unit>, Object> load = (scope, continuation) -> {
            List<String> kinds = TelemetryDb.get(context).usageLogDao().distinctTypes();
            view.post(() -> {
                // Skipped when the view has been destroyed in the meantime.
                if (getView() != null) {
                    setUpFilters(kinds);
                }
            });
            return Unit.INSTANCE;
        };
        BuildersKt.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(owner.getLifecycle()), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, load);
    }
}
