/*
 * Asks for a PIN on a numeric keypad and checks its hash against the stored hash, counting down
 * the remaining attempts in LoginHolder. onCreate marks a PIN as pending, reads whether Back is
 * blocked, takes the session type through onNewIntent, and registers a finish receiver that
 * onDestroy unregisters. checkPin sets the count back to 3 on success and lowers it on failure. At
 * 0 it resets the holder and reopens the launching intent on a login screen chosen by session
 * type. For the ACCESSIBILITY type, onResume and onPause resume and pause the app session.
 */
package com.evvitia.roboform;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evvitia.lib_util.Logger;
import com.evvitia.lib_util.ToastHelper;
import com.evvitia.roboform.util.AppUtils;
import com.evvitia.roboform.util.PasswordHasher;
import com.evvitia.roboform.holderservice.LoginHolder;
import com.evvitia.roboform.rf_access.RFAccessActivity;
import com.evvitia.roboform.usersession.SessionListener;
import com.evvitia.roboform.usersession.UserSession;

public class PinActivity extends AppCompatActivity implements SessionListener
{

    private Toolbar toolbar;
    EditText pinField = null;
    /**
     * When true, the Back key is consumed and does nothing.
     */
    private boolean backBlocked = false;

    Button okButton = null;
    ImageButton deleteButton = null;

    private String promptValueKey = "promt_value";
    private boolean errorShown = false;
    private FinishReceiver finishReceiver = null;
    /**
     * Text placed in the PIN field each time the views are set up, including after a configuration
     * change.
     */
    String pendingText = "";

    private UserSession.SessionType sessionType = UserSession.SessionType.ROBOFORM;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        App.setPinPending(true);
        Boolean bb = getIntent().getBooleanExtra("com.roboform.extra.BACKBLOCK", false);

        if (bb != null)
            backBlocked = bb;

        setContentView(R.layout.pin_code_activity);

        // Reading the session type through onNewIntent gives one code path for the first intent
        // and for later ones delivered to this instance.
        onNewIntent(getIntent());

        finishReceiver = new FinishReceiver(this);
        registerReceiver(finishReceiver, new IntentFilter("com.evvitia.roboform.action_finish"));

        setupViews();
    }

    private void setupViews()
    {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        okButton = (Button) findViewById(R.id.button_ok);
        deleteButton = (ImageButton) findViewById(R.id.button_d);

        pinField = (EditText) findViewById(R.id.pin_code);
        pinField.requestFocus();

        getSupportActionBar().setTitle(getString(R.string.pin_code_title));
        toolbar.setNavigationIcon(R.drawable.simple_icon_nav);

        pinField.setOnClickListener(new PinClickListener(this));
        pinField.setOnFocusChangeListener(new PinFocusListener(this));
        pinField.setOnTouchListener(new PinTouchListener(this));
        okButton.setOnClickListener(new OkClickListener(this));

        pinField.setOnKeyListener(new PinKeyListener(this));
        pinField.addTextChangedListener(new PinTextWatcher(this));
        pinField.setText(pendingText);

        updateErrorView(LoginHolder.getInstance(this).getAttemptsLeft());
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        if (intent != null && intent.hasExtra("com.evvitia.roboform.extra_session_type"))
        {
            String type = intent.getStringExtra("com.evvitia.roboform.extra_session_type");
            sessionType = UserSession.SessionType.fromString(type);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        Logger.debug("APPCODE", "PinCode Activity on Resume :" + getClass().toString());

        App.hideKeyboard(pinField);

        if (sessionType == UserSession.SessionType.ACCESSIBILITY)
            ((App) getApplication()).resumeSession(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        App.hideKeyboard(pinField);

        // Pausing is skipped when the count is 0 or below, which is where checkPin leaves it after
        // the attempts run out.
        if (sessionType == UserSession.SessionType.ACCESSIBILITY && LoginHolder.getInstance(this).getAttemptsLeft() > 0)
           ((App) getApplication()).pauseSession(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // The layout is inflated again for the new configuration, so every view reference and
        // listener has to be bound again.
        setContentView(R.layout.pin_code_activity);
        setupViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is always consumed here. When it is blocked nothing happens; otherwise the PIN is
        // cancelled, an ACCESSIBILITY session is cancelled as well, and the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            Logger.debug("APPCODE", "onBackPressed :" + getClass().toString());

            if (!backBlocked)
            {
                Logger.debug("APPCODE", "back non blocked :" + getClass().toString());
                App.setPinPending(true);
                App.cancelPin(this);

                if (sessionType == UserSession.SessionType.ACCESSIBILITY)
                    App.cancelSession(this, UserSession.SessionType.ACCESSIBILITY);

                finish();
            }
        }
        else
            return super.onKeyDown(keyCode, event);

        return true;
    }

    final void checkPin()
    {
        // Only hashes are compared: the entered text is hashed with PasswordHasher and matched
        // against the value from AppUtils.getPinHash.
        if (PasswordHasher.hash(pinField.getText().toString()).equals(AppUtils.getPinHash(PinActivity.this)))
        {
            App.setPinPending(false);
            // Success restores the full count of 3, which updateErrorView treats as no error to
            // show.
            LoginHolder.getInstance(this).setAttemptsLeft(3);

            finish();
        }
        else
        {
            errorShown = true;

            // A wrong PIN never takes the count below 0.
            if (LoginHolder.getInstance(this).getAttemptsLeft() > 0)
                LoginHolder.getInstance(this).decrementAttempts();

            updateErrorView(LoginHolder.getInstance(this).getAttemptsLeft());
        }

        // no attempts left: drop the session and ask for the master password
        if (LoginHolder.getInstance(this).getAttemptsLeft() == 0)
        {
            LoginHolder.getInstance(this).reset();

            App.setPinPending(false);

            Intent i = getIntent();
            // The launching intent is reused with its extras and only its target changed:
            // StarterActivity for the ROBOFORM session type, RFAccessActivity for any other.
            i.setClass(PinActivity.this, sessionType == UserSession.SessionType.ROBOFORM ? StarterActivity.class : RFAccessActivity.class);
            startActivity(i);
            finish();

            ToastHelper.show(PinActivity.this, R.string.pin_code_drop_master);

            // Worked case: with 1 attempt left, a wrong PIN gives 0, this branch runs, and the
            // count ends at -1 after the reset.
            LoginHolder.getInstance(this).setAttemptsLeft(-1);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Only the error flag is saved; the count itself lives in LoginHolder and is read again on
        // restore.
        outState.putBoolean(promptValueKey, errorShown);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState.containsKey(promptValueKey))
            errorShown = savedInstanceState.getBoolean(promptValueKey);

        if (errorShown)
            updateErrorView(LoginHolder.getInstance(this).getAttemptsLeft());
    }

    public void onClick(View view)
    {
        // Each digit key appends its digit to the current text.
        String text = pinField.getText().toString();
        switch (view.getId())
        {
        case R.id.button1:
            pinField.setText(text + "1");
            break;
        case R.id.button2:
            pinField.setText(text + "2");
            break;
        case R.id.button3:
            pinField.setText(text + "3");
            break;
        case R.id.button4:
            pinField.setText(text + "4");
            break;
        case R.id.button5:
            pinField.setText(text + "5");
            break;

        case R.id.button6:
            pinField.setText(text + "6");
            break;

        case R.id.button7:
            pinField.setText(text + "7");
            break;

        case R.id.button8:
            pinField.setText(text + "8");
            break;

        case R.id.button9:
            pinField.setText(text + "9");
            break;

        case R.id.button0:
            pinField.setText(text + "0");
            break;
        case R.id.button_d:
            // The delete key drops the last character and leaves empty text unchanged.
            int length = text.length();
            if (length > 0)
                pinField.setText(text.subSequence(0, length - 1));
            break;
        }
    }

    @Override
    public UserSession.SessionType getSessionType()
    {
        return sessionType;
    }

    private void updateErrorView(int count)
    {
        TextView warning = (TextView) findViewById(R.id.pin_code_error);
        TextView prompt = (TextView) findViewById(R.id.pin_code_prompt);

        // Returns quietly when the layout lacks either text view.
        if (warning == null || prompt == null)
            return;

        // A count of 3 means no failed attempt yet, so the prompt shows; any other count shows the
        // warning formatted with that count, such as 2.
        boolean showPrompt = count == 3;

        warning.setVisibility(showPrompt ? View.GONE : View.VISIBLE);
        prompt.setVisibility(showPrompt ? View.VISIBLE : View.GONE);

        if (!showPrompt)
            warning.setText(String.format(getString(R.string.pin_code_error), count));
    }
}
