/*
 * Runs an accessibility service that watches events from other apps and, once the event handler
 * has found fields it can fill, floats overlay views over the screen so the user can pick a saved
 * item and fill those fields. Incoming events pass three gates (connection status, this app's own
 * activities being in front, overlay permission) and are then throttled by a 500 ms ticker that
 * hands one stored event at a time to the AccessibilityEventHandler. The floating button (view
 * type 4) is the root overlay. Secure, matching, all-files, preview and decode views are built by
 * createExternalView and attached to it as children, and their listeners turn a chosen item into
 * fill data for ExternalFiller. Local broadcasts hide the overlay or rebuild it around the secure
 * view. onServiceConnected creates the view manager, filler, fill data creator and event handler
 * that the other methods use, so it must run before they do.
 */
package com.evvitia.roboform.rf_access;

import android.accessibilityservice.AccessibilityService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.RFLifecycleHandler;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.rf_access.eventhandler.AccessibilityEventHandler;
import com.evvitia.roboform.rf_access.eventhandler.FillNodes;
import com.evvitia.roboform.rf_access.filler.ExternalFiller;
import com.evvitia.roboform.rf_access.filler.FillData;
import com.evvitia.roboform.rf_access.filler.FillDataCreator;
import com.evvitia.roboform.rf_access.view.AccessibilityNodeBoundsView;
import com.evvitia.roboform.rf_access.view.AllFileExternalView;
import com.evvitia.roboform.rf_access.view.DecodeFileExternalView;
import com.evvitia.roboform.rf_access.view.ExternalView;
import com.evvitia.roboform.rf_access.view.ExternalViewManager;
import com.evvitia.roboform.rf_access.view.FilePreviewExternalView;
import com.evvitia.roboform.rf_access.view.FingerprintExternalView;
import com.evvitia.roboform.rf_access.view.MasterPasswordExternalView;
import com.evvitia.roboform.rf_access.view.MatchingExternalView;
import com.evvitia.roboform.rf_access.view.PinCodeAndFingerprintExternalView;
import com.evvitia.roboform.rf_access.view.PinCodeExternalView;
import com.evvitia.roboform.rf_access.view.RFButtonExternalView;
import com.evvitia.roboform.rf_access.view.TestBoundExternalView;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.secure.SecureController;
import com.evvitia.roboform.util.rx.SchedulerProvider;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RFAccessService extends AccessibilityService {
    private static final String logTag = RFAccessService.class.getName();
    private ExternalViewManager viewManager;
    private FillDataCreator fillDataCreator;
    private AccessibilityEventHandler eventHandler;
    private ExternalFiller externalFiller;
    private BroadcastReceiver accServiceReceiver;
    private FinishReceiver finishReceiver;
    /**
     * Read only once, in onServiceConnected; while false, every event is dropped, and a later
     * permission grant has no effect until the service connects again.
     */
    private Boolean overlayPermitted = false;

    /**
     * True from the moment an event is stored until the ticker has handed it to the handler; while
     * it is true, further events are not stored.
     */
    private AtomicBoolean eventPending = new AtomicBoolean(false);
    /**
     * A copy made with AccessibilityEvent.obtain, so it stays usable after the
     * onAccessibilityEvent call that produced it has returned.
     */
    private AccessibilityEvent pendingEvent = null;
    /**
     * Null before the first event; once the ticker unsubscribes itself, the next stored event
     * starts a new one.
     */
    private Subscription tickSubscription = null;

    /**
     * Registered for three actions but reacts only to finish and show_secure; move_to_background
     * passes through both checks without doing anything.
     */
    private final class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Tracer.logVerbose("finish_trace","onReceive");
            if (TextUtils.equals(intent.getAction(), "com.evvitia.roboform.action_finish")) {
                Tracer.logVerbose("finish_trace","action");
                viewManager.hideAll();
            }

            // Rebuilds the overlay so that the button's child is recreated from the current secure
            // status by createSecureView.
            if (TextUtils.equals(intent.getAction(), "com.evvitia.roboform.action_show_secure")) {
                if (viewManager.findViewByTag("com.evvitia.roboform.rf_access.view.rfbutton_external_view_tag") != null) {
                    // Read before hideAll so the new overlay can copy whether the old button was
                    // expanded.
                    boolean isViewExpand = ((RFButtonExternalView) viewManager.findViewByTag("com.evvitia.roboform.rf_access.view.rfbutton_external_view_tag")).getState() == RFButtonExternalView.State.EXPAND;

                    viewManager.hideAll();

                    if (isViewExpand) {
                        // A fresh button view is built, then looked up by tag and expanded, which
                        // puts its secure child on screen straight away.
                        showView(4, null);
                        ((RFButtonExternalView) viewManager.findViewByTag("com.evvitia.roboform.rf_access.view.rfbutton_external_view_tag")).expand(null);

                    } else {
                        // A collapsed button is replaced by a collapsed one, placed at the text
                        // field again by showButton.
                        showButton();
                    }
                } else if (viewManager.getViewCount() > 0) {
                    viewManager.hideAll();
                    showView(4,null);
                } else {
                    viewManager.hideAll();
                }
            }
        }
    }

    /**
     * Invoked by the acc_service broadcast; does nothing unless the handler currently holds valid
     * fill nodes.
     */
    private void showMatchingView(){
        if(eventHandler.getFillNodes() != null && eventHandler.getFillNodes().isValid()) {
            // Goes through showExternalView, so the matching view is wrapped in a new button that
            // is expanded at once.
            showExternalView(1, buildPackageBundle());
        }
    }

    /**
     * Ticks at 0 ms and then every 500 ms on a background scheduler and delivers them on the main
     * thread, where the views live; onBackpressureDrop discards ticks the main thread has not yet
     * taken. Example: an event at 0 ms is handled at tick 0; an event at 200 ms sets the flag
     * again and is handled at tick 500; events between 200 and 500 ms are ignored; tick 1000 finds
     * nothing pending and stops the ticker.
     */
    private void startEventTicker() {
        final String tag = "Next tick";
        tickSubscription = Observable.interval(0, 500, TimeUnit.MILLISECONDS,SchedulerProvider.background())
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureDrop()
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        HomeDir.logger.log(logTag, "OnCompleted");
                        // Clearing the flag lets the next event start a new ticker instead of
                        // waiting on a stopped one.
                        eventPending.compareAndSet(true,false);
                        tickSubscription.unsubscribe();
                    }

                    @Override public void onError(Throwable e) {
                        HomeDir.logger.logError(logTag, e);
                        eventPending.compareAndSet(true,false);
                        tickSubscription.unsubscribe();
                    }

                    @Override
                    public void onNext(Long time) {
                        Tracer.logVerbose(logTag, tag);
                        // Each tick handles at most one stored event, then clears the flag so a
                        // newer event can be stored.
                        if(eventPending.get()) {
                            Tracer.logVerbose(logTag,  tag + ": on event");
                            eventHandler.handleEvent(pendingEvent);
                            eventPending.compareAndSet(true,false);
                        } else {
                            // A tick with nothing pending ends the ticker; onAccessibilityEvent
                            // starts a new one when needed.
                            tickSubscription.unsubscribe();
                        }
                        HomeDir.logger.log(logTag, tag +  ": eventCome? = " + eventPending.get() + " -- " + tickSubscription);
                    }
                });
    }

    private void handleEvent(AccessibilityEvent event) {
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Gates are checked in order and each one returns early, so no event is stored while any
        // of them fails.
        Tracer.logVerbose(logTag, "OnEvent " + eventPending.get());

        if (Preferences.isNotConnected(this)) {
            Tracer.logVerbose(logTag, "OnEvent: private is not connected");
            return;
        }

        // While the lifecycle counter is above zero, events are ignored and a visible button is
        // hidden, so the overlay is not shown on top of this app's own screens.
        if(RFLifecycleHandler.Companion.getActiveActivityCounter().get() > 0) {
            Tracer.logVerbose(logTag, "Activity running counter " + RFLifecycleHandler.Companion.getActiveActivityCounter().get());
            if(isButtonVisible()) {
                viewManager.hideAll();
            }
            return;
        }

        if (!overlayPermitted) {
            Tracer.logVerbose(logTag, "android M fail");
            return;
        }

        handleEvent(event);

        // Events are coalesced: the ticker hands the latest pending event to the handler
        if(!eventPending.get()) {
            // Storing the flag before the copy means a second event arriving now sees true and is
            // skipped.
            eventPending.compareAndSet(false,true);
            pendingEvent = AccessibilityEvent.obtain(event);
            HomeDir.logger.log(logTag, "Next tick: subs = " + tickSubscription);
            // A running ticker picks the stored event up at its next tick; a new one is started
            // only if none exists or the last one unsubscribed itself.
            if(tickSubscription == null || tickSubscription.isUnsubscribed()) {
                HomeDir.logger.log(logTag, "Next tick: subs = " + tickSubscription + " run");
                startEventTicker();
            }
            HomeDir.logger.log(logTag, "Next tick: onAccessibilityEvent: " + eventPending.get());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The null check covers a configuration change arriving before onServiceConnected has
        // created the manager.
        if(viewManager != null && isPinCodeViewShown()) {
            viewManager.hideAll();

            // A visible PIN view is rebuilt inside a fresh, expanded button so it is laid out
            // again for the new configuration.
            showView(4, null);
            ((RFButtonExternalView) viewManager.findViewByTag("com.evvitia.roboform.rf_access.view.rfbutton_external_view_tag")).expand(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Tracer.logVerbose(logTag, "onDestroy");
    }

    @Override
    public void onInterrupt() {
        Tracer.logVerbose(logTag, "onInterrupted");
        if (viewManager != null) viewManager.hideAll();
    }

    @Override
    protected void onServiceConnected() {
        Tracer.logVerbose(logTag, "OnService connected");
        // Created first because FillDataCreator takes the manager in its constructor.
        viewManager = new ExternalViewManager(this);
        fillDataCreator = new FillDataCreator(this, viewManager);

        externalFiller = new ExternalFiller(this);

        // The filler is passed in and also registered as a listener, so it must exist before the
        // handler.
        eventHandler = new AccessibilityEventHandler(this, externalFiller);
        eventHandler.addEventListener(externalFiller);

        finishReceiver = new FinishReceiver();
        IntentFilter finishFilter = new IntentFilter();
        finishFilter.addAction("com.evvitia.roboform.action_show_secure");
        finishFilter.addAction("com.evvitia.roboform.action_move_to_background");
        finishFilter.addAction("com.evvitia.roboform.action_finish");
        // Local broadcasts only reach receivers inside this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, finishFilter);

        IntentFilter accIntentFilter = new IntentFilter();
        accIntentFilter.addAction("com.evvitia.acc_service");
        accIntentFilter.addCategory("com.evvitia.roboform.access_category");
        accServiceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                showMatchingView();
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(accServiceReceiver, accIntentFilter);

        // canDrawOverlays exists from API 23 (M); earlier versions have no runtime check, so
        // permission is taken as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            overlayPermitted = Settings.canDrawOverlays(this);
        } else {
            overlayPermitted = true;
        }
        Tracer.logVerbose(logTag, "Connected");
    }

    /**
     * Hides the overlay and unregisters both receivers so none of them outlives the binding.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        Tracer.logVerbose(logTag, "onUnbind");

        if (viewManager != null) viewManager.hideAll();

        if(accServiceReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(accServiceReceiver);
            accServiceReceiver = null;
        }
        if(finishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        }
        return super.onUnbind(intent);
    }

    /**
     * Callers check that fill nodes exist and are valid before calling, since getPackageKey reads
     * their fields directly.
     */
    private Bundle buildPackageBundle() {
        Bundle b = new Bundle();
        b.putString("com.evvitia.roboform.rf_access.view.bundle_package", getPackageKey(eventHandler.getFillNodes()));
        return b;
    }

    /**
     * Two tags are checked because the PIN prompt exists alone and combined with fingerprint.
     */
    private boolean isPinCodeViewShown() {
        return viewManager.findViewByTag("com.evvitia.roboform.rf_access.view.pin_code_external_view_tag") != null || viewManager.findViewByTag("com.evvitia.roboform.rf_access.view.pin_code_fingerprint_external_view_tag") != null;
    }

    /**
     * A button that exists but is not showed counts as not visible.
     */
    private boolean isButtonVisible() {
        ExternalView button = viewManager.findViewByTag("com.evvitia.roboform.rf_access.view.rfbutton_external_view_tag");
        Tracer.logVerbose(logTag, "BUTTON is null " + (button == null));
        return button != null && button.isShowed();
    }

    /**
     * Does nothing if a button is already present or the current fields are already filled;
     * expects the handler's fill nodes to be non-null.
     */
    private void showButton() {
        if(viewManager.findViewByTag("com.evvitia.roboform.rf_access.view.rfbutton_external_view_tag") != null) return;
        if(eventHandler.getFillNodes().isFilled()) return; //already filled

        Bundle bundle = new Bundle();

        AccessibilityNodeInfo node = eventHandler.getFillNodes().textNode;

        if (node != null) {
            Rect location = new Rect();
            // The text field's screen bounds are centred against the bounds of the active window's
            // root node so the button sits relative to that field; without a text node the button
            // gets no rect in its bundle.
            node.getBoundsInScreen(location);
            AccessibilityNodeBoundsView boundsView = new AccessibilityNodeBoundsView(getRootInActiveWindow());
            location = viewManager.centerRect(boundsView, location);
            bundle.putParcelable("com.evvitia.roboform.rf_access.view.bundle_rect", location);
        }
        showView(4, bundle);
    }

    /**
     * SHOW_BUTTON does nothing while a button is visible and otherwise clears all overlays before
     * showing one, so only one button is up; DISMISS_BUTTON hides everything; any other result
     * leaves the overlay as it is.
     */
    public void handleParseResult(AccessibilityEventHandler.ParseEventResult parseResult) {
        switch (parseResult) {
            case SHOW_BUTTON:
                Tracer.logVerbose(logTag, "SHOW BUTTON");

                if (isButtonVisible()) return;

                viewManager.hideAll();
                showButton();
                break;
            case DISMISS_BUTTON:
                Tracer.logVerbose(logTag, "DISMISS BUTTON");
                viewManager.hideAll();
                break;
            default:
                Tracer.logVerbose(logTag, "DO NOT TOUCH BUTTON");
                break;
        }
    }

    /**
     * Unlike showView, the created view always becomes the child of a new button without a rect
     * bundle, and that button is expanded immediately.
     */
    public void showExternalView(int type, Bundle bundle) {
        RFButtonExternalView rfButtonExternalView = new RFButtonExternalView(this);
        ExternalView externalView = createExternalView(type, bundle);
        rfButtonExternalView.setEventHandler(eventHandler);
        rfButtonExternalView.addChild(externalView);

        viewManager.showView(rfButtonExternalView);
        rfButtonExternalView.expand(null);
    }

    /**
     * Checks run from strictest to weakest: PIN and touch, touch, PIN, master password; when none
     * applies the matching view is returned if fill nodes are valid, otherwise null.
     */
    private ExternalView createSecureView() {
        if (SecureController.create().getSecureStatus(this) == SecureController.SecureStatus.PIN_CODE_AND_TOUCH_REQUIRED) {
            return createExternalView(9, null);
        } else if (SecureController.create().getSecureStatus(this) == SecureController.SecureStatus.TOUCH_REQUIRED) {
            return createExternalView(8, null);
        } else if (SecureController.create().getSecureStatus(this) == SecureController.SecureStatus.PIN_CODE_REQUIRED) {
            return createExternalView(2, null);
        } else if (SecureController.create().getSecureStatus(this) == SecureController.SecureStatus.MASTER_PASSWORD_REQUIRED) {
            return createExternalView(0, null);
        } else {
            if (eventHandler.getFillNodes() != null && eventHandler.getFillNodes().isValid()) {
                return createExternalView(1, buildPackageBundle());
            }
        }
        return null;
    }

    /**
     * View types: 0 master password, 1 matching, 2 pin code, 3 file preview, 4 RF button,
     * 5 test bounds, 6 all files, 7 decode file, 8 fingerprint, 9 pin code and fingerprint.
     */
    public ExternalView createExternalView(int viewType, Bundle bundle) {
        ExternalView externalView = null;
        // Captured when the view is built; the matching view's item listener tests canFill against
        // this snapshot, while the all-files and preview listeners read the handler's current
        // nodes.
        final FillNodes fillNodes = eventHandler.getFillNodes();

        switch (viewType) {
            case 8:
                externalView = new FingerprintExternalView(this);
                // Attaches to the button the manager holds at this moment; with no button present
                // the view is left unattached.
                attachToButton(externalView, ((RFButtonExternalView) viewManager.findViewByTag("com.evvitia.roboform.rf_access.view.rfbutton_external_view_tag")));
                ((FingerprintExternalView) externalView).setResultListener(integer -> {
                    // Any authentication result leads back to the matching view, which appears
                    // only if valid fill nodes remain.
                    reopenMatchingView();
                });
                break;
            case 9:
                externalView = new PinCodeAndFingerprintExternalView(this);
                attachToButton(externalView, ((RFButtonExternalView) viewManager.findViewByTag("com.evvitia.roboform.rf_access.view.rfbutton_external_view_tag")));
                ((PinCodeAndFingerprintExternalView) externalView).setResultListener(s -> {
                    reopenMatchingView();
                });
                break;
            case 2:
                externalView = new PinCodeExternalView(this);
                attachToButton(externalView, ((RFButtonExternalView) viewManager.findViewByTag("com.evvitia.roboform.rf_access.view.rfbutton_external_view_tag")));
                ((PinCodeExternalView) externalView).setResultListener(s -> {
                    reopenMatchingView();
                });
                break;
            case 0:
                externalView = new MasterPasswordExternalView(this);
                attachToButton(externalView, ((RFButtonExternalView) viewManager.findViewByTag("com.evvitia.roboform.rf_access.view.rfbutton_external_view_tag")));
                ((MasterPasswordExternalView) externalView).setResultListener((masterPassword, currentUserId) -> {
                    reopenMatchingView();
                });
                break;
            case 1: {
                externalView = new MatchingExternalView(this, bundle);
                attachToButton(externalView, ((RFButtonExternalView) viewManager.findViewByTag("com.evvitia.roboform.rf_access.view.rfbutton_external_view_tag")));
                ((MatchingExternalView) externalView).setAddClickListener(view -> launchAccessActivity(fillNodes));
                ExternalView finalExternalView = externalView;
                ((MatchingExternalView) externalView).setItemClickListener(o -> {
                    if(o != null) {
                        // Below API 18 a chosen item opens the preview instead of filling
                        // directly; from 18 on the button is hidden and the item's fill data is
                        // built asynchronously.
                        if(Build.VERSION.SDK_INT < 18) {
                            finalExternalView.hide();
                            fillFromFile(o, true);
                        } else {
                            viewManager.hideByTag("com.evvitia.roboform.rf_access.view.rfbutton_external_view_tag");
                            fillDataCreator.createFromItem(((FileItem)o).Path, fillData -> {
                                externalFiller.setFillData(fillData, fillNodes.text);
                                FirebaseEventSender.Companion.getInstance(this).sendFillEvent();
                                // Once canFill reports true, both the fill data and the fill nodes
                                // are cleared.
                                if (externalFiller.canFill(fillNodes)) {
                                    externalFiller.clearFillData();
                                    eventHandler.clearFillNodes();
                                }
                            });
                        }
                    }
                });

                ((MatchingExternalView) externalView).setPreviewListener(o -> {
                    if(o != null) {
                        finalExternalView.hide();
                        fillFromFile(o, true);
                    }
                });
                ((MatchingExternalView) externalView).setAllFilesClickListener(view -> showView(6, null));
                ((MatchingExternalView) externalView).setCloseListener(view -> {
                    Tracer.logVerbose(logTag, "00");
                    eventHandler.clearFillNodes();
                });
                break;
            }
            case 6: {
                externalView = new AllFileExternalView(this);
                attachToButton(externalView, ((RFButtonExternalView) viewManager.findViewByTag("com.evvitia.roboform.rf_access.view.rfbutton_external_view_tag")));
                ((AllFileExternalView) externalView).setAddListener(o -> launchAccessActivity(fillNodes));
                ((AllFileExternalView) externalView).setBackListener(view -> reopenMatchingView());
                ExternalView finalExternalView = externalView;
                ((AllFileExternalView) externalView).setItemClickListener(o -> {
                    if(o != null) {
                        if(Build.VERSION.SDK_INT < 18) {
                            finalExternalView.hide();
                            fillFromFile(o, false);
                        } else {
                            viewManager.hideByTag("com.evvitia.roboform.rf_access.view.rfbutton_external_view_tag");
                            fillDataCreator.createFromItem(((FileItem)o).Path, fillData -> {
                                Tracer.logVerbose(logTag, "((AllFileExternalView) externalView).setFillListener: " + fillData.getShowingName());
                                externalFiller.setFillData(fillData, fillNodes.text);
                                FirebaseEventSender.Companion.getInstance(this).sendFillEvent();
                                if (externalFiller.canFill(eventHandler.getFillNodes())) {
                                    externalFiller.clearFillData();
                                    eventHandler.clearFillNodes();
                                }
                            });
                        }
                    }
                });

                ((AllFileExternalView) externalView).setPreviewListener(o -> {
                    // Use-only items cannot be previewed; the request is ignored for them.
                    if (o != null && !o.isUseOnly()) {
                        finalExternalView.hide();
                        fillFromFile(o, false);
                    }
                });
                break;
            }
            case 3:
                externalView = new FilePreviewExternalView(this, bundle);
                attachToButton(externalView, ((RFButtonExternalView) viewManager.findViewByTag("com.evvitia.roboform.rf_access.view.rfbutton_external_view_tag")));

                ((FilePreviewExternalView) externalView).setFillListener(fillData -> {
                    Tracer.logVerbose(logTag, "FILE_PREVIEW_EXTERNAL_VIEW: " + fillData.getShowingName());
                    externalFiller.setFillData(fillData, eventHandler.getFillNodes().text);
                    FirebaseEventSender.Companion.getInstance(this).sendFillEvent();
                    if (externalFiller.canFill(eventHandler.getFillNodes())) {
                        externalFiller.clearFillData();
                        eventHandler.clearFillNodes();
                    }
                });

                ((FilePreviewExternalView) externalView).setClickListener(view -> {
                    Tracer.logVerbose(logTag, "11");
                    eventHandler.clearFillNodes();
                });
                break;
            case 4:
                // The button's child comes from createSecureView and is null when no secure step
                // applies and no valid fill nodes exist.
                externalView = new RFButtonExternalView(this, bundle);
                ((RFButtonExternalView) externalView).addChild(createSecureView());
                ((RFButtonExternalView) externalView).setEventHandler(eventHandler);
                break;
            case 5:
                externalView = new TestBoundExternalView(this, bundle);
                break;
            case 7:
                externalView = new DecodeFileExternalView(this, bundle);
                attachToButton(externalView, ((RFButtonExternalView) viewManager.findViewByTag("com.evvitia.roboform.rf_access.view.rfbutton_external_view_tag")));
                ((DecodeFileExternalView) externalView).setResultListener(fillData -> {
                    viewManager.hideByTag("com.evvitia.roboform.rf_access.view.rfbutton_external_view_tag");
                    fillDataCreator.onDataReady(fillData);
                });
                break;
        }

        // Stays null for a type not listed in the switch.
        return externalView;
    }

    /**
     * Same validity check as showMatchingView, but through showView, so the matching view joins
     * the current button instead of a new one.
     */
    public void reopenMatchingView() {
        if(eventHandler.getFillNodes() != null && eventHandler.getFillNodes().isValid()) {
            showView(1, buildPackageBundle());
        }
    }

    private void launchAccessActivity(FillNodes fillNodes) {
        final Intent intent = new Intent(this, RFAccessActivity.class);
        intent.setAction("com.evvitia.roboform.RFAccessActivity");
        // The URL extra is added only for a web host with a non-empty URL; the package name and
        // secondary text are always sent.
        intent.putExtra("RFAccessActivity.incoming_package_name", fillNodes.text);
        intent.putExtra("com.evvitia.roboform.bundle_from_accessibility", true);
        if(fillNodes.hasHost && !TextUtils.isEmpty(fillNodes.url)) {
            intent.putExtra("RFAccessActivity.incoming_url_string", fillNodes.url);
        }
        intent.putExtra("RFAccessActivity.BUNDLE_INCOMING_LOGIN", fillNodes.getSecondaryText());

        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void showView(int type, Bundle bundle) {
        ExternalView externalView = createExternalView(type, bundle);
        // A null view, from an unlisted type, is silently skipped.
        if(externalView == null) return;
        viewManager.showView(externalView);
    }

    /**
     * Sets the parent link and adds the child together, and only when both are non-null.
     */
    private void attachToButton(ExternalView externalView, RFButtonExternalView RFButtonExternalView) {
        if(externalView != null && RFButtonExternalView != null) {
            externalView.setParent(RFButtonExternalView);
            RFButtonExternalView.addChild(externalView);
        }
    }

    /**
     * The bundle carries the fill data, the file item and whether the preview was opened from the
     * matching list rather than from all files.
     */
    private void showFilePreview(FillData fillData, FileItem fileItem, boolean fromMatching) {
        Bundle b = new Bundle();
        b.putParcelable("com.evvitia.roboform.rf_access.view.bundle_fill_data", fillData);
        b.putParcelable("file_item_bundle", fileItem);
        b.putBoolean("com.evvitia.roboform.rf_access.view.bundle_from_matching", fromMatching);
        showView(3, b);
    }

    public void fillFromFile(FileItem item, boolean fromMatching) {
        // Asynchronous: the preview view appears only once the creator delivers the fill data.
        fillDataCreator.createFromItem(item.Path, fillData -> showFilePreview(fillData, item, fromMatching));
    }

    private String getPackageKey(FillNodes fillNodes) {
        if (fillNodes.hasHost) {
            return fillNodes.url;
        } else {
            String url = fillNodes.text;
            if (!url.startsWith("exe://")) {
                url = "exe://" + url;
            }
            return url;
        }
    }
}
