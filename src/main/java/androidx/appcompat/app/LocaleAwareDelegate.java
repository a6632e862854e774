package androidx.appcompat.app;

import android.content.Context;

import com.evvitia.roboform.util.localehelper.LocaleHelper;

/**
 * The activity's AppCompatDelegate with the app locale applied to the contexts it makes; every
 * other call goes to the wrapped delegate. In AppCompat's package, since AppCompatDelegate can only
 * be extended there.
 */
public final class LocaleAwareDelegate extends AppCompatDelegate {
    private final AppCompatDelegate delegate;

    public LocaleAwareDelegate(AppCompatDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public Context attachBaseContext2(Context context) {
        return delegate.attachBaseContext2(LocaleHelper.INSTANCE.wrapContext(context));
    }

    @Override
    public androidx.appcompat.app.ActionBar getSupportActionBar() {
        return delegate.getSupportActionBar();
    }

    @Override
    public void setSupportActionBar(androidx.appcompat.widget.Toolbar arg0) {
        delegate.setSupportActionBar(arg0);
    }

    @Override
    public android.view.MenuInflater getMenuInflater() {
        return delegate.getMenuInflater();
    }

    @Override
    public void onCreate(android.os.Bundle arg0) {
        delegate.onCreate(arg0);
    }

    @Override
    public void onPostCreate(android.os.Bundle arg0) {
        delegate.onPostCreate(arg0);
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration arg0) {
        delegate.onConfigurationChanged(arg0);
    }

    @Override
    public void onStart() {
        delegate.onStart();
    }

    @Override
    public void onStop() {
        delegate.onStop();
    }

    @Override
    public void onPostResume() {
        delegate.onPostResume();
    }

    @Override
    public void setTheme(int arg0) {
        delegate.setTheme(arg0);
    }

    @Override
    public <T extends android.view.View> T findViewById(int arg0) {
        return delegate.findViewById(arg0);
    }

    @Override
    public void setContentView(android.view.View arg0) {
        delegate.setContentView(arg0);
    }

    @Override
    public void setContentView(int arg0) {
        delegate.setContentView(arg0);
    }

    @Override
    public void setContentView(android.view.View arg0, android.view.ViewGroup.LayoutParams arg1) {
        delegate.setContentView(arg0, arg1);
    }

    @Override
    public void addContentView(android.view.View arg0, android.view.ViewGroup.LayoutParams arg1) {
        delegate.addContentView(arg0, arg1);
    }

    @Override
    public void attachBaseContext(android.content.Context arg0) {
        delegate.attachBaseContext(arg0);
    }

    @Override
    public void setTitle(java.lang.CharSequence arg0) {
        delegate.setTitle(arg0);
    }

    @Override
    public void invalidateOptionsMenu() {
        delegate.invalidateOptionsMenu();
    }

    @Override
    public void onDestroy() {
        delegate.onDestroy();
    }

    @Override
    public androidx.appcompat.app.ActionBarDrawerToggle.Delegate getDrawerToggleDelegate() {
        return delegate.getDrawerToggleDelegate();
    }

    @Override
    public boolean requestWindowFeature(int arg0) {
        return delegate.requestWindowFeature(arg0);
    }

    @Override
    public boolean hasWindowFeature(int arg0) {
        return delegate.hasWindowFeature(arg0);
    }

    @Override
    public androidx.appcompat.view.ActionMode startSupportActionMode(androidx.appcompat.view.ActionMode.Callback arg0) {
        return delegate.startSupportActionMode(arg0);
    }

    @Override
    public void installViewFactory() {
        delegate.installViewFactory();
    }

    @Override
    public android.view.View createView(android.view.View arg0, java.lang.String arg1, android.content.Context arg2,
            android.util.AttributeSet arg3) {
        return delegate.createView(arg0, arg1, arg2, arg3);
    }

    @Override
    public void setHandleNativeActionModesEnabled(boolean arg0) {
        delegate.setHandleNativeActionModesEnabled(arg0);
    }

    @Override
    public boolean isHandleNativeActionModesEnabled() {
        return delegate.isHandleNativeActionModesEnabled();
    }

    @Override
    public void onSaveInstanceState(android.os.Bundle arg0) {
        delegate.onSaveInstanceState(arg0);
    }

    @Override
    public boolean applyDayNight() {
        return delegate.applyDayNight();
    }

    @Override
    public void setOnBackInvokedDispatcher(android.window.OnBackInvokedDispatcher arg0) {
        delegate.setOnBackInvokedDispatcher(arg0);
    }

    @Override
    public android.content.Context getContextForDelegate() {
        return delegate.getContextForDelegate();
    }

    @Override
    public void setLocalNightMode(int arg0) {
        delegate.setLocalNightMode(arg0);
    }

    @Override
    public int getLocalNightMode() {
        return delegate.getLocalNightMode();
    }
}
