/*
 * One click listener class covers seventeen browser-menu actions: the case id chosen at
 * construction picks which BrowserBottomSheetAction the shared WebPageMenuFragment receives
 * through dispatchAction. Each instance stays bound to one action for its lifetime, and the
 * clicked View argument is ignored, so the same id yields the same action whichever view is
 * tapped.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.web.dialog.BrowserBottomSheetAction;

public final class BrowserActionClickListener implements View.OnClickListener {
    /**
     * Fixed action index: 0 to 15 map to the explicit cases below, and every other value maps to
     * READER_MODE.
     */
    public final int caseId;
    /**
     * Receives every dispatched action and is held by reference for as long as this listener
     * lives.
     */
    public final WebPageMenuFragment fragment;

    public BrowserActionClickListener(WebPageMenuFragment webPageMenuFragment, int i) {
        this.caseId = i;
        this.fragment = webPageMenuFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseId;
        WebPageMenuFragment webPageMenuFragment = this.fragment;
        // Each branch returns straight after dispatching, so exactly one action is sent per click.
        switch (i) {
            case 0:
                webPageMenuFragment.dispatchAction(BrowserBottomSheetAction.TRANSLATE_PAGE_SETTINGS);
                return;
            case 1:
                webPageMenuFragment.dispatchAction(BrowserBottomSheetAction.TRANSLATE_PAGE_TOGGLE);
                return;
            case 2:
                webPageMenuFragment.dispatchAction(BrowserBottomSheetAction.FIND_ON_PAGE);
                return;
            case 3:
                webPageMenuFragment.dispatchAction(BrowserBottomSheetAction.DESKTOP_PAGE);
                return;
            case 4:
                webPageMenuFragment.dispatchAction(BrowserBottomSheetAction.LISTEN_PAGE);
                return;
            case 5:
                webPageMenuFragment.dispatchAction(BrowserBottomSheetAction.SAVE_LOGIN);
                return;
            case 6:
                webPageMenuFragment.dispatchAction(BrowserBottomSheetAction.SAVE_BOOKMARK);
                return;
            case 7:
                webPageMenuFragment.dispatchAction(BrowserBottomSheetAction.PRINT);
                return;
            case 8:
                webPageMenuFragment.dispatchAction(BrowserBottomSheetAction.SAVE_PAGE);
                return;
            case 9:
                webPageMenuFragment.dispatchAction(BrowserBottomSheetAction.GENERATE_PASSWORD);
                return;
            case 10:
                webPageMenuFragment.dispatchAction(BrowserBottomSheetAction.CLEAR_BROWSING_DATA);
                return;
            case 11:
                webPageMenuFragment.dispatchAction(BrowserBottomSheetAction.PRIVATE_MODE);
                return;
            case 12:
                webPageMenuFragment.dispatchAction(BrowserBottomSheetAction.AD_BLOCKER);
                return;
            case 13:
                webPageMenuFragment.dispatchAction(BrowserBottomSheetAction.SCAN_QR);
                return;
            case 14:
                webPageMenuFragment.dispatchAction(BrowserBottomSheetAction.ZOOM);
                return;
            case 15:
                webPageMenuFragment.dispatchAction(BrowserBottomSheetAction.LOAD_ERROR_OPEN_WEB_ARCHIVE);
                return;
            // Catches id 16 and also any id outside 0 to 15, so such an id dispatches READER_MODE
            // instead of throwing.
            default:
                webPageMenuFragment.dispatchAction(BrowserBottomSheetAction.READER_MODE);
                return;
        }
    }
}
