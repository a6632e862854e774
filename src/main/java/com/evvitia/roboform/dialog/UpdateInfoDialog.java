/*
 * A banner view that fills itself from dialog_update_info and offers an app update. setup links it
 * to the WebBrowser activity. The update button opens the store page for the browser's package,
 * and the close button slides the banner out. The banner's height comes from the vertical screen
 * density, and slideIn animates the banner to that height.
 */
package com.evvitia.roboform.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.util.PopupAnimation;
import com.evvitia.roboform.R;
import com.evvitia.roboform.web.WebBrowser;

public class UpdateInfoDialog extends LinearLayout
{
    private WebBrowser browser = null;
    private ImageButton noButton = null;
    private Button updateButton = null;
    /**
     * The banner height in pixels. It stays 0 until setup runs computeHeight, and slideIn uses it.
     */
    int height;

    public UpdateInfoDialog(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.dialog_update_info, this);
    }

    public UpdateInfoDialog(Context context)
    {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dialog_update_info, this);
    }

    /**
     * Must run before slideIn, because it sets height and stores the browser that both click
     * handlers use.
     */
    public void setup(WebBrowser web)
    {
        browser = web;
        updateButton = (Button) findViewById(R.id.text_update_info);
        updateButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                String packageName = browser.getPackageName();
                try
                {
                    browser.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException anfe)
                {
                    browser.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });
        noButton = (ImageButton) findViewById(R.id.web_updateinfo_no);
        noButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                slideOut();
            }
        });

        setVisibility(View.VISIBLE);
        computeHeight();
    }

    private void computeHeight()
    {
        Tracer.trace();
        Display display = browser.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Scales 45 by ydpi/160 and truncates the result. For example, ydpi 320 gives 90 px and
        // ydpi 240 gives 67 px.
        height = (int) ((metrics.ydpi * 45.0f) / 160f);
        // The banner fills the parent's width and is fixed at the computed height.
        this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                height));
    }

    public void slideIn()
    {
        Tracer.trace();
        PopupAnimation animation = new PopupAnimation(this, 1000, 0);
        // The animation is given the computed height, so setup must have run first.
        animation.setHeight(height);
        this.startAnimation(animation);
    }

    public void slideOut()
    {
        Tracer.trace();
        // Unlike slideIn, no height is passed to this animation.
        this.startAnimation(new PopupAnimation(this, 1000, 1));
    }

}
