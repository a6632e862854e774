package com.evvitia.roboform.util.telemetry;

import android.view.View;
import android.widget.AdapterView;

import unnamed.uz2;
import unnamed.yz9;

public final class FilterSelectionListener implements AdapterView.OnItemSelectedListener {
    public final TelemetryChartsFragment fragment;

    public FilterSelectionListener(TelemetryChartsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        TelemetryChartsFragment fragment = this.fragment;
        String kind = fragment.getSelectedKind();
        uz2 owner = fragment.V();
        owner.c();
        // Refills the names for the newly chosen kind. kind is null when a placeholder entry is
        // selected.
        yz9.e(androidx.lifecycle.c.c(owner.Z), null, null, new TelemetryChartsFragment$fillNames$1(fragment, false, kind, null), 3);
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
