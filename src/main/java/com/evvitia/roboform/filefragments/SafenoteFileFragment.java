/*
 * Shows and edits a safe note's text in an EditText inside a scroll view, with a seek bar for
 * quick scrolling and an in-text search driven from the file menu. onDataLoaded fills the editor
 * and keeps the loaded text in originalText, so the text watcher marks the file changed only when
 * the text differs from it. The scroll listener and scrollToProgress map between scroll position
 * and seek bar on a 0–1000 scale; scrollingProgrammatically keeps each side from driving the other
 * back. searchFor collects match offsets, and moveToMatch paints spans on highlightedText and
 * writes it back into the editor. onPause empties the editor and onResume puts its text back;
 * saveData sends the current editor text to RFlib.
 */
package com.evvitia.roboform.filefragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.dataproviders.FileDataListItemsProvider;
import com.evvitia.roboform.dialog.ChangeSafenoteFontSizeDialog;
import com.evvitia.roboform.dataproviders.SafeNoteDataListItemsProvider;
import com.evvitia.roboform.files_activities.BaseTabFragment;
import com.evvitia.roboform.files_activities.menu.FileMenu;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.listview.UniversalRecyclerAdapter;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.rffs.SafeNoteData;
import com.evvitia.roboform.uielements.ObservableScrollView;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.util.ArrayList;

/**
 * Safe note screen built on FileFragment; its note data is the base class data cast to
 * SafeNoteData.
 */
public class SafenoteFileFragment extends FileFragment {
    /**
     * Whole lines scrolled in the current direction since the seek bar was last moved; the sign
     * gives the direction.
     */
    private double scrollAccumulator = 0;
    private boolean scrollingProgrammatically = false;

    private LinearLayout contentLayout;
    private EditText bodyEditText;
    private ObservableScrollView scrollView;

    private SeekBar progressSeekBar;

    /**
     * Copy of the body text that carries the search highlight spans; it is written back into
     * bodyEditText after each highlight change.
     */
    private Spannable highlightedText;
    private EditText searchEditText;
    private ImageButton searchUpButton;

    private ImageButton searchDownButton;
    /**
     * Last query passed to searchFor; its length sets where each highlight span ends.
     */
    private String searchQuery;
    /**
     * Position in matchOffsets of the current (green) match.
     */
    private int matchIndex;
    /**
     * Start offsets of the non-overlapping, case-insensitive matches of searchQuery in the body.
     */
    private ArrayList<Integer> matchOffsets;
    /**
     * Scroll position read by restoreState and applied in onDataLoaded, in edit mode only.
     */
    private int savedScrollOffset = 0;

    /**
     * Loaded text with line breaks normalized; the text watcher compares against it to detect
     * edits.
     */
    private String originalText = "";

    /**
     * Editor text held while paused; it is null at all other times, and the text watcher ignores
     * changes while it is set.
     */
    private String pausedText = null;

    private boolean searchActive = false;

    @Override
    public PasscardDataCommon getPasscardData() {
        return getSafeNoteData();
    }

    public static SafenoteFileFragment newInstance() {
        return new SafenoteFileFragment();
    }

    @Override
    public String getLogTag() {
        return "SafenoteFileFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        contentLayout = (LinearLayout) inflater.inflate(2131427603, container, false);
        setContentLayout(contentLayout);

        setFileTitle(getResources().getString(2131756186));

        bodyEditText = (EditText) contentLayout.findViewById(R.id.safenote_edit_body);
        scrollView = (ObservableScrollView) contentLayout.findViewById(R.id.scr_view_edit);
        progressSeekBar = (SeekBar) contentLayout.findViewById(R.id.sb_progress);

        highlightedText = new SpannableString(bodyEditText.getText());

        applyTextSize();

        // Moves the seek bar along with the scroll position once enough lines have been scrolled
        scrollView.setScrollViewListener((scrollViewChanged, x, y, oldx, oldy) -> {
            // A reversal of direction clears the count, so only scrolling in one direction moves
            // the seek bar.
            TextView view = bodyEditText;

            int direction = y - oldy;

            if (direction > 0 && scrollAccumulator < 0) {
                scrollAccumulator = 0;
            }

            if (direction < 0 && scrollAccumulator > 0) {
                scrollAccumulator = 0;
            }

            // Both operands are int, so the step is truncated to whole lines: a 30 px move with 40
            // px lines adds 0.
            scrollAccumulator += direction / view.getLineHeight();

            // The threshold grows with the text: 1000 lines need 2 lines of scrolling before the
            // seek bar is updated, and under 500 lines any one-line step is enough.
            if (Math.abs(scrollAccumulator) < view.getLineCount() / 500.0) {
                return;
            } else {
                scrollAccumulator = 0;
            }

            double progress = ((y / view.getLineHeight()) * 1000.0) / ((double) (view.getLineCount() - (scrollView.getHeight() / view.getLineHeight())));

            // The flag makes onProgressChanged ignore this update, so the seek bar does not scroll
            // the view back to its own rounded position.
            scrollingProgrammatically = true;
            progressSeekBar.setProgress((int) progress);
            scrollingProgrammatically = false;
        });

        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (scrollingProgrammatically)
                    return;

                scrollToProgress(bodyEditText, scrollView, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        bodyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes made by onPause and onResume are ignored because of the pausedText check,
                // and span-only rewrites from search keep the characters, so the file is flagged
                // only when the text really differs from originalText.
                if (pausedText == null && !originalText.equals(bodyEditText.getText().toString())) {
                    setChanged(true);
                }
            }
        });

        // The listener is attached only when the screen was created outside edit mode. It copies
        // the whole body text, not a selection, and returns false so the default long-click
        // handling still runs.
        bodyEditText.setOnLongClickListener(isEditMode() ? null : v1 -> {
            if (!isEditMode()) {
                String selectedText = bodyEditText.getText().toString();
                Compatibility.copyToClipboard(getActivity(), selectedText);
                Toster.showToast(getActivity(), selectedText);
            }
            return false;
        });

        return v;
    }

    @Override
    protected void restoreState(Bundle extras) {
        super.restoreState(extras);

        // Reads the scroll offset that saveState stores under the same key; it falls back to 0
        // when the key is absent.
        savedScrollOffset = Compatibility.getBundleValue(extras, "com.evvitia.roboform.filefragments.bundle_text_offset", Integer.valueOf(0))
                .intValue();
    }

    @Override
    protected void onDataLoaded(PasscardDataCommon passcardData) {
        // In edit mode a missing value becomes "", so isEmpty is false and an empty editor is
        // shown instead of the empty state.
        if (isEditMode() && getSafeNoteData().getValue() == null) {
            getSafeNoteData().setValue("");
        }

        if (!isEmpty()) {
            setFileState(BaseTabFragment.FileState.VISIBLE_STATE);

            // CRLF is turned into LF so that the text read back from the editor matches
            // originalText and loading does not count as an edit.
            originalText = getSafeNoteData().getValue().replaceAll("\r\n", "\n");

            bodyEditText.setText(originalText);

            // The span copy is rebuilt from the newly loaded text, so search offsets refer to the
            // current content.
            highlightedText = new SpannableString(bodyEditText.getText());

            if (isEditMode()) {
                // Posting the scroll runs it after the new text has been laid out, when the scroll
                // range exists.
                scrollView.post(() -> scrollView.scrollTo(0, savedScrollOffset));
            }

            bodyEditText.setFocusable(isEditMode());
            bodyEditText.setFocusableInTouchMode(isEditMode());
            bodyEditText.setCursorVisible(isEditMode());

            if (isEditMode() && shouldFocusEditor()) {
                bodyEditText.requestFocus();
                App.showKeyboard((ProtectedFragmentsActivity) getActivity(), bodyEditText);
            } else {
                App.hideKeyboard((ProtectedFragmentsActivity) getActivity(), bodyEditText);
            }

            // The seek bar is shown once the lines need more height than the scroll view has;
            // after that the listener returns at once, and it never hides the bar again.
            bodyEditText.getViewTreeObserver().addOnGlobalLayoutListener(
                    () -> {
                        if (progressSeekBar.getVisibility() == View.VISIBLE) {
                            return;
                        }

                        int contentHeight = bodyEditText.getLineHeight() * bodyEditText.getLineCount();

                        if (contentHeight > scrollView.getHeight()) {
                            if (scrollView.getVisibility() != View.VISIBLE)
                                return;
                            progressSeekBar.setVisibility(View.VISIBLE);
                        }
                    }
            );
        } else {
            setFileState(BaseTabFragment.FileState.EMPTY_STATE);
        }

        invalidateFileMenu();
        bindData(getItems());

        // Outside edit mode a bottom margin of 112 dp on tablets or 64 dp otherwise is converted
        // to pixels; for example 64 dp at density 2.0 gives 128 px.
        if (!isEditMode() && getActivity() != null) {
            int size;
            if (Compatibility.getDeviceType(getActivity()) == Compatibility.DEVICE_TYPES.TABLET) {
                size = 112;
            } else {
                size = 64;
            }
            LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) contentLayout.getLayoutParams());
            layoutParams.setMargins(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, getResources().getDisplayMetrics()));
            contentLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public FileMenu setupMenu(FileMenu menu) {
        super.setupMenu(menu);

        menu.inflateMenu(getActivity(), 2131427604);

        searchEditText = (EditText) getFileMenu().findItem(R.id.search_text).getView();
        searchDownButton = (ImageButton) getFileMenu().findItem(R.id.search_down).getView();
        searchUpButton = (ImageButton) getFileMenu().findItem(R.id.search_up).getView();

        // Each edit of the query enables the arrow buttons only for non-empty text and reruns the
        // search; an empty query clears the highlights.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!searchEditText.getText().toString().equals("")) {
                    searchDownButton.setEnabled(true);
                    searchUpButton.setEnabled(true);
                } else {
                    searchDownButton.setEnabled(false);
                    searchUpButton.setEnabled(false);
                }

                searchFor(searchEditText.getText().toString());
            }
        });

        // Enter on key-down jumps to the next match and consumes the key; with an empty query the
        // key falls through.
        searchEditText.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (searchEditText.getText().toString().length() > 0) {
                    moveToMatch(1);
                    return true;
                }
            }
            return false;
        });

        return menu;
    }

    @Override
    public boolean handleMenuItem(FileMenu.FileMenuItem item) {
        switch (item.getId()) {
            case R.id.menu_search:
                // The flag is set before invalidateFileMenu so that updateMenuItem swaps in the
                // search widgets.
                searchActive = true;
                invalidateFileMenu();
                showSearch();
                return true;

            case R.id.menu_open_font_size_dlg:
                showFontSizeDialog(8);
                return true;

            case R.id.search_text:
                return true;

            case R.id.search_down:
                moveToMatch(1);
                return true;

            case R.id.search_up:
                moveToMatch(-1);
                return true;

            // Highlights are removed and the flag is cleared before invalidateFileMenu restores
            // the normal items.
            case R.id.menu_close_search:
                closeSearch();
                invalidateFileMenu();
                return true;

            default:
                return super.handleMenuItem(item);
        }
    }

    @Override
    public void updateMenuItem(FileMenu.FileMenuItem item) {
        // Search and font-size items appear only when viewing a non-empty note with no search
        // open; the search widgets appear only while searching outside edit mode; all other items
        // are hidden during search and otherwise left to the base class.
        switch (item.getId()) {
            case R.id.menu_search:
                item.setVisible(!searchActive && !isEditMode() && !isEmpty());
                break;

            case R.id.menu_open_font_size_dlg:
                item.setVisible(!searchActive && !isEditMode() && !isEmpty());
                break;

            case R.id.search_text:
                item.setVisible(searchActive && !isEditMode());
                break;

            case R.id.search_down:
                item.setVisible(searchActive && !isEditMode());
                break;

            case R.id.search_up:
                item.setVisible(searchActive && !isEditMode());
                break;

            case R.id.menu_close_search:
                item.setVisible(searchActive && !isEditMode());
                break;

            default:
                if (searchActive && !isEditMode()) {
                    item.setVisible(false);
                } else {
                    super.updateMenuItem(item);
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The guard keeps the first snapshot if onPause runs twice without an onResume in between.
        if (pausedText == null) {
            pausedText = bodyEditText.getText().toString();
        }
        bodyEditText.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // pausedText is cleared before setText, so the restore goes through the text watcher and
        // flags the file only if the text differs from originalText.
        if (pausedText != null) {
            String text = pausedText;
            pausedText = null;
            bodyEditText.setText(text);
        }
    }

    @Override
    protected FileDataListItemsProvider createListItemsProvider(UniversalRecyclerAdapter adapter, boolean edit) {
        return new SafeNoteDataListItemsProvider(adapter, this, edit);
    }

    @Override
    protected void onCleared() {
    }

    @Override
    protected PasscardDataCommon createNewData(Bundle extras) {
        // A new note starts as an item named "new_safenote" with an empty value, so isEmpty is
        // false for it.
        FileItem item = FileItem.create("new_safenote", FileType.SAFENOTE);

        SafeNoteData data = (SafeNoteData) PasscardDataCommon.fromFileItem(item);

        data.setValue("");

        return data;
    }

    @Override
    protected boolean saveData() {
        Tracer.info("save_safenote", "start save");
        // The editor text is saved, not the stored value. Errors go into a fresh SibErrorInfo, and
        // only the boolean result reaches the caller.
        boolean result = RFlib.INSTANCE.safeNoteSave(
                getSafeNoteData().getFilePath(),
                getFileItem().getPath(),
                bodyEditText.getText().toString(),
                getSafeNoteData().getProtectedCard(),
                new SibErrorInfo());
        Tracer.info("save_safenote", "end save");

        return result;
    }

    @Override
    protected void startNewFileActivity() {
        Bundle args = new Bundle();
        args.putSerializable("com.evvitia.roboform.filefragments.bundle_file_type", FileType.SAFENOTE);
        args.putBoolean("com.roboform.extra.new_file", true);
        // The current body text is passed as the starting value of the new safe note screen.
        args.putString("com.roboform.extra.safenote_value", bodyEditText.getText().toString());
        getNavigationListener().openFragment(889, args);
    }

    public void showSearch() {
        Tracer.trace();

        searchEditText.requestFocus();
        App.showKeyboard((ProtectedFragmentsActivity) getActivity(), searchEditText);

        // The arrows stay disabled until a query exists, and an existing query is searched again
        // so its highlights come back when search reopens.
        searchDownButton.setEnabled(!searchEditText.getText().toString().equals(""));
        searchUpButton.setEnabled(!searchEditText.getText().toString().equals(""));

        if (!searchEditText.getText().toString().equals("")) {
            searchFor(searchEditText.getText().toString());
        }

        searchActive = true;
    }

    /**
     * Returns false when no search is open, so handleKey leaves the back key unconsumed in that
     * case.
     */
    private boolean closeSearch() {
        if (!searchActive) {
            return false;
        }

        BackgroundColorSpan[] spans = highlightedText.getSpans(0, bodyEditText.getText().toString().length(), BackgroundColorSpan.class);
        for (int i = 0; i < spans.length; i++) {
            highlightedText.removeSpan(spans[i]);
        }
        bodyEditText.setText(highlightedText, TextView.BufferType.SPANNABLE);

        searchActive = false;
        return true;
    }

    /**
     * This is the inverse of the scroll listener's mapping: with 200 lines, 20 visible lines and
     * 40 px lines, progress 500 gives 180 × 0.5 × 40 = 3600 px.
     */
    private void scrollToProgress(TextView textView, ScrollView scrollView, int progress) {
        int scrollTo = (int) ((textView.getLineCount() - (scrollView.getHeight() / textView.getLineHeight())) *
                progress / 1000.0 * textView.getLineHeight());

        scrollView.smoothScrollTo(0, scrollTo);
    }

    /**
     * An empty query only clears the highlights and leaves the earlier matchOffsets in place.
     */
    private void searchFor(String strToSearch) {
        searchQuery = strToSearch;

        if (strToSearch.equals("")) {
            removeHighlights();
            return;
        }

        String body = bodyEditText.getText().toString().toLowerCase();

        matchOffsets = new ArrayList<>();
        int index = 0;

        // Both strings are lowercased, so matching ignores case. The search resumes after each
        // match, so "aa" in "aaaa" matches at 0 and 2.
        while (index != -1) {
            index = body.indexOf(strToSearch.toLowerCase(), index);
            if (index != -1) {
                matchOffsets.add(index);
                index += strToSearch.length();
            }
        }

        matchIndex = 0;
        moveToMatch(0);
    }

    private void removeHighlights() {
        if (highlightedText != null) {
            BackgroundColorSpan[] spans = highlightedText.getSpans(0, bodyEditText.getText().toString().length(), BackgroundColorSpan.class);
            for (int i = 0; i < spans.length; i++) {
                highlightedText.removeSpan(spans[i]);
            }
            bodyEditText.setText(highlightedText, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * The index wraps around: with 3 matches, +1 from index 2 goes to 0 and -1 from index 0 goes
     * to 2. With no matches the loop paints nothing.
     */
    private void moveToMatch(int indexShift) {
        removeHighlights();

        matchIndex += indexShift;
        if (matchIndex < 0) {
            matchIndex = matchOffsets.size() - 1;
        }

        if (matchIndex > matchOffsets.size() - 1) {
            matchIndex = 0;
        }

        // The current match gets a green background and the others yellow; the view scrolls so the
        // current match's line is at the top.
        int i = 0;
        for (int offset : matchOffsets) {
            if (i == matchIndex) {
                BackgroundColorSpan bgSpan = new BackgroundColorSpan(Color.GREEN);
                highlightedText.setSpan(bgSpan, offset, offset + searchQuery.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                final int line = bodyEditText.getLayout().getLineForOffset(offset);
                final int y = line * bodyEditText.getLineHeight();
                scrollView.post(() -> scrollView.scrollTo(0, y));
            } else {
                BackgroundColorSpan bgSpan = new BackgroundColorSpan(Color.YELLOW);
                highlightedText.setSpan(bgSpan, offset, offset + searchQuery.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i++;
        }

        bodyEditText.setText(highlightedText, TextView.BufferType.SPANNABLE);
    }

    public void applyTextSize() {
        // The size is read from Preferences in sp. It is applied at creation and again by the
        // font-size dialog's listener after each choice.
        bodyEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Preferences.getFontSize(getActivity()));
    }

    /**
     * Offers the safe note text sizes; a choice is stored by the dialog and applied to the note at
     * once. dialogId is the file screens' id for this dialog; the dialog is shown under its own tag.
     */
    private void showFontSizeDialog(int dialogId) {
        ChangeSafenoteFontSizeDialog dialog = ChangeSafenoteFontSizeDialog.newInstance();
        dialog.setListener(this::applyTextSize);
        dialog.show(getParentFragmentManager(), dialog.getDialogTag());
    }

    @Override
    public boolean handleKey(int keyCode, KeyEvent event) {
        // Back closes an open search and is consumed only in that case; other keys are not handled
        // here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean res = closeSearch();
            invalidateFileMenu();
            return res;
        }
        return false;
    }

    @Override
    public void saveState(Bundle outState) {
        super.saveState(outState);

        // scrollView is null until onCreateView has run, so nothing is stored before that.
        if (scrollView != null)
            outState.putInt("com.evvitia.roboform.filefragments.bundle_text_offset", scrollView.getScrollY());
    }

    @Override
    protected boolean isEmpty() {
        // Only a null value counts as empty; an empty string is shown as an empty note.
        return getSafeNoteData().getValue() == null;
    }

    public SafeNoteData getSafeNoteData() {
        return (SafeNoteData) super.getPasscardData();
    }
}
