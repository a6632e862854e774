/*
 * A no-argument callback that applies one database action to the password of a captured login
 * result: type 0 marks the entry removed, and any other type marks it hidden. It always returns
 * Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import com.evvitia.roboform.setup.data.login.RfLogInResult;

public final class LoginResultCallback implements Function0 {
    public final int type;
    public final DatabaseManager manager;
    public final RfLogInResult result;

    public LoginResultCallback(DatabaseManager manager, RfLogInResult result, int i) {
        this.type = i;
        this.manager = manager;
        this.result = result;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        int i = this.type;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        RfLogInResult result = this.result;
        DatabaseManager dbManager = this.manager;
        switch (i) {
            case 0:
                dbManager.markEntryRemoved(result.getPassword());
                return unit;
            default:
                dbManager.markEntryHidden(result.getPassword());
                return unit;
        }
    }
}
