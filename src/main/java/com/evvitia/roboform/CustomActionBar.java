/*
 * Inflates a layout holding a title and a navigation button into this LinearLayout, and offers
 * setters for the title text and the button icon. Both constructors run the same inflation, so the
 * child views exist before any setter is called. The button starts disabled and becomes clickable
 * only when a listener is attached; disableNavigation turns it off again but keeps that listener.
 */
package com.evvitia.roboform;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomActionBar extends LinearLayout
{
    private TextView titleView;
    private ImageButton actionButton;

    public CustomActionBar(Context context)
    {
        super(context);
        initViews(context);
    }

    public CustomActionBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated children to the bar itself, so the
        // findViewById calls below search them.
        inflater.inflate(R.layout.actionbar, this);

        actionButton = (ImageButton) findViewById(R.id.nav_logo);
        titleView = (TextView) findViewById(R.id.title);

        actionButton.setEnabled(false);
    }

    public void setNavigationIcon(int resid)
    {
        actionButton.setImageResource(resid);
    }

    public void setTitle(int resid)
    {
        titleView.setText(getResources().getString(resid));
    }

    public void setTitle(String title)
    {
        titleView.setText(title);
    }

    public void setNavigationOnClickListener(OnClickListener listener)
    {
        actionButton.setEnabled(true);
        actionButton.setOnClickListener(listener);
    }

    public void disableNavigation()
    {
        actionButton.setEnabled(false);
    }
}
