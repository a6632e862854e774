/*
 * Abstract bound service that keeps one Browser record per calling browser process, keyed by pid,
 * and serves each browser over Binder through the IAddonConfig stub returned from onBind. Binder
 * calls find or create the caller's record, and subclasses react through the connect and
 * disconnect hooks. Click callbacks come back as Messages on a local Messenger, whose handler
 * routes them by their what code to listeners registered through obtainOnClickListenerMessage. On
 * creation the service stores itself as the static instance. Unless the stored last-check time is
 * under a day old, it also fetches a JSON message over HTTP in the background and may post it as a
 * notification.
 */
package com.mimeren.browser.addons;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public abstract class AddonService extends Service {

    protected static final String TAG = "AddonService";

    /**
     * Binder interface handed to each browser; every method resolves the caller through
     * getCallingBrowserOrCreate, so the first call from a new pid creates its record.
     */
    private final IAddonConfig mAddonConfig = new IAddonConfig.Stub() {

        @Override
        public int getPid() throws RemoteException {
            // Returns this service's own pid, the value getCallingBrowserPid treats as a call that
            // did not come through Binder.
            return Process.myPid();
        }

        @Override
        public void onBrowserConnected(int apiVersion) throws RemoteException {
            Browser browser = getCallingBrowserOrCreate();
            // The API version is stored on the record before the subclass hook runs, so the hook
            // can read it.
            browser.setApiVersion(apiVersion);
            AddonService.this.onBrowserConnected(browser);
        }

        @Override
        public void onBrowserDisconnected() throws RemoteException {
            // The hook runs first so the subclass still sees the record; removal follows. If the
            // caller had no record, one is created just to pass to the hook and then removed.
            AddonService.this.onBrowserDisconnected(getCallingBrowserOrCreate());
            synchronized (mBrowsers) {
                mBrowsers.remove(getCallingBrowserPid());
            }
        }

        @Override
        public IAddonBarExtention getAddonBarExtention() throws RemoteException {
            // Extension objects come from the caller's record; a pid seen for the first time gets
            // a fresh record.
            return getCallingBrowserOrCreate().getAddonBarExtention();
        }

        @Override
        public IBrowserExtension getBrowserExtension() throws RemoteException {
            return getCallingBrowserOrCreate().getBrowserExtension();
        }

        @Override
        public IDownloadExtension getDownloadExtension() throws RemoteException {
            return getCallingBrowserOrCreate().getDownloadExtension();
        }

        @Override
        public ITitleBarExtension getTitleBarExtension() throws RemoteException {
            return getCallingBrowserOrCreate().getTitleBarExtension();
        }

        @Override
        public IWebViewExtension getWebViewExtension() throws RemoteException {
            return getCallingBrowserOrCreate().getWebViewExtension();
        }

        @Override
        public IWebViewPageExtension getWebViewPageExtension() throws RemoteException {
            return getCallingBrowserOrCreate().getWebViewPageExtension();
        }

        @Override
        public void setBrowserUtil(BrowserUtil browserUtil) throws RemoteException {
            // Browser-side helpers are stored on the caller's record, replacing any earlier one.
            getCallingBrowserOrCreate().setBrowserUtil(browserUtil);
        }

        @Override
        public void setTabManager(TabManager tabManager) throws RemoteException {
            getCallingBrowserOrCreate().setTabManager(tabManager);
        }

        @Override
        public void setUIUtil(UIUtil uiUtil) throws RemoteException {
            getCallingBrowserOrCreate().setUIUtil(uiUtil);
        }

    };

   /**
    * Set as replyTo on every click message built by obtainOnClickListenerMessage, so those
    * messages come back to IncomingHandler.
    */
   private final Messenger mMessenger;

    /**
     * Created in the constructor with no Looper argument, so it runs on the thread that
     * constructed the service.
     */
    private class IncomingHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // The sender's pid arrives in arg2 and is saved so getCallingBrowserPid resolves to
            // that browser while the listener runs. A message delivery is not a remote Binder
            // call. A pid with no record is ignored.
            mCallingPid = msg.arg2;
            Browser browser = mBrowsers.get(mCallingPid);
            if (browser != null) {
                onHandleMessage(msg, browser);
            }
        }

    }

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long CHECKING_INTERVAL = 24L * 60 * 60 * 1000;

    private static final String PREF_LAST_CHECK_TIME = "lct";

    private static AddonService sService;

    /**
     * Browser records keyed by pid; creation and removal lock on this array.
     */
    private SparseArray<Browser> mBrowsers = new SparseArray<Browser>();

    /**
     * Click listeners keyed by the identity hash code used as the message's what value.
     */
    private SparseArray<OnClickListener> mClickListeners = new SparseArray<OnClickListener>();

    private final Handler mHandler;

    /**
     * Pid from the last handled message, the fallback when there is no remote Binder caller.
     */
    private int mCallingPid;

    private long mLastCheckTime;

    public AddonService() {
        mHandler = new IncomingHandler();
        mMessenger = new Messenger(mHandler);
    }

    /**
     * Opens url in an activity; NEW_TASK is needed because a service starts it. The url's hash
     * code is the request code, so the same url reuses one PendingIntent and FLAG_UPDATE_CURRENT
     * refreshes it.
     */
    private PendingIntent buildCommandIntent(Context context, String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, url.hashCode(), i, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Without INTERNET permission nothing happens. Otherwise, a last check one hour ago (3,600,000
     * ms) is under the interval and the method returns; a first run reads 0, so the check
     * proceeds.
     */
    private void checkUpdate() {
        if (checkPermission(Manifest.permission.INTERNET, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_DENIED) {
            return;
        }

        SharedPreferences pref = getSharedPreferences("update", Context.MODE_PRIVATE);
        mLastCheckTime = pref.getLong(PREF_LAST_CHECK_TIME, 0);
        long now = System.currentTimeMillis();
        if (now - mLastCheckTime < CHECKING_INTERVAL) {
            return;
        }
        // The time is saved before the fetch, so a failed or empty fetch still counts and the next
        // try waits a full interval.
        mLastCheckTime = now;
        pref.edit().putLong(PREF_LAST_CHECK_TIME, mLastCheckTime).commit();
        // doInBackground runs the HTTP fetch off the main thread; onPostExecute hands the text to
        // showMessage on the main thread.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return getMessageText();
            }

            @Override
            protected void onPostExecute(String text) {
                showMessage(text);
            }

        }.execute();
    }

    /**
     * Lookup and insert share one lock, so concurrent calls from the same pid get the same record.
     */
    private Browser getCallingBrowserOrCreate() {
        int pid = getCallingBrowserPid();
        synchronized (mBrowsers) {
            Browser browser = mBrowsers.get(pid);

            if (browser == null) {
                browser = new Browser(pid);
                mBrowsers.put(pid, browser);
            }

            return browser;
        }
    }

    private final int getCallingBrowserPid() {
        int pid = Binder.getCallingPid();
        // Binder.getCallingPid gives 0 or this process's own pid outside a remote Binder call, as
        // in message handling; then the pid saved from the last message is used.
        return pid == 0 || Process.myPid() == pid ? mCallingPid : pid;
    }

    /**
     * Null before onCreate and after onDestroy.
     */
    public static AddonService getInstance() {
        return sService;
    }

    /**
     * Sends the package name, versionCode, default locale and a fixed t parameter as query values.
     * Returns the body only on HTTP 200, and null on any other status or exception. The connection
     * manager is shut down in every case.
     */
    private String getMessageText() {
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);

            Uri uri = Uri.parse("https://push.example/notification/android");
            String url = uri.buildUpon()
                    .appendPath("message.json")
                    .appendQueryParameter("pname", getPackageName())
                    .appendQueryParameter("version", String.valueOf(pi.versionCode))
                    .appendQueryParameter("locale", Locale.getDefault().toString())
                    .appendQueryParameter("t", "0")
                    .toString();

            DefaultHttpClient client = new DefaultHttpClient();
            try {
                HttpGet get = new HttpGet(url);
                HttpResponse response = client.execute(get);
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    return EntityUtils.toString(response.getEntity());
                }
            } finally {
                client.getConnectionManager().shutdown();
            }
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * The what code is the listener's identity hash from obtainOnClickListenerMessage; unknown
     * codes are ignored.
     */
    private void onHandleMessage(Message msg, Browser browser) {
        int what = msg.what;
        OnClickListener onClickListener = mClickListeners.get(what);
        if (onClickListener != null) {
            onClickListener.onClick(browser);
        }
    }

    /**
     * Acts only on action "Notification" with clickAction "OpenURL"; other JSON is ignored. A
     * missing value or clickValue object, or a missing url, throws inside the try and is
     * swallowed, so no notification is shown.
     */
    private void showMessage(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        try {
            JSONObject json = new JSONObject(text);
            String action = json.optString("action");
            if ("Notification".equals(action)) {
                JSONObject value = json.optJSONObject("value");
                String clickAction = value.optString("clickAction");
                if ("OpenURL".equals(clickAction)) {
                    String title = value.optString("title");
                    String description = value.optString("description");
                    JSONObject jo = value.optJSONObject("clickValue");
                    String url = jo.getString("url");

                    NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    Notification n = new Notification();
                    n.icon = android.R.drawable.stat_sys_warning;
                    n.setLatestEventInfo(this, title, description, buildCommandIntent(this, url));
                    n.when = System.currentTimeMillis();
                    // The notification is removed when the user taps it.
                    n.flags |= Notification.FLAG_AUTO_CANCEL;
                    n.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    // The id is the text's hash, so the same JSON text replaces its earlier
                    // notification instead of adding another.
                    nm.notify(text.hashCode(), n);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns null for a pid with no record.
     */
    public Browser getBrowser(int pid) {
        return mBrowsers.get(pid);
    }

    /**
     * Unlike getCallingBrowserOrCreate, this creates nothing and returns null for an unknown
     * caller.
     */
    public Browser getCallingBrowser() {
        int pid = getCallingBrowserPid();
        return mBrowsers.get(pid);
    }

    /**
     * Registers the listener under its identity hash and returns a message carrying that hash as
     * what. When the message is sent back with the browser's pid in arg2, IncomingHandler calls
     * the listener with that browser. A null listener yields null, and registering the same
     * listener again reuses its slot.
     */
    public Message obtainOnClickListenerMessage(OnClickListener onClickListener) {
        if (onClickListener == null) {
            return null;
        }
        int hashcode = System.identityHashCode(onClickListener);
        mClickListeners.put(hashcode, onClickListener);
        // No target handler; arg1 and arg2 start at zero.
        Message msg = Message.obtain(null, hashcode, 0, 0);
        msg.replyTo = mMessenger;
        return msg;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return mAddonConfig.asBinder();
    }

    @Override
    public void onCreate() {
        sService = this;
        checkUpdate();
    }

    @Override
    public void onDestroy() {
        sService = null;
    }

    /**
     * Called during a Binder call, after the record's API version is set.
     */
    protected abstract void onBrowserConnected(Browser browser);

    /**
     * Called before the record is removed from mBrowsers.
     */
    protected abstract void onBrowserDisconnected(Browser browser);
}
