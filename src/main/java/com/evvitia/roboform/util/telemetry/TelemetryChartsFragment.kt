/*
 * Shows telemetry process-log entries as up to three line charts (CPU, energy, memory), filtered
 * by kind, name and time window chosen in spinners. onCreateView binds and styles the views, then
 * onViewCreated loads the kinds off the main thread, fills the spinners, restores saved filters,
 * wires Apply and the kind listener, and does a first load. applyFiltersAndLoad queries the
 * database for the current filters, and showCharts sorts the result, splits it per name and draws
 * one colored series per name on each enabled chart. Filter and checkbox state lives in
 * SharedPreferences, written on Apply and on pause and read back when the view is rebuilt.
 */
package com.evvitia.roboform.util.telemetry

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.evvitia.roboform.uielements.BaseFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.b_2
import resources.Ids
import resources.Layouts
import telemetrydata.ProcessLogEntry
import telemetrydata.TelemetryMarkerView
import themes.ThemeColors

class TelemetryChartsFragment : BaseFragment() {

    /**
     * label is the text shown in spLimit; ms is the span subtracted from the current time to get
     * the query start.
     */
    data class TimeWindow(val label: String, val ms: Long)

    private lateinit var cbCpu: CheckBox
    private lateinit var cbEnergy: CheckBox
    private lateinit var cbMem: CheckBox

    private lateinit var cpuTitle: TextView
    private lateinit var energyTitle: TextView
    private lateinit var memTitle: TextView

    private lateinit var cpuChart: LineChart
    private lateinit var energyChart: LineChart
    private lateinit var memChart: LineChart

    private lateinit var spKind: Spinner
    private lateinit var spName: Spinner
    private lateinit var spLimit: Spinner
    private lateinit var btnApply: Button

    override fun getFragmentTag(): String = "TelemetryChartsFragment"

    /**
     * Order matters: spLimit's adapter is built from this list in the same order,
     * getSelectedWindowValue indexes it by spinner position, and restoreUi falls back to index 3,
     * which must stay "Last 24h".
     */
    private val timeWindows = listOf(
        TimeWindow("Last 1h", 1 * 60 * 60_000L),
        TimeWindow("Last 6h", 6 * 60 * 60_000L),
        TimeWindow("Last 12h", 12 * 60 * 60_000L),
        TimeWindow("Last 24h", 24 * 60 * 60_000L),
        TimeWindow("Last 3d", 3 * 24 * 60 * 60_000L),
        TimeWindow("Last 7d", 7 * 24 * 60 * 60_000L)
    )

    /**
     * Lazy because requireContext only works once the fragment is attached; the first access
     * happens in restoreUi or onPause, both after attachment.
     */
    private val prefs by lazy {
        requireContext().getSharedPreferences("telemetry_charts_prefs", Context.MODE_PRIVATE)
    }

    /**
     * pickColor cycles through these eight entries by series index, so a ninth name reuses the
     * first color.
     */
    private val chartColors = intArrayOf(
        Color.parseColor("#E69F00"), // orange
        Color.parseColor("#56B4E9"), // sky
        Color.parseColor("#009E73"), // green
        Color.parseColor("#F0E442"), // yellow
        Color.parseColor("#0072B2"), // blue
        Color.parseColor("#D55E00"), // red
        Color.parseColor("#CC79A7"), // purple
        Color.parseColor("#999999")
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val v = inflater.inflate(Layouts.f_telemetry_charts, container, false)

        cpuChart = v.findViewById(Ids.cpuChart)
        energyChart = v.findViewById(Ids.energyChart)
        energyTitle = v.findViewById(Ids.energyTitle)
        spKind = v.findViewById(Ids.spKind)
        spName = v.findViewById(Ids.spName)
        spLimit = v.findViewById(Ids.spLimit)
        cpuTitle = v.findViewById(Ids.cpuTitle)

        cbCpu = v.findViewById(Ids.cbCpu)
        cbEnergy = v.findViewById(Ids.cbEnergy)
        btnApply = v.findViewById(Ids.btnApply)

        memChart = v.findViewById(Ids.memChart)
        memTitle = v.findViewById(Ids.memTitle)
        cbMem = v.findViewById(Ids.cbMem)

        // Only static look is set here; data, axis labels and markers are set on every showCharts
        // call.
        styleChart(cpuChart, "CPU %")
        styleChart(energyChart, "mWh")
        styleChart(memChart, "MB")

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The coroutine belongs to the view lifecycle, so it is cancelled if the view is destroyed
        // mid-query; database reads go to IO and spinner work resumes on the main thread.
        viewLifecycleOwner.lifecycleScope.launch {
            // kinds
            val kinds = withContext(Dispatchers.IO) {
                TelemetryDb.get(requireContext()).dao().getKinds()
            }
            // The "— All —" entry sits at position 0, so selecting 0 means no kind filter;
            // getSelectedKindValue maps it back to null by its dash.
            val kindItems = listOf("— All —") + kinds
            spKind.adapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_dropdown_item,
                kindItems
            )

            // time windows
            spLimit.adapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_dropdown_item,
                timeWindows.map { it.label }
            )

            // restore UI & selections
            restoreUi()

            // The saved kind is matched by text: if it is null the position is 0, and if it is no
            // longer in the list indexOf gives -1, which coerceIn turns into 0, i.e. All.
            val savedKind = getSavedKindValue()
            val kindPos = savedKind?.let { kindItems.indexOf(it) } ?: 0
            spKind.setSelection(kindPos.coerceIn(0, kindItems.lastIndex))

            // populate names according to selected kind; keep saved name if any
            val currentKind = getSelectedKindValue()
            // fillNames fills spName asynchronously in its own coroutine, so spName may still be
            // empty when the lines below run.
            fillNames(currentKind, restoreSelection = true)

            // apply button
            btnApply.setOnClickListener {
                // Saving first means the persisted filters are exactly the ones used for this
                // query.
                saveFilterPrefs()
                applyFiltersAndLoad()
            }

            // when kind changes -> rebuild names (the saved name is kept only for the saved kind,
            // as the spinner's first selection callback on layout reports it)
            spKind.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                // The saved name is restored only when the new kind equals the saved kind; e.g.
                // saved kind A with name x, switching to B resets the name to All, and switching
                // back to A restores x.
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    val newKind = getSelectedKindValue() // null if "— All —"
                    fillNames(newKind, restoreSelection = newKind == getSavedKindValue())
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }

            // This first load can run before fillNames has filled spName, in which case the name
            // reads as null and all names of the kind are loaded.
            applyFiltersAndLoad()
        }
    }

    private fun applyFiltersAndLoad() {
        // The progress indicator goes up before launching; the finally below hides it even if the
        // query throws or the coroutine is cancelled.
        protectedActivity?.showProgress(true)
        viewLifecycleOwner.lifecycleScope.launch {
            val kind = getSelectedKindValue()               // null => all
            val name = getSelectedNameValue()               // null => all names for chosen kind
            // With the 24h window, windowStart is now minus 86,400,000 ms, passed to the query as
            // the start of the window.
            val windowStart = System.currentTimeMillis() - getSelectedWindowValue()
            val list = try {
                withContext(Dispatchers.IO) {
                    TelemetryDb.get(requireContext()).dao().getProcessBetween(kind, name, windowStart)
                }
            } finally {
                protectedActivity?.showProgress(false)
            }
            // Runs on the main thread after the IO block returns; it is not reached if the query
            // threw.
            showCharts(list)
        }
    }
    // ------------------- Render -------------------

    private fun showCharts(list: List<ProcessLogEntry>) {
        // Sorting by timestamp makes each entry's index in this list its x position, so xLabels[i]
        // is the time of the entry at x = i.
        val sorted = list.sortedBy { it.timestamp }
        val xLabels = sorted.map { formatTime(it.timestamp) }
        // Keyed by reference, so each entry object gets its own index even if two entries compare
        // equal.
        val xOf = java.util.IdentityHashMap<ProcessLogEntry, Int>().apply { sorted.forEachIndexed { i, e -> put(e, i) } }

        // Checkbox states are read at render time, so toggling a box takes effect on the next
        // load, not immediately.
        val showCpu = cbCpu.isChecked
        val showEnergy = cbEnergy.isChecked
        val showMem = cbMem.isChecked

        val selectedName = getSelectedNameValue()           // null => All names (group per name)
        val selectedKind = getSelectedKindValue() ?: "All kinds"

        // ---------- CPU ----------
        if (showCpu && sorted.isNotEmpty()) {
            // Each group list keeps the time order of sorted, because groupBy and filter preserve
            // element order.
            val cpuSets = groupSeries(selectedName, sorted)
                .entries
                .mapIndexed { i, (name, dataList) ->
                    val alpha = 0.20  // 0<alpha<1

                    val rawCpu = dataList.map { it.cpuPercent }

                    // The smoothed value starts at the first sample; e.g. CPU readings 10 then 20
                    // give 10 then 0.2*20 + 0.8*10 = 12.
                    val smoothCpu = smoothSeries(rawCpu, alpha = alpha)

                    // X values are the samples' positions in the whole sorted list, which the axis
                    // labels come from.
                    val points = smoothCpu.mapIndexed { idx, v -> Entry(xOf.getValue(dataList[idx]).toFloat(), v.toFloat()) }
                    // The color comes from the group's position, so the same name can get a
                    // different color when the set of names changes.
                    styleDataSet(LineDataSet(points, name), pickColor(i))
                }
            cpuChart.data = LineData(cpuSets)
            cpuTitle.text =
                if (selectedName == null) "CPU % ($selectedKind — All)" else "CPU % ($selectedKind: $selectedName)"
            // IndexAxisValueFormatter turns an x value back into the label at that index of
            // xLabels.
            cpuChart.xAxis.valueFormatter = IndexAxisValueFormatter(xLabels)
            cpuChart.marker = TelemetryMarkerView(
                ctx = requireContext(),
                layoutRes = Layouts.v_marker,
                xLabels = xLabels,
                unit = "CPU %"
            )
            cpuTitle.visibility = View.VISIBLE
            cpuChart.visibility = View.VISIBLE
            cpuChart.invalidate()
        } else {
            // The chart is cleared and hidden both when its box is unchecked and when the query
            // returned nothing.
            cpuChart.clear(); cpuTitle.visibility = View.GONE; cpuChart.visibility = View.GONE
        }

        // ---------- Energy ----------
        if (showEnergy && sorted.isNotEmpty()) {
            val energySets = groupSeries(selectedName, sorted)
                .entries
                .mapIndexed { i, (name, dataList) ->
                    // energy per sample, shown in mWh
                    val ptsUwhDelta =
                        dataList.mapNotNull {
                            // Samples with null energy are dropped; the value is divided by
                            // 1,000,000, so 2,500,000 plots as 2.5.
                            it.energy?.let { e -> Entry(xOf.getValue(it).toFloat(), e / 1_000_000f) }
                        }

                    // The fallback is per group, not per point: a name with at least one energy
                    // value shows only energy, and the percent delta is used only when none of its
                    // samples have energy.
                    if (ptsUwhDelta.isNotEmpty()) {
                        styleDataSet(LineDataSet(ptsUwhDelta, "$name (mWh)"), pickColor(i))
                    } else {
                        // fallback to Δ percent
                        val ptsDelta =
                            dataList.mapNotNull {
                                it.batteryDeltaPercent?.let { d -> Entry(xOf.getValue(it).toFloat(), d.toFloat()) }
                            }
                        // If a name has neither energy nor battery delta, this adds an empty
                        // series that still shows in the legend.
                        styleDataSet(LineDataSet(ptsDelta, "$name (Δ%)"), pickColor(i))
                    }
                }
            energyChart.data = LineData(energySets)
            energyTitle.text =
                if (selectedName == null) "Energy (mWh / Δ%) — $selectedKind: All" else "Energy — $selectedKind: $selectedName"
            energyChart.xAxis.valueFormatter = IndexAxisValueFormatter(xLabels)
            energyChart.marker = TelemetryMarkerView(
                ctx = requireContext(),
                layoutRes = Layouts.v_marker,
                xLabels = xLabels,
                unit = "mWh/Δ%"
            )
            energyChart.visibility = View.VISIBLE
            energyTitle.visibility = View.VISIBLE
            energyChart.invalidate()
        } else {
            energyChart.clear(); energyChart.visibility = View.GONE; energyTitle.visibility =
                View.GONE
        }

        // ---------- Memory ----------
        if (showMem && sorted.isNotEmpty()) {
            val memSets = groupSeries(selectedName, sorted)
                .entries
                .mapIndexed { i, (name, dataList) ->
                    val pts =
                        dataList.mapNotNull {
                            // Any failure while parsing extrasJson or reading a key yields null,
                            // so that sample is skipped instead of aborting the chart.
                            runCatching {
                                val o = org.json.JSONObject(it.extrasJson)
                                // Keys are tried in this order and the first present wins;
                                // kilobytes are divided by 1024, so 204800 plots as 200 MB.
                                val mb = when {
                                    o.has("memKbEst") -> o.getInt("memKbEst") / 1024f
                                    o.has("pssKbProcess") -> o.getInt("pssKbProcess") / 1024f
                                    o.has("pssKb") -> o.getInt("pssKb") / 1024f
                                    else -> null
                                }
                                mb?.let { m -> Entry(xOf.getValue(it).toFloat(), m) }
                            }.getOrNull()
                        }
                    // Like the energy series, a name with no memory values still adds an empty
                    // series.
                    styleDataSet(LineDataSet(pts, "Memory MB — $name"), pickColor(i))
                }
            memChart.data = LineData(memSets)
            memTitle.text =
                if (selectedName == null) "Memory, MB ($selectedKind — All)" else "Memory, MB ($selectedKind: $selectedName)"
            memChart.xAxis.valueFormatter = IndexAxisValueFormatter(xLabels)
            memChart.marker = TelemetryMarkerView(
                ctx = requireContext(),
                layoutRes = Layouts.v_marker,
                xLabels = xLabels,
                unit = "MB"
            )
            memChart.visibility = View.VISIBLE
            memTitle.visibility = View.VISIBLE
            memChart.invalidate()
        } else {
            memChart.clear(); memChart.visibility = View.GONE; memTitle.visibility = View.GONE
        }

        if (!showCpu && !showEnergy && !showMem) {
            cpuChart.clear(); cpuTitle.visibility = View.GONE; cpuChart.visibility = View.GONE
            energyChart.clear(); energyTitle.visibility = View.GONE; energyChart.visibility =
                View.GONE
            memChart.clear(); memTitle.visibility = View.GONE; memChart.visibility = View.GONE
        }
    }

    // ------------------- Style -------------------

    private fun styleChart(chart: LineChart, yLabel: String) {
        chart.description.isEnabled = false
        chart.setNoDataText("No data")
        chart.axisRight.isEnabled = false

        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart.xAxis.setDrawGridLines(false)
        chart.axisLeft.setDrawGridLines(true)

        chart.legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        chart.legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        chart.legend.orientation = Legend.LegendOrientation.HORIZONTAL
        chart.legend.setDrawInside(false)

        chart.setPinchZoom(true)
        chart.setScaleEnabled(true)
        chart.setDoubleTapToZoomEnabled(true)
        chart.setExtraBottomOffset(8f)
        // Legend text takes the theme's colorOnPrimary so it stays readable on the theme's
        // background.
        chart.legend.textColor = ThemeColors.resolve(context, b_2.colorOnPrimary)
    }

    private fun styleDataSet(ds: LineDataSet, color: Int): LineDataSet {
        ds.setDrawValues(false)
        ds.setDrawCircles(false)
        ds.lineWidth = 2f
        // Cubic bezier curves bend between points, so the drawn line can briefly go past the real
        // sample values.
        ds.mode = LineDataSet.Mode.CUBIC_BEZIER
        ds.color = color
        return ds
    }

    // ------------------- Helpers -------------------
    private fun smoothSeries(values: List<Number>, alpha: Double = 0.2): List<Double> {
        // An empty input gives back an empty list without touching first().
        if (values.isEmpty()) return values.map { it.toDouble() }.toList()
        val out = ArrayList<Double>(values.size)
        // Seeding prev with the first value keeps the curve from starting near zero and climbing
        // up to the real level.
        var prev = values.first().toDouble()
        for (value in values) {
            prev = value.toDouble() * alpha + (1 - alpha) * prev
            out.add(prev)
        }
        return out
    }

    private fun groupSeries(
        selectedName: String?,
        list: List<ProcessLogEntry>
    ): Map<String, List<ProcessLogEntry>> {
        // groupBy keeps the order in which names first appear, and since list is time-sorted,
        // series are ordered by each name's earliest sample, which fixes their colors.
        return if (selectedName == null) {
            // All names -> group per name
            list.groupBy { it.name }
        } else {
            // Even when no entry matches the selected name, this returns one entry, which becomes
            // an empty series.
            mapOf(selectedName to list.filter { it.name == selectedName })
        }
    }

    private fun pickColor(i: Int): Int = chartColors[i % chartColors.size]

    private fun fillNames(selectedKind: String?, restoreSelection: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            val names = withContext(Dispatchers.IO) {
                // A null kind is passed straight to getNames for the All case.
                TelemetryDb.get(requireContext()).dao().getNames(selectedKind)
            }
            val items = listOf("— All —") + names
            spName.adapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_dropdown_item,
                items
            )
            // The saved name is matched by text; a null or vanished name falls back to position 0,
            // All.
            val pos = if (restoreSelection) {
                val savedName = getSavedNameValue()
                savedName?.let { items.indexOf(it) } ?: 0
            } else 0
            // coerceIn turns indexOf's -1 into 0 so setSelection never gets an invalid position.
            spName.setSelection(pos.coerceIn(0, items.lastIndex))
        }
    }

    private fun restoreUi() {
        cbCpu.isChecked = prefs.getBoolean("showCpu", true)
        cbEnergy.isChecked = prefs.getBoolean("showEnergy", true)
        cbMem.isChecked = prefs.getBoolean("showMem", true)

        // With no saved value the default is 24h; a stored value that matches no window also lands
        // on index 3, which is 24h.
        val savedWindow = prefs.getLong("windowMs", 24 * 60 * 60_000L)
        val idx = timeWindows.indexOfFirst { it.ms == savedWindow }.let { if (it < 0) 3 else it }
        // onViewCreated sets the adapter before calling this, so the direct path is normal; the
        // post defers the selection to run after the view's queued work.
        if (spLimit.adapter != null) {
            setLimitSelection(idx)
        } else {
            spLimit.post { setLimitSelection(idx) }
        }
    }

    private fun setLimitSelection(pos: Int) {
        spLimit.setSelection(pos)
    }

    override fun onPause() {
        super.onPause()
        // Saving on pause keeps the current filters even when Apply was never pressed, once the
        // kind and name spinners are filled.
        if (spKind.adapter != null && spName.adapter != null) saveFilterPrefs()
    }

    // === Prefs ===
    private fun saveFilterPrefs() {
        // Both values are null when "— All —" is selected, and putString with null removes the
        // key, so the getSaved methods read null back as All.
        val kind = getSelectedKindValue()     // null for "— All —"
        val name = getSelectedNameValue()     // null for "— All —"
        val windowMs = getSelectedWindowValue()

        with(prefs.edit()) {
            putString("kind", kind)
            putString("name", name)
            putLong("windowMs", windowMs)
            putBoolean("showCpu", cbCpu.isChecked)
            putBoolean("showEnergy", cbEnergy.isChecked)
            putBoolean("showMem", cbMem.isChecked)
            // apply writes to disk in the background; the in-memory preferences already hold the
            // new values when this returns.
            apply()
        }
    }

    // === Selected values (null => All) ===
    private fun getSelectedKindValue(): String? {
        // An empty spinner has no selected item, so the cast fails and the result is null, the
        // same as All.
        val v = spKind.selectedItem as? String ?: return null
        return if (v.contains("—")) null else v
    }

    private fun getSelectedNameValue(): String? {
        val v = spName.selectedItem as? String ?: return null
        return if (v.contains("—")) null else v
    }

    private fun getSelectedWindowValue(): Long {
        // With nothing selected, selectedItemPosition is -1, which is coerced to 0, the 1h window.
        val idx = spLimit.selectedItemPosition.coerceIn(0, timeWindows.lastIndex)
        return timeWindows[idx].ms
    }

    /**
     * Both return null when nothing was saved or the key was removed, and the callers treat that
     * as All.
     */
    private fun getSavedKindValue(): String? = prefs.getString("kind", null)
    private fun getSavedNameValue(): String? = prefs.getString("name", null)

    // time only for today's samples, otherwise date and time
    private fun formatTime(ms: Long): String =
        if (SimpleDateFormat("yyyyMMdd", Locale.US).format(Date()) ==
            SimpleDateFormat("yyyyMMdd", Locale.US).format(Date(ms)))
            /**
             * The two yyyyMMdd strings compare calendar days in the device time zone; a sample
             * from another day shows month-day plus hour and minute instead.
             */
            SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date(ms))
        else
            SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(ms))
}
