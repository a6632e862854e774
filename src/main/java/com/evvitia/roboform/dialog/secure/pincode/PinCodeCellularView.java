/*
 * Shows a row of PIN cells whose views come from a PinCodeAdapter. setAdapter registers an inner
 * observer on it. onDataSetChanged builds one cell per data position, and onDataSetUpdated
 * refreshes the existing cells in place. When an animation chain listener arrives, it is split
 * into one child per cell so each cell view continues its own part of the chain.
 */
package com.evvitia.roboform.dialog.secure.pincode;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.roboform.dialog.secure.pincode.adapter.PinCodeAdapter;
import com.evvitia.roboform.uielements.canvas.observer.AnimationDataSetListener;
import com.evvitia.roboform.uielements.canvas.observer.AnimationDataSetObserver;

import java.util.ArrayList;
import java.util.List;

public class PinCodeCellularView extends LinearLayout
{
	private PinCodeAdapter adapter;
    /**
     * Built by onDataSetChanged; onDataSetUpdated reuses it and needs it built first.
     */
    private List<View> cellViews;
    private PinCodeValueAnimationObserver valueObserver;

    public PinCodeCellularView(Context context)
	{
		super(context);
	}

	public PinCodeCellularView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public PinCodeCellularView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public PinCodeCellularView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * The observer is removed from the previous adapter, so repeated calls, one per dialog layout
	 * rebuild, leave only one observer of this view on the current adapter.
	 */
	public void setAdapter(PinCodeAdapter adapter)
	{
		if (this.adapter != null && valueObserver != null)
        {
            // Unregister old observer
            this.adapter.unregisterObserver(valueObserver);
        }

        this.adapter = adapter;
		valueObserver = new PinCodeValueAnimationObserver();
        this.adapter.registerObserver(valueObserver);
	}

	public PinCodeAdapter getAdapter()
	{
		return adapter;
	}

    private class PinCodeValueAnimationObserver extends AnimationDataSetObserver
    {
        @Override
        public void onDataSetChanged(AnimationDataSetListener listener)
        {
            // Update list with views
            cellViews = new ArrayList<>();
            List<AnimationDataSetListener> listeners = new ArrayList<>();

            if (listener != null)
            {
                // One child per data position; the parent is proceeded right after they are
                // created, before any cell is built.
                listeners = listener.createChildren(adapter.getData().getLength());
                listener.proceed();
            }

            for (int i = 0; i < adapter.getData().getLength(); i++)
            {
                // A cell gets a null listener when no chain was given, as with the null notify
                // from the dialog's buildLayout.
                cellViews.add(adapter.getView(i, null, PinCodeCellularView.this, i < listeners.size() ? listeners.get(i) : null));
            }

            // Remove all views
            removeAllViews();
            removeAllViewsInLayout();

            for (View view : cellViews)
            {
                // Each cell is 40 dp by 24 dp with 8 dp of padding on each side, converted to
                // pixels for its layout params.
                int horizontalPadding = MetricsConverter.dpToPx(getContext(), 8.0F);
                int width = MetricsConverter.dpToPx(getContext(), 40.0F);
                int height = MetricsConverter.dpToPx(getContext(), 24.0F);

                view.setPadding(horizontalPadding, 0, horizontalPadding, 0);
                addView(view, new ViewGroup.LayoutParams(width, height));
            }
        }

        @Override
        public void onDataSetUpdated(AnimationDataSetListener listener)
        {
            // Prepare listeners for the cells
            List<AnimationDataSetListener> listeners = new ArrayList<>();

            if (listener != null)
            {
                listeners = listener.createChildren(adapter.getData().getLength());
                listener.proceed();
            }

            // Update existing views with new data
            for (int i = 0; i < cellViews.size(); i++)
            {
                // The loop runs over the cells already built, passing child i to cell i, or null
                // when no chain was given.
                adapter.updateView(i, cellViews.get(i), PinCodeCellularView.this, i < listeners.size() ? listeners.get(i) : null);
            }
        }
    }
}
