/*
 * Drives a collapsible search field inside a container: an expand button, an input, an optional
 * clear button, and the container's other direct children. expand shows the input and clear
 * button, hides the expand button and the other children, and starts forwarding text changes to
 * query listeners. collapse reverses this, empties the input without notifying, and shows the
 * other children again. Both methods record the new state first and notify state listeners last.
 * The starting state is COLLAPSE, but the views keep the visibility the layout gave them until one
 * of these methods is called.
 */
package com.evvitia.lib_util.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.evvitia.lib_util.Tracer;

import java.util.ArrayList;
import java.util.List;

/**
 * Expands and collapses a search field inside a container, hiding the container's other children while expanded.
 */
public class SearchMenuAdapter {

    public enum State {
        EXPAND,
        COLLAPSE;
    }

    private EditText searchInput;
    private OptionalButton clearButton;
    private OptionalButton extraButton;
    private ImageButton expandButton;
    private State state;
    private TextWatcher textWatcher;

    /**
     * Listeners are kept in registration order. A listener added twice is called twice, and none
     * can be removed.
     */
    private List<SearchItemStateListener> stateListeners;
    private List<SearchItemQueryListener> queryListeners;

    /**
     * The container's direct children other than the search views; they are hidden while the field
     * is expanded.
     */
    private List<View> otherViews;
    private ViewGroup container;



    public interface SearchItemStateListener {
        void onStateChanged(State state);
    }


    public interface SearchItemQueryListener {
        void  onQueryChanged(String query);
    }

    /**
     * No extra button: -1 is View.NO_ID, so its lookup finds nothing and the OptionalButton wraps
     * null. Children without an id are still collected as other views.
     */
    public SearchMenuAdapter(ViewGroup container, int inputTextId, int clearButtonId, int expandButtonId) {
        initViews(container, inputTextId, clearButtonId, expandButtonId, -1);
    }



    private void hideSearchInput() {
        // The watcher is detached before the text is cleared, so collapsing does not send an empty
        // query to listeners.
        searchInput.removeTextChangedListener(textWatcher);
        searchInput.setText("");
        searchInput.setVisibility(View.GONE);
        clearButton.setButtonVisibility(View.GONE);
        expandButton.setVisibility(View.VISIBLE);

    }

    private void hideOtherViews() {
        for (View v: otherViews)
            v.setVisibility(View.GONE);
    }



    private void showSearchInput() {
        searchInput.setVisibility(View.VISIBLE);
        clearButton.setButtonVisibility(View.VISIBLE);
        expandButton.setVisibility(View.GONE);
        // Removing before adding keeps a single watcher attached when expand runs twice in a row.
        searchInput.removeTextChangedListener(textWatcher);
        searchInput.addTextChangedListener(textWatcher);
        // Focus is requested in a posted runnable, so it happens after the current pass has
        // applied the visibility change.
        searchInput.post(new Runnable() {
            @Override
            public void run() {
                searchInput.requestFocus();
            }
        });
    }

    private void showOtherViews() {
        for (View v: otherViews)
            v.setVisibility(View.VISIBLE);
    }



    public void expand() {
        setState(State.EXPAND);
        showSearchInput();
        hideOtherViews();
        notifyStateChanged(state);
    }

    public State getState() {
        return state;
    }

    private void initViews(ViewGroup container, int inputTextId, int clearButtonId,
    int expandButtonId, int extraButtonId) {

        this.container = container;
        // The input and the expand button must exist in the container; the click listener below
        // throws if expandButton is null. The clear and extra buttons may be missing, so they are
        // wrapped in OptionalButton.
        searchInput = (EditText) container.findViewById(inputTextId);
        clearButton = new OptionalButton((ImageButton) container.findViewById(clearButtonId));
        extraButton = new OptionalButton((ImageButton) container.findViewById(extraButtonId));
        expandButton = (ImageButton) container.findViewById(expandButtonId);
        state = State.COLLAPSE;
        stateListeners = new ArrayList<>();
        queryListeners = new ArrayList<>();
        otherViews = new ArrayList<>();
        collectOtherViews(container, inputTextId, clearButtonId, expandButtonId, extraButtonId, otherViews);

        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expand();
            }
        });

        clearButton.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the field is expanded the watcher is attached, so clearing sends an empty
                // query to listeners.
                searchInput.setText("");
            }
        });

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Listeners get the whole current text on every change, not just the changed part.
                notifyQueryChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    private void notifyQueryChanged(String query) {
        Tracer.logDebug("ABC","QUERY SEARCH CHANGE");
        for (SearchItemQueryListener l: queryListeners) {
            l.onQueryChanged(query);
        }
    }


    private void setState(State state) {
        this.state = state;
    }



    public void collapse() {
        setState(State.COLLAPSE);
        hideSearchInput();
        showOtherViews();
        notifyStateChanged(state);
    }

    public void setHint(String hint) {
        searchInput.setHint(hint);
    }

    public void addStateListener(SearchItemStateListener listener) {
        stateListeners.add(listener);
    }

    public void addQueryListener(SearchItemQueryListener listener) {
        queryListeners.add(listener);
    }

    private void notifyStateChanged(State s) {
        for (SearchItemStateListener l: stateListeners) {
            l.onStateChanged(s);
        }
    }


    private void collectOtherViews(ViewGroup container, int inputTextId, int clearButtonId,
                                   int expandButtonId, int extraButtonId, List<View> viewsOut) {
        for (int i = 0; i < container.getChildCount(); ++i) {
            View child = container.getChildAt(i);
            // Only direct children are checked. A search view nested inside another child is not
            // matched, and that child is collected.
            if (child.getId() != inputTextId &&
                    child.getId() != clearButtonId &&
                    child.getId() != expandButtonId &&
                    (extraButtonId == View.NO_ID || child.getId() != extraButtonId)) {
                viewsOut.add(child);
            }
        }
    }

    /**
     * Wraps a button that may be null, so visibility and click calls do nothing when the container
     * had no such view.
     */
    class OptionalButton {
        ImageButton button;

        OptionalButton(ImageButton button) {
            this.button = button;
        }

        void setButtonVisibility(int visibility) {
            if (button != null)
                button.setVisibility(visibility);
        }

        void setButtonClickListener(View.OnClickListener listener) {
            if (button != null)
                button.setOnClickListener(listener);
        }
    }
}
