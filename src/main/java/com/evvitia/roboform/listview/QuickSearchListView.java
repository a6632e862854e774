/*
 * Extends ListView with an index strip and a floating preview that are not added as children. The
 * list measures, lays out and draws them itself, after its own rows. Every touch is offered to the
 * strip first. When the strip takes it, the preview is marked visible and the list does not
 * scroll; otherwise the preview is hidden and ListView handles the event. The strip calls back
 * scrollToSection, which stores the touch y used to place the preview, sets the label and moves
 * the selection.
 */
package com.evvitia.roboform.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evvitia.roboform.R;

public class QuickSearchListView extends ListView implements IndexBarListener {
	View indexBarView;
	View previewView;
	SectionListAdapter indexAdapter;
	int indexBarWidth, indexBarHeight, indexBarMargin, previewWidth, 
	    previewHeight;
	Context context;
	
	boolean previewVisible = false;
	boolean indexBarVisible = true;
	float previewY;

	public QuickSearchListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	public QuickSearchListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	public QuickSearchListView(Context context) {
		super(context);
		this.context = context;
	}
	
	@Override
	public void setAdapter(ListAdapter adapter) {
		// The cast requires a SectionListAdapter; any other adapter type throws ClassCastException
		// before ListView receives it.
		indexAdapter = (SectionListAdapter) adapter;
		super.setAdapter(adapter);
	}
	
	public void setIndexBarView(View indexBarView) {
		// The margin is read once here and used by onLayout to inset the strip on its right, top
		// and bottom.
		indexBarMargin = (int) context.getResources().getDimension(R.dimen.index_bar_view_margin);
		this.indexBarView = indexBarView;
	}
	
	public void setPreviewView(View previewView) {
		this.previewView = previewView;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		if (indexBarView != null && indexBarVisible) {
			// Measured against the list's own specs after the rows, so the sizes are ready for
			// onLayout.
			measureChild(indexBarView, widthMeasureSpec, heightMeasureSpec);
			indexBarWidth = indexBarView.getMeasuredWidth();
			indexBarHeight = indexBarView.getMeasuredHeight();
		}
		if (previewView != null && previewVisible) {
			measureChild(previewView, widthMeasureSpec, heightMeasureSpec);
			previewWidth = previewView.getMeasuredWidth();
			previewHeight = previewView.getMeasuredHeight();
		}
	
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (indexBarView != null && indexBarVisible) {
			// Example: a list 480 wide and 800 high, margin 8 and a strip 30 wide place the strip
			// from x 442 to 472 and y 8 to 792.
			indexBarView.layout(this.getMeasuredWidth() - indexBarMargin - indexBarWidth, 
					            indexBarMargin, this.getMeasuredWidth() - indexBarMargin, 
					            this.getMeasuredHeight() - indexBarMargin);
		}
		if (previewView != null && previewVisible) {
			// The right edge meets the strip's left edge, and the box is centered vertically on
			// previewY. previewVisible becomes true only after the strip has consumed a touch, so
			// indexBarView is set here.
			previewView.layout(indexBarView.getLeft() - previewWidth, 
					(int) previewY - previewHeight / 2, 
					indexBarView.getLeft(), 
					(int) (previewY - previewHeight / 2) + previewHeight);
		}
	}
	
	public void setIndexBarVisibility(Boolean isVisible){
		if(isVisible) 
			indexBarVisible=true;
		else 
			indexBarVisible=false;
	}
	
	private void setPreviewTextVisibility(Boolean isVisible){
		if(isVisible)
			previewVisible = true;
		else
			previewVisible = false;
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (indexBarView != null && indexBarVisible) {
			// Drawn after super so they sit above the rows; the preview is drawn last, over
			// everything.
			drawChild(canvas, indexBarView, getDrawingTime());
		}
		if (previewView != null && previewVisible) {
			drawChild(canvas, previewView, getDrawingTime());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (indexBarView != null &&
			indexBarView.onTouchEvent(event)) {
			setPreviewTextVisibility(true);
		}
		else {
			setPreviewTextVisibility(false);
			return super.onTouchEvent(event);
		}
		return true;
	}
	
	@Override
	public void scrollToSection(float selectedY, int section, String label) {
		previewY = selectedY;
		if (previewView instanceof TextView) ((TextView) previewView).setText(label);
		// The section value is the label index passed by the strip, used directly as a list
		// position.
		setSelection(section);
	}
}
