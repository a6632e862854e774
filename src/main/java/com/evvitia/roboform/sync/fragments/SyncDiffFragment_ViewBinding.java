/*
 * Connects SyncDiffFragment's list, two radio buttons and a "show remaining" text view to an
 * inflated layout, and wires three clickable views to the fragment's onFromServerButtonCLicked
 * handler. The constructor finds each view by id and keeps the clickable ones in its own fields so
 * unbind can detach their listeners. unbind then nulls both the fragment's fields and those
 * references. Every referenced id must exist in the layout when the binding is built.
 */
package com.evvitia.roboform.sync.fragments;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.R;

public class SyncDiffFragment_ViewBinding implements Unbinder {
    private SyncDiffFragment target;

    private View showRemainingView;
    private View serverButtonView;
    private View deviceButtonView;

    public SyncDiffFragment_ViewBinding(final SyncDiffFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", BaseRecyclerView.class);
        target.serverRadioButton = Utils.findRequiredViewAsType(source, R.id.serverButton, "field 'serverRadioButton'", RadioButton.class);
        target.deviceRadioButton = Utils.findRequiredViewAsType(source, R.id.deviceButton, "field 'deviceRadioButton'", RadioButton.class);

        View view;
        // showRemaining is both a field and a click target. It is therefore found untyped first,
        // then cast for the field, and kept here so its listener can be removed later.
        view = Utils.findRequiredView(source, R.id.showRemaining, "field 'showRemainingTextView' and method 'onFromServerButtonCLicked'");
        target.showRemainingTextView = Utils.castView(view, R.id.showRemaining, "field 'showRemainingTextView'", TextView.class);
        showRemainingView = view;
        // DebouncingOnClickListener ignores a click that follows too closely after a previous one,
        // so a quick double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFromServerButtonCLicked(v);
            }
        });
        // The server and device containers call the same handler as showRemaining; across the
        // three listeners, only the View argument passed in differs.
        view = Utils.findRequiredView(source, R.id.serverContainer, "method 'onFromServerButtonCLicked'");
        serverButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFromServerButtonCLicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.deviceContainer, "method 'onFromServerButtonCLicked'");
        deviceButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFromServerButtonCLicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SyncDiffFragment target = this.target;
        // target is nulled on the first call, so calling unbind twice throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.serverRadioButton = null;
        target.deviceRadioButton = null;
        target.showRemainingTextView = null;

        // Each anonymous listener captures target. Detaching the listeners stops the views from
        // calling into the fragment after unbind.
        showRemainingView.setOnClickListener(null);
        showRemainingView = null;
        serverButtonView.setOnClickListener(null);
        serverButtonView = null;
        deviceButtonView.setOnClickListener(null);
        deviceButtonView = null;

    }
}
