/*
 * Holds the StartPageViewModel given to the constructor in a public final field that callers read.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import com.evvitia.roboform.web.TabControl;

public final class CallbackHolder5 {
    public final StartPageViewModel callback;

    public CallbackHolder5(TabControl tabControl, StartPageViewModel callback, Function0 removeKey) {
        this.callback = callback;
    }
}
