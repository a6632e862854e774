/*
 * Edits one domain equivalence group, stored as a single line of domains joined by '=', as a list
 * of editable rows. The line comes from the arguments and is split into the values list in c.
 * onCreateView then turns each value into a row through addItem. Rows can be added from the
 * toolbar popup menu or removed one at a time, and updateRemoveButtons keeps at least two rows. In
 * nb, collectValue joins the rows back into a line, which goes to RFlib.PutDomainEquivLine with
 * the old line only when it changed.
 */
package com.evvitia.roboform.settings.domainequive;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.PopupMenu;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class DomainEquivEditFragment extends BaseFragment {

    private ScrollView scrollView;
    private LinearLayout itemsContainer;
    /**
     * Parts of the stored line, filled in c; onCreateView reads it, so c must run first.
     */
    private List<String> values;
    private String title = "";
    /**
     * Line as last written; nb compares the collected rows against it and passes it as the old
     * line when writing the new one.
     */
    private String value = "";
    private PopupMenu popupMenu;

    /**
     * String.split drops trailing empty parts but keeps a lone empty one: "a=b" gives [a, b],
     * while an empty line gives [""], a single entry.
     */
    private List<String> splitValues(String value) {
        String[] values = value.split("=");
        return new ArrayList<>(Arrays.asList(values));
    }

    private ActionBar getActionBar() {
        return ((ProtectedFragmentsActivity) xa()).Ya();
    }

    // Joins the distinct entered domains into one '='-separated line without spaces or empty parts
    private String collectValue() {
        // A LinkedHashSet keeps row order while dropping duplicates, so rows "a.com", "", "a.com"
        // give {a.com, ""}.
        Set<String> normalizedValues = new LinkedHashSet<>();

        for (int i = 0; i < itemsContainer.getChildCount(); i++) {
            View cView = itemsContainer.getChildAt(i);
            EditText editText = cView.findViewById(R.id.itemEditText);
            // Spaces and '=' are stripped from each row so a typed separator cannot split one
            // domain into two.
            normalizedValues.add(editText.getText().toString().replaceAll("=", "").replaceAll(" ", ""));
        }

        String value = "";

        for (String v : normalizedValues) {
            value += v.replaceAll("=", "");
            value += "=";
        }

         value = value.replaceAll(" ", "");

         // Empty rows leave doubled separators; rows "a.com", "", "b.com" build "a.com==b.com=",
         // which collapses to "a.com=b.com=" before the trailing '=' is cut below.
         while (value.contains("==")) {
             value = value.replaceAll("==", "=");
         }

         while (value.length() > 0 && value.charAt(value.length()-1) == '=') {
            value = value.substring(0, value.length() - 1);
         }

         // Leading separators are stripped too, so a blank first row gives "a=b", not "=a=b".
         while (value.length() > 0 && value.charAt(0) == '=') {
            value = value.substring(1);
         }

        return value;
    }

    private void restoreToolbar() {
        getActionBar().c(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
    }

    private void setupToolbar() {
        getActionBar().c(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP);
        getActionBar().b(R.layout.v_title_toolbar_with_menu);

        // A group without a title is shown under the new-group heading.
        if(TextUtils.isEmpty(title))
            ((TextView) getActionBar().g().findViewById(R.id.title)).setText(R.string.domain_equiv_new_group);
        else
            ((TextView) getActionBar().g().findViewById(R.id.title)).setText(title);

        // The listener reads the popupMenu field at click time, so it sees the menu that
        // onResumeLockCheck creates right after this setup.
        getActionBar().g().findViewById(R.id.optionsButton).setOnClickListener(view -> popupMenu.b());
    }

    public static DomainEquivEditFragment newInstance(Bundle bundle) {
        DomainEquivEditFragment fragment = new DomainEquivEditFragment();
        fragment.m(bundle);

        return fragment;
    }

    @Override
    public void onResumeLockCheck() {
        super.onResumeLockCheck();

        setupToolbar();

        // The menu is rebuilt on each call and anchored to the options button of the custom title
        // layout, so it must follow setupToolbar.
        popupMenu = new PopupMenu(xa(), getActionBar().g().findViewById(R.id.optionsButton), Gravity.TOP);
        popupMenu.a(R.menu.domain_equiv_edit_menu);
        popupMenu.a(this::b);
    }

    // A group needs at least two entries, so removing is only offered above that
    public void updateRemoveButtons() {
        for (int i = 0; i < itemsContainer.getChildCount(); i++) {
            View cView = itemsContainer.getChildAt(i);
            ImageButton removeItemButton = cView.findViewById(R.id.removeItemButton);
            // Checked on every pass: with three rows every button shows, and after one is removed
            // the remaining two hide theirs.
            if(itemsContainer.getChildCount() < 3)
                removeItemButton.setVisibility(View.GONE);
            else
                removeItemButton.setVisibility(View.VISIBLE);
        }
    }

    public void clearItems() {
        itemsContainer.removeAllViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container no view is inflated and itemsContainer stays unset.
        if (container == null) {
            return null;
        }

        scrollView = (ScrollView) inflater.inflate(R.layout.domain_equiv_edit_fragment, container, false);
        itemsContainer = scrollView.findViewById(R.id.itemsContainer);

        // A single stored domain or an empty line yields one value, so a blank second row is added
        // to start with two rows.
        if(values.size() == 1)
            values.add("");

        for (String value : values) {
            addItem(value, false);
        }

        return scrollView;
    }

    @Override
    public boolean b(MenuItem item) {
        switch (item.getItemId()) {
            // Clearing removes every row, so a later collectValue returns an empty line.
            case R.id.action_utils_clear:
                clearItems();
                xa().Ta().f();
                return true;

            case R.id.action_add_item:
                addItem("", true);
                return true;

            default:
                // Items not handled here go to the superclass.
                return super.b(item);
        }
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);

        // Missing keys keep the empty defaults, which give the new-group heading and one blank
        // value.
        if(Ca().containsKey("com.evvitia.roboform.bundle_title")) {
            title = Ca().getString("com.evvitia.roboform.bundle_title");
        }

        if(Ca().containsKey("com.evvitia.roboform.bundle_value")) {
            value = Ca().getString("com.evvitia.roboform.bundle_value");
        }

        values = splitValues(value);

        B(true);
    }

    public void addItem(String value, boolean focusOnCreate) {
        // The row is inflated without a parent, so it gets no layout params from the container;
        // they are set explicitly below.
        View item = LayoutInflater.from(xa()).inflate(R.layout.domain_equiv_edit_item, null);
        EditText editText = item.findViewById(R.id.itemEditText);

        if(focusOnCreate) {
            editText.requestFocus();
        }

        ImageButton removeItemButton = item.findViewById(R.id.removeItemButton);
        // Each row removes only itself, then all remove buttons are refreshed because their
        // visibility depends on the new count.
        removeItemButton.setOnClickListener(view -> {
            itemsContainer.removeView(item);
            updateRemoveButtons();
        });

        editText.setText(value);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        item.setLayoutParams(layoutParams);

        itemsContainer.addView(item);

        // Adding a third row makes the remove buttons visible on every row.
        updateRemoveButtons();
    }

    @Override
    public void nb() {
        super.nb();

        // Blank or duplicate rows do not count as changes, since collectValue drops them before
        // the comparison.
        String resultValue = collectValue();

        if (!resultValue.equals(value)) {
            RFlib.PutDomainEquivLine(value, resultValue, new SibErrorInfo());
            // Keeping the written line means a repeat call with unchanged rows writes nothing.
            value = resultValue;
        }

        restoreToolbar();
    }

    @Override
    public String getFragmentTag() {
        return "com.evvitia.roboform.domain_equiv_edit-fragment";
    }
}
