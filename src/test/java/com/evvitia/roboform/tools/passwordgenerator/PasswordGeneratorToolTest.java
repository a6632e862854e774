package com.evvitia.roboform.tools.passwordgenerator;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.R;
import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.tools.ToolScreens;
import com.evvitia.roboform.tools.host.ui.ToolsActivity;
import com.evvitia.roboform.tools.passwordgenerator.ui.PasswordGeneratorFragment;
import com.evvitia.roboform.tools.passwordgenerator.ui.PickPasswordLengthDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PasswordGeneratorToolTest {

    /** Opens the length picker from the length row and waits for its rows. */
    private static RecyclerView openPicker(PasswordGeneratorFragment generator) throws Exception {
        generator.requireView().findViewById(R.id.lengthLayout).performClick();
        assertTrue(await(() -> generator.getChildFragmentManager().findFragmentByTag("pick_password_length_dialog_tag") instanceof PickPasswordLengthDialog));
        PickPasswordLengthDialog picker = (PickPasswordLengthDialog) generator.getChildFragmentManager().findFragmentByTag("pick_password_length_dialog_tag");
        assertTrue(await(() -> picker.getBinding().recyclerView.getChildCount() > 0));
        return picker.getBinding().recyclerView;
    }

    /** The picker's row for a length, scrolled into view. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int length) throws Exception {
        int position = length - RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.min_generate_password_length);
        list.scrollToPosition(position);
        assertTrue(await(() -> list.findViewHolderForAdapterPosition(position) != null));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertEquals(String.valueOf(length), ((TextView) holder.itemView.findViewById(R.id.textView)).getText().toString());
        return holder;
    }

    /**
     * The Tools tab's password generator shows a password of the length in its length row, rated strong; a length
     * picked in the picker gives a password of that length, copied to the clipboard, is kept (the picker marks it when opened
     * again), and restore defaults brings back the default length.
     */
    @Test
    public void pickedLengthGivesPasswordOfThatLength() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FileScreens.openVault(app);
        PasswordGeneratorFragment generator = ToolScreens.open(ToolsActivity.ToolFragment.PASSWORD_GENERATOR, PasswordGeneratorFragment.class);
        assertTrue(await(() -> generator.getView() != null && shown(generator, R.id.passwordText).length() > 0));
        assertEquals(shown(generator, R.id.lengthEditText), String.valueOf(shown(generator, R.id.passwordText).length()));
        // The default 16 mixed characters rate as strong.
        assertEquals(app.getString(R.string.cm_PassAud_PwdStrengthStrong), shown(generator, R.id.passwordStrengthText));

        int picked = 23;
        row(openPicker(generator), picked).itemView.performClick();
        assertTrue(await(() -> shown(generator, R.id.passwordText).length() == picked));
        assertEquals(String.valueOf(picked), shown(generator, R.id.lengthEditText));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shown(generator, R.id.passwordText), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        RecyclerView.ViewHolder again = row(openPicker(generator), picked);
        assertTrue(((RadioButton) again.itemView.findViewById(R.id.radioButton)).isChecked());
        again.itemView.performClick();

        generator.requireView().findViewById(R.id.restoreDefaultsView).performClick();
        int byDefault = app.getResources().getInteger(R.integer.pg_default_password_length);
        assertTrue(await(() -> shown(generator, R.id.passwordText).length() == byDefault));
        assertEquals(String.valueOf(byDefault), shown(generator, R.id.lengthEditText));
    }

    private static String shown(PasswordGeneratorFragment generator, int id) {
        return ((TextView) generator.requireView().findViewById(id)).getText().toString();
    }

    /**
     * Each switch of the generator does what its label says: with digits, upper case or lower case switched off, ten
     * passwords lack that kind; hex digits only gives hex digits only; with exclusions off (the default) typed special
     * symbols leave the symbols as they are; exclude similar leaves out similar characters, and special symbols off
     * leaves out symbols.
     */
    @Test
    public void eachSwitchGivesPasswordsOfItsKind() throws Exception {
        FileScreens.openVault(RuntimeEnvironment.getApplication());
        PasswordGeneratorFragment generator = ToolScreens.open(ToolsActivity.ToolFragment.PASSWORD_GENERATOR, PasswordGeneratorFragment.class);
        assertTrue(await(() -> generator.getView() != null && shown(generator, R.id.passwordText).length() > 0));
        assertTrue(tenPasswordsMatch(generator, "(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z]).*"));

        for (Object[] off : new Object[][] {{R.id.digitsSwitch, "[^0-9]*"}, {R.id.upperCaseSwitch, "[^A-Z]*"}, {R.id.lowerCaseSwitch, "[^a-z]*"}}) {
            generator.requireView().findViewById((int) off[0]).performClick();
            assertTrue(tenPasswordsMatch(generator, (String) off[1]));
            generator.requireView().findViewById((int) off[0]).performClick();
        }
        generator.requireView().findViewById(R.id.hexDigitsOnlySwitch).performClick();
        assertTrue(tenPasswordsMatch(generator, "[0-9A-F]+"));
        generator.requireView().findViewById(R.id.hexDigitsOnlySwitch).performClick();

        // Exclusions are off by default: the typed symbols are not handed on, the symbols stay the default ones.
        ((EditText) generator.requireView().findViewById(R.id.specialSymbolsEditText)).setText("#%");
        assertTrue(tenPasswordsMatch(generator, "(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])(?=.*[^a-zA-Z0-9]).*"));
        assertTrue(somePasswordMatches(generator, ".*[^a-zA-Z0-9#%].*"));
        generator.requireView().findViewById(R.id.excludeSimilarSwitch).performClick();
        assertTrue(tenPasswordsMatch(generator, "[^Il1|O0o]+"));
        generator.requireView().findViewById(R.id.specialSymbolsSwitch).performClick();
        assertTrue(tenPasswordsMatch(generator, "[a-km-np-zA-HJ-NP-Z2-9]+"));
    }

    /**
     * With digits, lower case and special symbols switched off, upper case is the last kind left: switching it off too
     * is refused, its switch stays on and the passwords stay upper case.
     */
    @Test
    public void lastKindLeftCannotBeSwitchedOff() throws Exception {
        FileScreens.openVault(RuntimeEnvironment.getApplication());
        PasswordGeneratorFragment generator = ToolScreens.open(ToolsActivity.ToolFragment.PASSWORD_GENERATOR, PasswordGeneratorFragment.class);
        assertTrue(await(() -> generator.getView() != null && shown(generator, R.id.passwordText).length() > 0));
        for (int id : new int[] {R.id.digitsSwitch, R.id.lowerCaseSwitch, R.id.specialSymbolsSwitch}) {
            generator.requireView().findViewById(id).performClick();
        }
        assertTrue(tenPasswordsMatch(generator, "[A-Z]+"));

        CompoundButton upperCase = generator.requireView().findViewById(R.id.upperCaseSwitch);
        upperCase.performClick();
        assertTrue(upperCase.isChecked());
        assertTrue(tenPasswordsMatch(generator, "[A-Z]+"));
    }

    /** Taps generate ten times; whether some password shown matches the pattern. */
    private static boolean somePasswordMatches(PasswordGeneratorFragment generator, String pattern) {
        for (int i = 0; i < 10; i++) {
            generator.requireView().findViewById(R.id.generateButton).performClick();
            if (shown(generator, R.id.passwordText).matches(pattern)) return true;
        }
        return false;
    }

    /** Taps generate ten times; whether every password shown matches the pattern. */
    private static boolean tenPasswordsMatch(PasswordGeneratorFragment generator, String pattern) {
        for (int i = 0; i < 10; i++) {
            generator.requireView().findViewById(R.id.generateButton).performClick();
            if (!shown(generator, R.id.passwordText).matches(pattern)) return false;
        }
        return true;
    }
}
