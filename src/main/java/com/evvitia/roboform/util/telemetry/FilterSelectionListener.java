/*
 * Spinner listener that, on each new selection, reads the fragment's selected kind and launches
 * TelemetryChartsFragment$fillNames$1 with it. The launch runs in the coroutine scope of the
 * fragment's view lifecycle, so it ends with the view. Clearing the selection does nothing.
 */
package com.evvitia.roboform.util.telemetry;

import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.LifecycleOwner;
import kotlinx.coroutines.BuildersKt;

public final class FilterSelectionListener implements AdapterView.OnItemSelectedListener {
    public final TelemetryChartsFragment fragment;

    public FilterSelectionListener(TelemetryChartsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        TelemetryChartsFragment fragment = this.fragment;
        String kind = fragment.getSelectedKind();
        LifecycleOwner owner = fragment.getViewLifecycleOwner();
        owner.getLifecycle();
        // The kind is read at selection time and passed in, so a later change in the spinner does
        // not alter this launch.
        BuildersKt.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(owner.getLifecycle()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TelemetryChartsFragment$fillNames$1(fragment, false, kind, null));
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
