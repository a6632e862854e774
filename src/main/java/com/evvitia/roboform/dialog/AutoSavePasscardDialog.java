/*
 * A bar bound to a tab that slides in to offer new-passcard, override, decline and block actions.
 * Construction only inflates the layout; bindTab must run before the other calls, since it looks
 * up the buttons, attaches their click listeners and sizes the bar from the tab's activity
 * display. slideIn and slideOut animate the bar. The state set with setState decides, once
 * updateButtons runs, whether the new-passcard or the block button is visible.
 */
package com.evvitia.roboform.dialog;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.CollapseAnimation;
import com.evvitia.roboform.util.SlideAnimations;
import com.evvitia.roboform.web.Tab;

public class AutoSavePasscardDialog extends LinearLayout {

    Tab tab = null;
    private Button newPasscardButton = null;
    private Button blockButton = null;
    private Button overrideButton = null;
    private ImageButton noSaveButton = null;

    /**
     * Length in milliseconds of the animations and of the delays before their end runnables run.
     */
    private int animDuration = 700;
    private int barHeight;
    String url = "";
    String title = "";
    
    AutoSavePasscardDialog$State state = AutoSavePasscardDialog$State.AUTOSAVE;
	/**
	 * Set by bindTab; until then reset skips the slide-out.
	 */
	private boolean initialized;
    
    public AutoSavePasscardDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        LayoutInflater linflater = LayoutInflater.from(context);
        linflater.inflate(R.layout.web_save_passcard_dialog, this);
        
    }

    public AutoSavePasscardDialog(Context context) {
        super(context);

        LayoutInflater linflater = LayoutInflater.from(context);
        linflater.inflate(R.layout.web_save_passcard_dialog, this);
    }

    public void bindTab(Tab tab)
    {
    	this.tab = tab;
    	
        newPasscardButton = (Button)findViewById(R.id.web_savepasswd_new);
        newPasscardButton.setOnClickListener(new NewPasscardClickListener(this));
        overrideButton = (Button)findViewById(R.id.web_override_passcard);
        overrideButton.setOnClickListener(new OverridePasscardClickListener(this));
        noSaveButton = (ImageButton)findViewById(R.id.web_savepasswd_no);
        noSaveButton.setOnClickListener(new DeclineSaveClickListener(this));
        blockButton = (Button)findViewById(R.id.block_autosave_button);
        blockButton.setOnClickListener(new BlockAutosaveClickListener(this));
        setupLayout();
        initialized = true;
    }
    
    public void reset(){
        if (initialized)
		{
			slideOut();
		}
        setState(AutoSavePasscardDialog$State.AUTOSAVE);
    }
    
    public void setUrl(String url)
	{
		this.url = url;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}
    
    private void setupLayout() {
		Tracer.trace();
		
        Display display = tab.getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        // Converts 45 density-independent units to pixels using vertical dpi; at 320 dpi this
        // gives 45 * 320 / 160 = 90 pixels, truncated to int.
        barHeight = (int) (45.0F * metrics.ydpi / 160.0F);
        LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, barHeight);

        this.setLayoutParams(params);
    }

	
	public void slideIn(boolean enableOverriding)
	{
		Tracer.trace();
		
		// Needs bindTab first, because the tab's activity is passed to the animation and
		// overrideButton is only set there.
		startAnimation(SlideAnimations.createSlideIn(this, tab.getActivity(), animDuration, 0, 45));

		if (enableOverriding) {
			overrideButton.setVisibility(View.VISIBLE);
		} else {
			overrideButton.setVisibility(View.GONE);
		}
	}

	public void slideOut() {
		Tracer.trace();

		// The end runnable is posted with the same delay as the animation length, so it runs about
		// when the collapse finishes; new Handler() ties it to the calling thread's looper.
		startAnimation( new CollapseAnimation(this, animDuration, 1));
		
		(new Handler()).postDelayed(new SlideOutEndRunnable(this), animDuration);
	}
	
	public boolean isExpanded() {
		// Any laid-out height above zero counts as expanded, including partway through an
		// animation.
		return getHeight() > 0;
	}

	final void dismiss() {
		// The dismiss runnable is posted after the slide-out one with the same delay, so it is
		// queued behind it.
		slideOut();
		(new Handler()).postDelayed(new DismissEndRunnable(this), animDuration);
	}
	
	
	final void setState(AutoSavePasscardDialog$State newstate) {
		// Only records the state; the buttons change when updateButtons is called.
		state = newstate;
	}

	final void updateButtons() {
		switch (state) {
		case AUTOSAVE:
			newPasscardButton.setVisibility(VISIBLE);
			blockButton.setVisibility(GONE);
			break;
		case BLOCK_AUTOSAVE:
			newPasscardButton.setVisibility(GONE);
			blockButton.setVisibility(VISIBLE);
			break;
		}
	}
}
