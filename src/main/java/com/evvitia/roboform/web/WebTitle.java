/*
 * A browser title bar built by inflating web_title: it holds an address bar, a go button, a lock
 * icon and two icon menus whose items change with the device type and address-bar focus. Displayed
 * URLs come in through setUrl, which strips the scheme and a trailing slash and stores currentUrl
 * and currentUrlSecure. Editing starts in onAdressBarClick, which sets editingUrl, fills the field
 * and subscribes to events from the address bar; non-empty text is then routed to startSearch.
 * Losing focus reverses this: it unsubscribes, restores the hint and the stored URL, and refreshes
 * the menus and the go button. goButtonState, worked out by updateGoButtonState from the current
 * tab of the injected TabControl, picks both the go button's image and its click action, and
 * setupListeners must be called after construction before any of these views react to input.
 */
package com.evvitia.roboform.web;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.files_activities.CustomIconicMenu;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import rx.Subscription;

/**
 * Serves as the click listener for both icon menus through onItemSelected, and as the address
 * bar's size listener.
 */
public class WebTitle extends LinearLayout implements CustomIconicMenu.OnMenuItemSelectedListener, AdressBar.OnAdressBarSizeChangedListner {
    /**
     * Static, so every instance shares one mutable list, seeded with two entries.
     */
    public static ArrayList<String> knownUrls = new ArrayList<>(Arrays.asList("home", "about:blank"));
    LinearLayout topLayout;
    private WebBrowser browser = null;
    private AdressBar addressBar;
    private Drawable addressBarBackground;
    private ImageButton goButton, lockButton;
    private CustomIconicMenu functionMenu, navigationMenu;
    /**
     * True from onAdressBarClick until focus loss or a menu action resets it; it stops the
     * keyboard being toggled again and suppresses the context menu while editing.
     */
    private boolean editingUrl = false;
    /**
     * Set when editing starts with a non-empty URL; the next click while editing clears it instead
     * of copying the hint into an empty field.
     */
    private boolean hintPending = false;
    /**
     * Holds the URL without its scheme or trailing slash; it is restored into the field on focus
     * loss and rebuilt into a full URL for copy and share.
     */
    private String currentUrl = "";
    /**
     * Records whether the last URL given to setUrl was https, so copy and share can put back the
     * right scheme.
     */
    private boolean currentUrlSecure = false;
    /**
     * Set by a long click and cleared by the next ACTION_UP, so a long press does not also request
     * focus.
     */
    private boolean longPressed = false;
    /**
     * Chosen by updateGoButtonState; read by updateGoButtonImage and by the go button's click
     * listener.
     */
    private int goButtonState; //1 - stop, 2 - refresh, 3 - del, 4 - hidden
    private LinearLayout titleContainer;
    /**
     * Set by hideTitleBar and reported by isTitleBarHidden.
     */
    private boolean titleBarHidden;
    private boolean skipTitleBarAnimations;
    private Animator titleBarAnimator;
    /**
     * Measured once, at the first global layout pass; it stays 0 until then.
     */
    private int actualHeight;

    /**
     * Non-null only while subscribed; subscribeToTextChanges checks it so it never creates a
     * second subscription.
     */
    private Subscription urlSubscription;

    /**
     * Filled during construction through ComponentHolder; the menu and state code still checks it
     * for null before use.
     */
    @Inject
    TabControl tabControl;

    public WebTitle(WebBrowser webBrowser) {
        super(webBrowser, null);
        Tracer.trace();
        browser = webBrowser;
        // Injection must come before createMenus and updateGoButtonState, because their onHide
        // callbacks and the state mapping read tabControl.
        ComponentHolder.getComponent().inject(this);

        LayoutInflater inflater = LayoutInflater.from(webBrowser);
        // Inflating with this as the root attaches the layout's children to this LinearLayout,
        // which lets the findViewById calls below find them.
        inflater.inflate(R.layout.web_title, this);

        addressBar = (AdressBar) findViewById(R.id.WebPageLoaderText);
        // The original background is kept so the focus listener can reapply it whenever the bar
        // gains focus.
        addressBarBackground = addressBar.getBackground();

        goButton = (ImageButton) findViewById(R.id.WebPageLoaderGo);
        lockButton = (ImageButton) findViewById(R.id.lock_button);

        // Elevation is set only on API 21 and above, and only on phones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Compatibility.getDeviceType(browser) == Compatibility.DEVICE_TYPES.PHONE) {
            titleContainer = (LinearLayout) findViewById(R.id.WebTitleContainer);
            if (titleContainer != null) {
                titleContainer.setElevation(6);
            }
        }

        // The menus must exist before they are added to their containers on the next lines.
        createMenus();

        ((LinearLayout) findViewById(R.id.function_menu)).addView(functionMenu);
        ((LinearLayout) findViewById(R.id.navigation_menu)).addView(navigationMenu);

        functionMenu.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        navigationMenu.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // Sets the go button to match the current tab before any user input.
        updateGoButtonState();

        topLayout = (LinearLayout) findViewById(R.id.WebPageLoaderTop);

        addressBar.setListener(this);

        // A one-shot listener: it removes itself on the first layout pass, so actualHeight keeps
        // only the first measured height.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                actualHeight = getMeasuredHeight();
            }
        });

    }

    /**
     * Only acts when the bar already has focus: it reruns the click path and then moves the cursor
     * to the end of the text.
     */
    public void refocusAddressBar() {
        if (addressBar.hasFocus()) {
            onAdressBarClick(null);
            addressBar.setSelection(addressBar.getText().toString().length());
        }
    }

    @Override
    public boolean onItemSelected(View view) {
        Tracer.trace();

        // Returns true for the ids it handles; web_menu_btn and unknown ids return false, leaving
        // them unhandled here.
        switch (view.getId()) {
            case R.id.web_cancel_btn:
                tabControl.getCurrentTab().showSearch(false);
                clearAddressFocus();
                updateMenus();
                updateGoButtonState();
                return true;

            case R.id.web_matching_btn:
                editingUrl = false;
                // An empty field gets the stored URL back before the bottom sheet opens; setUrl
                // still skips this while the bar has focus.
                if (addressBar.getText().toString().equals("")) {
                    setUrl(currentUrl);
                }
                browser.showBottomSheet(1);
                return true;

            case R.id.web_forward_btn:
                browser.onTabStop();
                return true;

            case R.id.web_back_btn:
                browser.onRefreshTab();
                return true;

            case R.id.web_new_tab_btn:
                // Focusability is turned off before the home tab opens so the bar cannot take
                // focus; the touch listener turns it back on at the next tap.
                addressBar.setFocusable(false);
                addressBar.setFocusableInTouchMode(false);
                browser.openHomeTab();
                return true;

            case R.id.web_menu_btn:
                return false;

            case R.id.web_home_btn:
                editingUrl = false;
                browser.resetNavigation();
                return true;

            case R.id.web_choice_tab_btn:
                // CLEAR_TOP is added, and the activity is started with request code 11.
                Intent showTabView = new Intent(browser, TabChoiceActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                browser.showAppBar();
                browser.startActivityForResult(showTabView, 11);
                return true;
        }
        return false;
    }

    private void createMenus() {
        createFunctionMenu();
        createNavigationMenu();
    }

    private void createFunctionMenu() {
        // onShow inflates the layout and hides items per device type; onHide recomputes visibility
        // from address-bar focus and the current tab.
        functionMenu = new CustomIconicMenu(browser) {
            @Override
            public void onShow() {
                LayoutInflater inflater = LayoutInflater.from(browser);
                inflater.inflate(2131427375, this);

                switch (Compatibility.getDeviceType(browser)) {
                    case TABLET:
                        this.findItemView(R.id.choice_tab_layout).setVisibility(View.GONE);
                        this.findItemView(R.id.web_menu_btn).setVisibility(View.GONE);
                        break;
                    case PHONE:
                    case V2_DEVICE:
                        this.findItemView(R.id.web_matching_btn).setVisibility(View.GONE);
                        this.findItemView(R.id.web_new_tab_btn).setVisibility(View.GONE);
                        this.findItemView(R.id.web_cancel_btn).setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onHide() {
                switch (Compatibility.getDeviceType(browser)) {
                    case TABLET:
                        this.findItemView(R.id.web_new_tab_btn).setVisibility(isAddressBarFocused() ? GONE : VISIBLE);
                        this.findItemView(R.id.web_cancel_btn).setVisibility(isAddressBarFocused() ? VISIBLE : GONE);

                        // With no tabControl the tablet matching button keeps whatever visibility
                        // it had before.
                        if (tabControl == null) {
                            return;
                        }

                        final Tab actTab = tabControl.getCurrentTab();
                        if (actTab == null) {
                            this.findItemView(R.id.web_matching_btn).setVisibility(View.GONE);
                        } else {
                            // The matching button shows only when the bar is unfocused and the tab
                            // is a WEB_VIEW that is not blank.
                            this.findItemView(R.id.web_matching_btn).setVisibility(isAddressBarFocused() || actTab.getType() != Tab.TabType.WEB_VIEW || actTab.isBlank() ? View.GONE : View.VISIBLE);
                        }
                        break;
                    case PHONE:
                    case V2_DEVICE:
                        this.findItemView(R.id.choice_tab_layout).setVisibility(isAddressBarFocused() ? View.GONE : View.VISIBLE);
                        this.findItemView(R.id.web_menu_btn).setVisibility(isAddressBarFocused() ? View.GONE : View.VISIBLE);
                        break;
                }
            }
        };

        // onShow must run before onHide, because onHide looks up item views that onShow inflates.
        functionMenu.onShow();
        functionMenu.onHide();
        functionMenu.setOnMenuItemSelectedListener(this);
    }

    private void createNavigationMenu() {
        navigationMenu = new CustomIconicMenu(browser) {
            @Override
            public void onShow() {
                LayoutInflater inflater = LayoutInflater.from(browser);

                switch (Compatibility.getDeviceType(browser)) {
                    case PHONE:
                    case V2_DEVICE:
                        // The inflated layout depends on device type; phones and V2 devices share
                        // one layout.
                        inflater.inflate(2131427376, this);
                        break;
                    case TABLET:
                        inflater.inflate(2131427619, this);
                        break;
                }
            }

            @Override
            public void onHide() {
                switch (Compatibility.getDeviceType(browser)) {
                    case PHONE:
                    case V2_DEVICE:
                        this.findItemView(R.id.web_home_btn).setVisibility(isAddressBarFocused() ? GONE : VISIBLE);
                        break;
                    case TABLET:
                        this.findItemView(R.id.web_home_btn).setVisibility(isAddressBarFocused() ? GONE : VISIBLE);
                        this.findItemView(R.id.web_back_btn).setVisibility(isAddressBarFocused() ? GONE : VISIBLE);
                        this.findItemView(R.id.web_forward_btn).setVisibility(isAddressBarFocused() ? GONE : VISIBLE);

                        if (tabControl == null) {
                            return;
                        }

                        final Tab actTab = tabControl.getCurrentTab();
                        // With no current tab, back and forward are dimmed to half alpha and
                        // disabled.
                        if (actTab == null) {
                            this.findItemView(R.id.web_forward_btn).setEnabled(false);
                            this.findItemView(R.id.web_back_btn).setEnabled(false);
                            this.findItemView(R.id.web_forward_btn).setAlpha(0.5F);
                            this.findItemView(R.id.web_back_btn).setAlpha(0.5F);
                        } else {
                            this.findItemView(R.id.web_back_btn).setAlpha(actTab.canGoBack() ? 1.0F : 0.5F);
                            this.findItemView(R.id.web_back_btn).setEnabled(actTab.canGoBack());
                            // Narrows the visibility set just above: the button stays visible only
                            // if it was made visible (bar unfocused) and the tab is not blank; for
                            // example, an unfocused blank tab goes VISIBLE and then GONE.
                            this.findItemView(R.id.web_back_btn).setVisibility(this.findItemView(R.id.web_back_btn).getVisibility() == View.VISIBLE && !actTab.isBlank() ? View.VISIBLE : View.GONE);

                            this.findItemView(R.id.web_forward_btn).setAlpha(actTab.canGoForward() ? 1.0F : 0.5F);
                            this.findItemView(R.id.web_forward_btn).setEnabled(actTab.canGoForward());
                            this.findItemView(R.id.web_forward_btn).setVisibility(this.findItemView(R.id.web_forward_btn).getVisibility() == View.VISIBLE && !actTab.isBlank() ? View.VISIBLE : View.GONE);
                        }
                        break;
                }
            }
        };

        navigationMenu.onShow();
        navigationMenu.onHide();
        navigationMenu.setOnMenuItemSelectedListener(this);

    }

    /**
     * Reruns both onHide callbacks; it is called whenever focus or tab state changes so the menu
     * items follow.
     */
    private void updateMenus() {
        functionMenu.onHide();
        navigationMenu.onHide();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A change in this bar's size makes the tabs action bar recompute its layout.
        browser.getTabsActionBar().updateLayout();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        Tracer.trace();
        Tracer.debug("SIZES!!!!!!!!", "WebPageLoaderTop=" + topLayout.getHeight());
    }

    public void setUrl(String _url) {
        Tracer.trace();
        Tracer.debug("web_title_debug", "setUrl " + _url);
        // While the bar has focus the call is ignored, so text the user is typing is not
        // overwritten.
        if (addressBar.hasFocus()) {
            return;
        }
        boolean secure = false;
        if (_url.contains("://")) {
            secure = _url.startsWith("https://");
            int shiftPos = _url.indexOf("://");
            if (_url.length() > shiftPos + 3) {
                _url = _url.substring(shiftPos + 3);
            }
        }
        // Only one trailing slash is removed.
        if (_url.endsWith("/")) {
            _url = _url.substring(0, _url.length() - 1);
        }

        // The lock icon is shown only for https URLs.
        if (secure) {
            setButtonVisible(lockButton, true);
            addressBar.setTextColor(getResources().getColor(R.color.toolbar_color_text_select));
        } else {
            setButtonVisible(lockButton, false);
            addressBar.setTextColor(getResources().getColor(R.color.toolbar_color_text_select));
        }

        currentUrl = _url;
        currentUrlSecure = secure;
        setUrlFieldText(currentUrl);
        updateGoButtonState();
    }

    private void setButtonVisible(ImageButton button, boolean isVisible) {
        if (button == null) return;
        button.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Writes the field directly, without the focus check, and leaves currentUrl unchanged.
     */
    public void setTitleUrl(String str) {
        Tracer.trace();
        setUrlFieldText(str);
    }

    /**
     * Disables the bar when there is no current tab; otherwise it updates each non-null tab and
     * shows the tab count on the function menu.
     */
    public void refreshTabs() {
        updateMenus();
        if (tabControl.getCurrentTab() == null) {
            addressBar.setEnabled(false);
        } else {
            addressBar.setEnabled(true);

            for (Tab tab : tabControl.getTabs()) {
                if (tab != null) {
                    tab.updateState();
                }
            }

            if (functionMenu != null) {
                functionMenu.setCount(tabControl.getTabCount());
            }
        }
    }

    /**
     * Mapping: no tabControl, tab or tab type gives 4. A home or blank tab gives 3 when focused,
     * else 4. Otherwise a focused bar gives 3, progress >= 100 gives 2 and lower progress gives 1.
     */
    public void updateGoButtonState() {
        Tracer.trace();
        if (tabControl == null) {
            goButtonState = 4;
        } else {
            Tab actTab = tabControl.getCurrentTab();
            if (actTab == null || actTab.getType() == null) {
                goButtonState = 4;
                // The early return still updates the image, so the button is hidden for state 4.
                updateGoButtonImage();
                return;
            }
            if (actTab.getType() == Tab.TabType.HOME_PAGE || actTab.isBlank()) {
                goButtonState = isAddressBarFocused() ? 3 : 4;
            } else {
                // Example: progress 60 on an unfocused bar gives 1 (stop); progress 100 gives 2
                // (refresh); either gives 3 when the bar is focused.
                if (actTab.getProgress() >= 100) {
                    goButtonState = !isAddressBarFocused() ? 2 : 3;
                } else {
                    goButtonState = !isAddressBarFocused() ? 1 : 3;
                }
            }
        }
        updateGoButtonImage();
    }

    private void updateGoButtonImage() {
        // On tablets the button shows for states 1 to 3; on other devices only state 3 shows it.
        // For example, a phone in state 2 hides it.
        if (goButtonState == 4 || (Compatibility.getDeviceType(browser) != Compatibility.DEVICE_TYPES.TABLET && goButtonState != 3)) {
            goButton.setVisibility(View.GONE);
        } else {
            goButton.setVisibility(View.VISIBLE);
        }
        // States 2 and 3 use the same drawable; state 4 leaves the current drawable in place.
        switch (goButtonState) {
            case 1:
                goButton.setImageDrawable(browser.getResources().getDrawable(2131231127));
                break;
            case 2:
                goButton.setImageDrawable(browser.getResources().getDrawable(2131230999));
                break;
            case 3:
                goButton.setImageDrawable(browser.getResources().getDrawable(2131230999));
                break;
        }
    }

    /**
     * Both this and reloadTab end editing before acting, and both do nothing when there is no
     * current tab.
     */
    public void stopTabLoading() {
        editingUrl = false;
        if (tabControl != null && tabControl.getCurrentTab() != null) {
            tabControl.getCurrentTab().stopLoading();
        }
    }

    public void reloadTab() {
        editingUrl = false;
        if (tabControl != null && tabControl.getCurrentTab() != null) {
            tabControl.getCurrentTab().reload();
        }
    }

    /**
     * The constructor does not install these listeners, so this must be called once after
     * construction.
     */
    public void setupListeners() {
        Tracer.trace();
        goButton.setOnClickListener(v -> {
            Tracer.trace();
            // The click does what the current state says: stop loading, reload, or clear both text
            // and hint for state 3.
            switch (goButtonState) {
                case 1:
                    stopTabLoading();
                    break;
                case 2:
                    reloadTab();
                    break;
                case 3:
                    setUrlFieldText("");
                    setUrlFieldHint("");
                    break;
            }
        });

        addressBar.setOnKeyListener((v, keyCode, event) -> {
            Tracer.trace();
            String data = addressBar.getText().toString();
            if (keyCode == KeyEvent.KEYCODE_ENTER && !TextUtils.isEmpty(data)) {
                if ((!data.startsWith("http") || !data.contains("://")) && !data.contains(".")) {
                    data = UrlUtils.makeUrl(data, true, false);
                }

                tabControl.getCurrentTab().loadUrl(data);
                tabControl.getCurrentTab().onUrlEntered();
                updateGoButtonState();
                return true;
            }
            return false;
        });

        // Returning false leaves the long click unconsumed, so the view's default long-press
        // handling, such as the context menu, still runs.
        addressBar.setOnLongClickListener(v -> {
            Tracer.debug("web_title_debug", "onLongClick");
            longPressed = true;
            return false;
        });

        addressBar.setOnClickListener(v -> {
            onAdressBarClick(null);
        });

        // On ACTION_UP after a normal tap it restores focusability, which the new-tab action may
        // have cleared, and requests focus; returning false keeps normal touch handling.
        addressBar.setOnTouchListener((v, event) -> {
            Tracer.trace();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (longPressed) {
                    longPressed = false;
                } else {
                    addressBar.setFocusableInTouchMode(true);
                    addressBar.setFocusable(true);

                    boolean focused = addressBar.requestFocus();
                    Tracer.debug("web_title_debug", "focusrequest: " + focused);
                }
            }
            return false;
        });

        // Gaining focus shows the full text on the saved background. Losing focus ends editing,
        // stops the event subscription, restores the hint, ellipsizes, redisplays currentUrl
        // (setUrl works now that the bar is unfocused) and hides the keyboard. Both paths then
        // refresh the go button, the menus and the tabs.
        addressBar.setOnFocusChangeListener((v, hasFocus) -> {
            Tracer.trace();
            Tracer.debug("web_title_debug", "focus changed = " + hasFocus);
            if (hasFocus) {
                addressBar.setEllipsize(null);
                addressBar.setBackgroundDrawable(addressBarBackground);
                addressBar.setTextColor(getResources().getColor(R.color.toolbar_color_text));
            } else {
                editingUrl = false;
                unsubscribeTextChanges();
                setUrlFieldHint(browser.getString(R.string.web_address_hint));
                addressBar.setEllipsize(TextUtils.TruncateAt.END);
                setUrl(currentUrl);
                if (tabControl != null && tabControl.getCurrentTab() != null) {
                    tabControl.getCurrentTab().updateState();
                }
                App.hideKeyboard(addressBar);
            }

            updateGoButtonState();
            updateMenus();
            refreshTabs();
        });
    }

    private void setUrlFieldText(CharSequence text) {
        Tracer.debug("url_trace", "setUrlFieldText " + text);
        addressBar.setText(text);
    }

    private void setUrlFieldHint(String hint) {
        addressBar.setHint(hint);
    }

    private void subscribeToTextChanges() {
        // Returns early if already subscribed, so repeated clicks never stack subscriptions.
        if (urlSubscription != null) {
            return;
        }

        urlSubscription = RxTextView.a(addressBar)
                .subscribe(
                        event -> {
                            String text = addressBar.getText().toString();
                            String hint = addressBar.getHint().toString();

                            // Text equal to the hint counts as no query, as happens after
                            // onAdressBarClick copies the hint into an empty field; empty or
                            // hint-equal text hides search on the current tab.
                            if (text.length() != 0 && !TextUtils.equals(text, hint)) {
                                startSearch(text);
                            } else {
                                Tab actTab = tabControl.getCurrentTab();
                                if (actTab != null) {
                                    actTab.showSearch(false);
                                }
                            }
                        });
    }

    private void unsubscribeTextChanges() {
        if (urlSubscription == null || urlSubscription.isUnsubscribed()) {
            return;
        }
        urlSubscription.unsubscribe();
        // Nulling the field lets a later subscribeToTextChanges create a fresh subscription.
        urlSubscription = null;
    }

    /**
     * Every call in this class passes null for text, so the tab-address branch below is the one
     * used.
     */
    private void onAdressBarClick(String text) {
        Tracer.trace();
        Tracer.debug("web_title_debug", "onAdressBarClick");
        browser.showAppBar();
        // The keyboard is toggled only when it is not shown and editing has not started, so a
        // second click does not toggle it off.
        if (!browser.isKeyboardShown() && !editingUrl) {
            Tracer.debug("keyboard_trace", "toogleSWKeyboard");
            App.toggleKeyboard(browser, addressBar);
        }
        // While editing, the first click after start only consumes hintPending; a later click on
        // an empty field fills it with the hint.
        if (editingUrl) {
            if (hintPending) {
                hintPending = false;
            } else if (addressBar.getText().toString().equals("")) {
                setUrlFieldText(addressBar.getHint());
            }
        } else {
            if (text != null) {
                currentUrl = text;
            } else {
                // Not yet editing: it takes the current tab's address, unless that equals the hint
                // string, in which case the URL becomes empty.
                String title = browser.getString(R.string.web_address_hint);
                if (tabControl != null && tabControl.getCurrentTab() != null) {
                    title = tabControl.getCurrentTab().getAddress();
                }
                if (!title.equals(browser.getString(R.string.web_address_hint))) {
                    currentUrl = title;
                } else {
                    currentUrl = "";
                }

                setUrlFieldHint("");
            }
            editingUrl = true;

            setUrlFieldText(currentUrl);

            // hintPending ends up true whenever the URL shown is non-empty.
            if (!currentUrl.equals("") || hintPending) {
                hintPending = true;
            }
            // A home tab that is not blank shows an empty field; otherwise everything is selected
            // so typing replaces it.
            if (tabControl.getCurrentTab().getType() == Tab.TabType.HOME_PAGE && !tabControl.getCurrentTab().isBlank()) {
                setUrlFieldText("");
            } else {
                addressBar.selectAll();
            }

        }
        addressBar.setTextColor(getResources().getColor(R.color.toolbar_color_text));
        subscribeToTextChanges();
        updateMenus();
        updateGoButtonState();
    }

    private void startSearch(String query) {
        Bundle args = new Bundle();
        // The query goes to the browser in a Bundle under this key through restoreCurrentTab.
        args.putString("com.evvitia.roboform.search_string", query);
        browser.restoreCurrentTab(args);
    }

    /**
     * Cancels any running animator; with reset true it also snaps translationY back to 0.
     */
    void resetTitleBarAnimation(boolean reset) {
        Tracer.trace();
        if (titleBarAnimator != null) {
            Compatibility.cancel(titleBarAnimator);
            titleBarAnimator = null;
        }
        if (reset) {
            Compatibility.setTranslationY(this, 0);
        }
    }

    void setupTitleBarAnimator(Animator animator) {
        Tracer.trace();
        // The duration comes from resources, with a decelerate factor of 2.5.
        final int duration = browser.getResources().getInteger(R.integer.titlebar_animation_duration);
        Compatibility.setInterpolator(animator, new DecelerateInterpolator(2.5f));
        Compatibility.setDuration(animator, duration);
    }

    public int getEmbeddedHeight() {
        Tracer.trace();
        return topLayout.getHeight();
    }

    void hideTitleBar() {
        Tracer.trace();
        if (!skipTitleBarAnimations) {
            resetTitleBarAnimation(false);
            // Example: an embedded height of 56 and a current translation of -20 give a start of
            // max(-56, -20) = -20, animated to 0. With skip set there is no animation, but the
            // flag is still set.
            float currValue = -getEmbeddedHeight();
            if (Compatibility.getTranslationY(this) != 0) {
                currValue = Math.max(currValue, Compatibility.getTranslationY(this));
            }
            titleBarAnimator = Compatibility.ofFloat(this, "translationY", currValue, 0.0f);
            setupTitleBarAnimator(titleBarAnimator);
            Compatibility.start(titleBarAnimator);
        }
        titleBarHidden = true;
    }

    boolean isTitleBarHidden() {
        Tracer.trace();
        return titleBarHidden;
    }

    void setSkipTitleBarAnimations(boolean skip) {
        Tracer.trace();
        skipTitleBarAnimations = skip;
    }

    public void onTabProgress(Tab origin) {
        Tracer.trace();
        // At 100 or more the loading bar is hidden; below that it is updated, and either way the
        // go button is refreshed.
        if (origin.getProgress() >= 100) {
            browser.hideLoadingBar(origin);
        } else {
            browser.updateProgress(origin, origin.getProgress());
        }
        updateGoButtonState();
    }

    public boolean isAddressBarFocused() {
        boolean addressFocused = addressBar.hasFocus();
        return addressFocused;
    }

    public void clearAddressFocus() {
        // Always unsubscribes; focus is cleared only if the bar has focus or editing is on.
        unsubscribeTextChanges();
        if (addressBar.hasFocus() || editingUrl) {
            clearFocus();
            addressBar.clearFocus();
        }
    }

    public boolean hasUrlFocus() {
        return addressBar.hasFocus();
    }

    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
        Tracer.debug("web_title_debug", "onCreateContextMenu");
        super.onCreateContextMenu(menu);

        // While editing no custom items are added, only what the superclass adds.
        if (editingUrl) {
            return;
        }

        MenuItem.OnMenuItemClickListener clickListener = new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The clipboard is read on every click; a null clip makes both paste items do
                // nothing.
                String clipBord = Compatibility.getClipboardText(browser);
                switch (item.getItemId()) {
                    case R.id.menu_paste:
                        if (clipBord == null) {
                            return true;
                        }

                        // Paste gives the bar focus and starts editing, then overwrites the field
                        // with the clip and puts the cursor at its end.
                        addressBar.setFocusable(true);
                        addressBar.setFocusableInTouchMode(true);
                        addressBar.requestFocus();
                        onAdressBarClick(null);
                        setUrlFieldText(clipBord);
                        addressBar.setSelection(clipBord.length());
                        App.toggleKeyboard(browser, addressBar);
                        break;
                    case R.id.menu_paste_and_go:
                        if (clipBord == null) {
                            return true;
                        }

                        // The raw clip becomes currentUrl; a clip with no dot goes through
                        // makeUrl, a looser test than the Enter key's.
                        currentUrl = clipBord;

                        if (!clipBord.contains(".")) {
                            clipBord = UrlUtils.makeUrl(clipBord, true, false);
                        }

                        tabControl.getCurrentTab().loadUrl(clipBord);
                        tabControl.getCurrentTab().onUrlEntered();
                        updateGoButtonState();
                        break;
                    case R.id.menu_copy:
                        Compatibility.copyToClipboard(browser, (currentUrlSecure ? "https://" : "http://") + currentUrl);
                        break;
                    case R.id.menu_share:
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, (currentUrlSecure ? "https://" : "http://") + currentUrl);
                        browser.startActivity(Intent.createChooser(sendIntent, "Share"));
                }

                return true;
            }
        };

        MenuInflater inflater = new MenuInflater(browser);
        inflater.inflate(R.menu.web_address_bar_context_menu, menu);

        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setOnMenuItemClickListener(clickListener);

            if (menu.getItem(i).getItemId() == R.id.menu_copy) {
                // Copy is hidden when the field shows text equal to the hint string.
                if (addressBar.getText().toString().equals(browser.getString(R.string.web_address_hint))) {
                    menu.getItem(i).setVisible(false);
                }
            }
        }
    }

    public boolean isGoButtonSubmit() {
        return goButtonState == 3;
    }

    public int getGoButtonState() {
        return goButtonState;
    }

    @Override
    public void onAdressBarSizeChanged() {
    }

    public int getActualHeight() {
        return actualHeight;
    }

    /**
     * The returned listener clears address focus on every intercepted touch and returns false, so
     * the RecyclerView still handles the event.
     */
    public RecyclerView.OnItemTouchListener getClearFocusRecyclerTouchListener() {
        return new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                clearAddressFocus();
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        };
    }

}
