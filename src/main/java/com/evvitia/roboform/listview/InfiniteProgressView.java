/*
 * A ProgressView that shows a continuously rotating icon next to a text label, for work whose
 * progress isn't measured. Both constructors inflate the same layout into the view itself, look up
 * the icon and label by id, and start the rotation at once. setText changes only the label, and
 * setProgress does nothing, so numeric progress never changes what is shown.
 */
package com.evvitia.roboform.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.R;

public class InfiniteProgressView extends ProgressView {
    private ImageView icon;
    private TextView label;

    public InfiniteProgressView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with attachToRoot true makes the view the parent of the inflated layout, so
        // the findViewById calls below find its children.
        inflater.inflate(2130903249, this, true);
        Animation rotate = AnimationUtils.loadAnimation(getContext(), 2130968605);
        icon = (ImageView)findViewById(R.id.icon);
        label = (TextView)findViewById(com.evvitia.lib_util.R.id.text);
        icon.startAnimation(rotate);
    }

    /**
     * Same setup as the single-argument constructor, for when the view is created from XML with
     * attributes.
     */
    public InfiniteProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(2130903249, this, true);
        Animation rotate = AnimationUtils.loadAnimation(getContext(), 2130968605);
        icon = (ImageView)findViewById(R.id.icon);
        label = (TextView)findViewById(com.evvitia.lib_util.R.id.text);
        icon.startAnimation(rotate);
    }

    public void setText(String text) {
        label.setText(text);
    }

    /**
     * Left empty so that progress updates sent to a ProgressView leave the spinning display
     * unchanged.
     */
    @Override
    public void setProgress(Integer progress) {
    }
}
