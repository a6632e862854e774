/*
 * One click listener class serves four controls of the web page screen, chosen by the action code
 * given at construction. Action 0 posts an intent for this app's system details settings. Action 1
 * swaps the text-to-speech snackbar for a TTS controls dialog built from the page title and
 * current config. Action 2 stops reader-mode listening and dismisses that snackbar. Any other code
 * shares the page URL through the system chooser, which on newer Android also offers save-login,
 * save-bookmark, print and save-page actions, each depending on page state and restrictions.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.service.chooser.ChooserAction;
import android.view.View;
import android.webkit.WebView;

import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageViewModel;
import com.evvitia.roboform.web.readingmode.ReaderModeController;
import com.evvitia.roboform.web.readingmode.tts.TtsConfig;
import com.evvitia.roboform.web.readingmode.ui.TtsControlsDialogFragment;

import java.util.ArrayList;

public final class WebPageClickListener implements View.OnClickListener {
    public final int action;
    public final WebPageFragment fragment;

    public WebPageClickListener(WebPageFragment webPageFragment, int i) {
        this.action = i;
        this.fragment = webPageFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        WebPageFragment webPageFragment = this.fragment;
        switch (i) {
            case 0:
                WebPageViewModel viewModel = webPageFragment.getViewModel();
                // The intent is posted as an event rather than started here, so whoever observes
                // startActivityEvent launches it.
                LiveEvent startActivityEvent = viewModel.events.startActivityEvent;
                Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // A package URI naming this app opens the settings screen on this app's own
                // details page.
                settingsIntent.setData(Uri.fromParts("package", viewModel.context.getPackageName(), null));
                startActivityEvent.post(settingsIntent);
                return;
            case 1:
                // Both the fragment's snackbar and the tracked TTS snackbar are dismissed before
                // the dialog opens.
                webPageFragment.hideSnackbar();
                SnackbarTracker.dismiss("com.evvitia.roboform.web.snackbar.TtsSnackbar");
                WebView webView = webPageFragment.getWebView();
                // Title and config are null when there is no web view or reader controller, and
                // they still go into the arguments as null.
                String title = webView != null ? webView.getTitle() : null;
                ReaderModeController controller = webPageFragment.getReaderModeController();
                TtsConfig ttsConfig = controller != null ? controller.ttsConfig : null;
                TtsControlsDialogFragment ttsControlsDialogFragment = new TtsControlsDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("arg_title", title);
                bundle.putParcelable("arg_config", ttsConfig);
                ttsControlsDialogFragment.setArguments(bundle);
                webPageFragment.showDialog(ttsControlsDialogFragment);
                return;
            case 2:
                // With no reader controller, only the snackbar is hidden.
                ReaderModeController readerModeController = webPageFragment.getReaderModeController();
                if (readerModeController != null) {
                    readerModeController.stopListening();
                }
                webPageFragment.hideSnackbar();
                SnackbarTracker.dismiss("com.evvitia.roboform.web.snackbar.TtsSnackbar");
                return;
            default:
                webPageFragment.closeMenus();
                // A missing binding fails with UninitializedPropertyAccessException and nothing is
                // shared.
                DataBindingLayout binding = webPageFragment.binding;
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The shared text is the URL from the title edit field, not the web view URLs
                // checked for the actions below.
                String url = binding.webTitleEdit.getUrl();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", url);
                // A null title leaves the chooser heading to the system default.
                Intent createChooser = Intent.createChooser(intent, null);
                // ChooserAction and the custom-actions extra exist only from API 34, so older
                // versions get a plain share chooser.
                if (Build.VERSION.SDK_INT >= 34) {
                    ArrayList arrayList = new ArrayList();
                    WebView loginWebView = webPageFragment.getWebView();
                    if (loginWebView != null) {
                        String loginUrl = loginWebView.getUrl();
                        // Save login needs a non-empty page URL and is left out while the
                        // create-logins restriction is enabled.
                        if (loginUrl != null && loginUrl.length() > 0 && !webPageFragment.getRestrictions().getDisableCreateLoginsRestriction().enabled) {
                            ChooserActionFactory.ensureAvailable();
                            Context iconContext = webPageFragment.getContext();
                            Context attrContext = webPageFragment.getContext();
                            // Icons come from theme attributes resolved against the fragment's
                            // context, with resource 0 used when there is no context; each action
                            // has its own code (login 101, bookmark 102, print 100, save page
                            // 103).
                            arrayList.add(ChooserActionFactory.createBuilder(Icon.createWithResource(iconContext, attrContext != null ? WebPageFragment.resolveAttributeResource(attrContext, ResourceIds.icSaveLoginShareSheet) : 0), webPageFragment.getString(StringResourceIds2.menu_title_web_save_login), webPageFragment.createChooserActionIntent(101, "com.evvitia.roboform.action.SAVE_LOGIN_FROM_CHOOSER")).build());
                        }
                    }
                    WebView bookmarkWebView = webPageFragment.getWebView();
                    if (bookmarkWebView != null) {
                        String bookmarkUrl = bookmarkWebView.getUrl();
                        // Uses the same checks as save login, but against the create-bookmarks
                        // restriction.
                        if (bookmarkUrl != null && bookmarkUrl.length() > 0 && !webPageFragment.getRestrictions().getDisableCreateBookmarksRestriction().enabled) {
                            ChooserActionFactory.ensureAvailable();
                            Context iconContext = webPageFragment.getContext();
                            Context attrContext = webPageFragment.getContext();
                            arrayList.add(ChooserActionFactory.createBuilder(Icon.createWithResource(iconContext, attrContext != null ? WebPageFragment.resolveAttributeResource(attrContext, ResourceIds.icSaveBookmarkShareSheet) : 0), webPageFragment.getString(StringResourceIds2.save_to_bookmarks), webPageFragment.createChooserActionIntent(102, "com.evvitia.roboform.action.SAVE_BOOKMARK_FROM_CHOOSER")).build());
                        }
                    }
                    // Print is offered only when the fragment reports that it can print.
                    if (webPageFragment.canPrint()) {
                        ChooserActionFactory.ensureAvailable();
                        Context iconContext = webPageFragment.getContext();
                        Context attrContext = webPageFragment.getContext();
                        arrayList.add(ChooserActionFactory.createBuilder(Icon.createWithResource(iconContext, attrContext != null ? WebPageFragment.resolveAttributeResource(attrContext, ResourceIds.icPrintShareSheet) : 0), webPageFragment.getString(StringResourceIds2.menu_title_web_print), webPageFragment.createChooserActionIntent(100, "com.evvitia.roboform.action.PRINT_FROM_CHOOSER")).build());
                    }
                    // Save page is always added, so the list holds one to four actions, in the
                    // order login, bookmark, print, save page.
                    ChooserActionFactory.ensureAvailable();
                    Context iconContext = webPageFragment.getContext();
                    Context attrContext = webPageFragment.getContext();
                    arrayList.add(ChooserActionFactory.createBuilder(Icon.createWithResource(iconContext, attrContext != null ? WebPageFragment.resolveAttributeResource(attrContext, ResourceIds.icDownloadAsHtmlShareSheet) : 0), webPageFragment.getString(StringResourceIds2.cm_Iphone_SavePage), webPageFragment.createChooserActionIntent(103, "com.evvitia.roboform.action.SAVE_PAGE_AS_HTML_CHOOSER")).build());
                    createChooser.putExtra("android.intent.extra.CHOOSER_CUSTOM_ACTIONS", (Parcelable[]) arrayList.toArray(new ChooserAction[0]));
                }
                webPageFragment.startActivity(createChooser);
                return;
        }
    }
}
