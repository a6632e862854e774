/*
 * Draws a vertical strip of section labels and turns touches on it into section jumps. setup
 * supplies the labels, the indices of the labels to show and the listener. It must run before
 * drawing or touching, because it creates the paint and reads the margin. The strip height minus
 * both margins is split into equal slots, one per shown section: onDraw centers each label in its
 * slot, and selectAt maps a touch y back to a slot. Touches are compared with getLeft and getTop,
 * so events are expected in the parent's coordinates, as QuickSearchListView passes its own
 * events.
 */
package com.evvitia.roboform.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evvitia.roboform.R;

import java.util.ArrayList;

public class IndexBarView extends View {
	Paint paint;
	float margin;
	IndexBarListener listener;
	/**
	 * Each entry is an Integer index into sectionLabels; the order here is the top-to-bottom
	 * drawing order.
	 */
	public ArrayList sectionIndices;
	ArrayList sectionLabels;
	float touchY;
	boolean touching = false;
	int touchedIndex = -1;
	Context context;
	
	public IndexBarView(Context context) {
		super(context);
		this.context = context;
	}
	
	public IndexBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	public IndexBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	public void setup(QuickSearchListView l, ArrayList sectionLabelList, ArrayList sectionIndexList) {
		sectionLabels = sectionLabelList;
		sectionIndices = sectionIndexList;
		this.listener = l;
		margin = context.getResources().getDimension(R.dimen.index_bar_view_margin);
	    paint = new Paint();
	    
	    paint.setColor(context.getResources().getColor(R.color.bg_main_black));
	    paint.setAntiAlias(true);
	    paint.setTextSize(context.getResources().getDimension(R.dimen.index_bar_view_text_size));
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// With one section or none, no labels are drawn.
		if (sectionIndices != null && sectionIndices.size() > 1){
			// Example: measured height 500, margin 10 and 12 sections give slots of 40 pixels.
			float itemHeight = (this.getMeasuredHeight() - 2 * margin) / sectionIndices.size();
			// Offset that centers the text's ascent-to-descent height in the slot; drawText then
			// adds descent on top of it.
			float baseline = (itemHeight - (paint.descent()-paint.ascent())) / 2;
			for (int i = 0; i < sectionIndices.size(); i++){
				float width = (this.getMeasuredWidth() - paint.measureText(getSectionLabel((Integer) sectionIndices.get(i)))) / 2;
				canvas.drawText(getSectionLabel((Integer) sectionIndices.get(i)), width, margin + i * itemHeight + baseline + paint.descent(), paint);
			}
		}
		super.onDraw(canvas);
	}

	public String getSectionLabel(int index){
		return (String) sectionLabels.get(index);
	}

	public boolean isInside(float x, float y) {
		return x >= getLeft() && y >= getTop() 
				   && y <= getTop() + getMeasuredHeight();
	}
	
	void selectAt(float y) {
		touchY = y;
		// Subtracting getTop converts the parent-space y to strip space. Example: top 10, margin
		// 10, height 500 and 12 sections, with y 100, give (100-10-10)/40 = 2, the third shown
		// section. Truncation toward zero maps a touch less than one slot above the first slot to
		// 0 as well.
		touchedIndex = (int) ((touchY - getTop() - margin) / ((getMeasuredHeight() - 2*margin) / sectionIndices.size()));
		if (touchedIndex >= 0 && touchedIndex < sectionIndices.size()){
			int index = (Integer) sectionIndices.get(touchedIndex);
			String section = (String) sectionLabels.get(index);
			// The listener receives the raw y, the label index rather than the slot number, and
			// the label text.
			listener.scrollToSection(touchY, index, section);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns true only for a down or move inside the strip; QuickSearchListView shows its
		// preview on that result, so an up or an outside move hides it.
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (isInside(event.getX(), event.getY())) {
				touching = true;
				selectAt(event.getY());
				return true;
			}
			touchedIndex = -1;
			break;
		case MotionEvent.ACTION_UP:
			if (touching) {
				touching = false;
				touchedIndex = -1;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (touching) {
				if (isInside(event.getX(), event.getY())) {
					selectAt(event.getY());
					return true;
				}
				touchedIndex = -1;
			}
			break;
		}
		return false;
	}
}
