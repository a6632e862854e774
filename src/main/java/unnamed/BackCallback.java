package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallback implements OnBackInvokedCallback {
    public final int type;
    public final Object target;

    public BackCallback(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onBackInvoked() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) target;
                if (callback != null) {
                    callback.invoke();
                    break;
                }
                break;
            case 1:
                ((kl) target).W();
                break;
            case 2:
                ((ItemActionCallback) target).onClear();
                break;
            case 3:
                ((uv4) target).a();
                break;
            default:
                ((Runnable) target).run();
                break;
        }
    }
}
