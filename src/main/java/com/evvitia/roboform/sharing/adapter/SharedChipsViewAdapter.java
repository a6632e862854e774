/*
 * Wraps a ChipsView so the sharing screen can collect email addresses as chips. The constructor
 * injects the validator and info keeper, sets the hint and its colour, and registers a chip
 * listener and a text watcher. Those callbacks refresh the activity's options menu, show a dialog
 * for rejected text, and turn a typed space into a submission. commitInput and submitEnteredText
 * move whatever is left in the text field into the view, then report the chip list to the Shareder
 * callback. getChipEmails and isInputEmpty read the current state.
 */
package com.evvitia.roboform.sharing.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.crashlytics.android.Crashlytics;
import com.doodle.android.chips.ChipsView;
import com.doodle.android.chips.model.Contact;
import com.evvitia.lib_util.AttributeResolver;
import com.evvitia.lib_util.R;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.App;
import com.evvitia.roboform.sharing.SharingActivity;
import com.evvitia.roboform.sharing.data.SharedInfoKeeper;
import com.evvitia.roboform.sharing.di.SharingComponentHolder;
import com.evvitia.roboform.sharing.dialog.EnterValidEmailDialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SharedChipsViewAdapter {
    private static final String TAG = "SharedChipsViewAdapter";
    private ChipsView chipsView;
    private SharingActivity sharingActivity;
    private Shareder sharer;

    @Inject
    ChipsView.ChipValidator chipValidator;
    @Inject
    SharedInfoKeeper infoKeeper;

    /**
     * Callback that receives the view's full chip list each time commitInput finishes with a
     * change to report.
     */
    public interface Shareder {

        void onChipsChanged(List<ChipsView.Chip> chipList);
    }

    public SharedChipsViewAdapter(SharingActivity sharingActivity, ChipsView chipsView, Shareder sharer) {
        this.sharingActivity = sharingActivity;
        this.chipsView = chipsView;
        this.sharer = sharer;

        SharingComponentHolder.getComponent(sharingActivity).inject(this);

        this.chipsView.getEditText().setHint(2131755338);
        // Falls back to the application context when no activity is given, so the hint colour can
        // still be resolved.
        Context context = sharingActivity != null ? sharingActivity : App.getContext();
        chipsView.getEditText().setHintTextColor(AttributeResolver.getColor(context, R.attr.editTextHintColor));
        chipsView.setChipsValidator(chipValidator);
        chipsView.setChipsListener(new ChipsView.ChipsListener() {

            @Override
            public void a(ChipsView.Chip chip) {
                sharingActivity.invalidateOptionsMenu();
            }

            @Override
            public void a(CharSequence text) {
            }

            @Override
            public boolean a(final String text) {
                // The rejected text goes into the dialog, and whatever the user confirms there is
                // added as a new chip.
                EnterValidEmailDialog dialog = EnterValidEmailDialog.Companion.newInstance(text);
                dialog.setListener(email -> {
                    // The confirmed address fills all four string fields of the Contact, and the
                    // last argument is null.
                    Contact contact = new Contact(email, "", email, email, null);
                    SharedChipsViewAdapter.this.chipsView.a(email, "", contact);
                });
                sharingActivity.showDialog(dialog);
                return false;
            }

            @Override
            public void b(ChipsView.Chip chip) {
                sharingActivity.invalidateOptionsMenu();
            }
        });
        this.chipsView.getEditText().addTextChangedListener(new TextWatcher() {

            // count == 1 limits this to a single inserted character, so a pasted or replaced run
            // that happens to end in a space is left alone.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Tracer.debug(TAG, "onTextChanged " + s.toString());
                if (s.length() > 0) {
                    Character lastChar = s.charAt(s.length() - 1);
                    // A typed space ends the current entry
                    if (Character.valueOf(' ').equals(lastChar) && count == 1) {
                        // A lone space is simply cleared, so an empty entry is never submitted.
                        if (s.length() == 1) {
                            SharedChipsViewAdapter.this.chipsView.getEditText().setText("");
                        } else {
                            String text = s.subSequence(0, s.length() - 1).toString();
                            SharedChipsViewAdapter.this.submitEnteredText(text);
                        }
                        return;
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                sharingActivity.invalidateOptionsMenu();
            }
        });
    }

    /**
     * Returns true on every path. Empty input, meaning no chips and no text, returns straight away
     * without hiding the keyboard or notifying the Shareder.
     */
    public boolean commitInput() {
        if (isInputEmpty()) {
            return true;
        }
        sharingActivity.hideKeyboard();
        String emailText = chipsView.getEditText().getText().toString();
        if (!TextUtils.isEmpty(emailText)) {
            Contact contact = new Contact(emailText, "", emailText, emailText, null);
            // Only when chipValidator.a returns true is the text cleared and added here and the
            // Shareder notified. Otherwise the text goes through submitEnteredText and no callback
            // is made.
            if (chipValidator.a(contact)) {
                chipsView.getEditText().setText("");
                chipsView.a(emailText, "", contact);
                sharer.onChipsChanged(chipsView.getChips());
                return true;
            }
            submitEnteredText(emailText);
        } else {
            // The text is empty but chips exist, so the Shareder still gets the current list.
            sharer.onChipsChanged(chipsView.getChips());
        }
        return true;
    }

    public void submitEnteredText(String emailText) {
        // The field is cleared before the reflective call, so it stays cleared even if that call
        // fails.
        chipsView.getEditText().setText("");
        Class<?> cl = chipsView.getClass();
        Class[] paramString = new Class[]{String.class};

        // ChipsView keeps onEnterPressed private, so it is called through reflection
        try {
            Method m = cl.getDeclaredMethod("onEnterPressed", paramString);
            m.setAccessible(true);
            m.invoke(chipsView, new Object[]{emailText});
        } catch (NoSuchMethodException e) {
            Crashlytics.getInstance();
            Crashlytics.logException(e);
        } catch (InvocationTargetException e) {
            Crashlytics.getInstance();
            Crashlytics.logException(e);
        } catch (IllegalAccessException e) {
            Crashlytics.getInstance();
            Crashlytics.logException(e);
        }
    }

    /**
     * Returns a new list that holds chip.c().a() for each chip, in the order getChips returns
     * them.
     */
    public List<String> getChipEmails() {
        List<String> result = new ArrayList<>();
        List<ChipsView.Chip> chips = chipsView.getChips();
        for (ChipsView.Chip chip : chips) {
            result.add(chip.c().a());
        }
        return result;
    }

    public boolean isInputEmpty() {
        String emailText = chipsView.getEditText().getText().toString();
        // True only when there are no chips and the text field is empty.
        return chipsView.getChips().isEmpty() && TextUtils.isEmpty(emailText);
    }

}
