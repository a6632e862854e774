/*
 * Returns true when two login results differ in account id or server URL. A null result counts as
 * a null id and a null URL, so two nulls compare as unchanged.
 */
package unnamed;

import com.evvitia.roboform.setup.data.login.RfLogInResult;

public abstract class LoginResultComparator {
    public static final boolean isAccountOrServerChanged(RfLogInResult first, RfLogInResult second) {
        String firstAccountId = first != null ? first.getAccountId() : null;
        String secondAccountId = second != null ? second.getAccountId() : null;
        String firstServerUrl = first != null ? first.getServerUrl() : null;
        String secondServerUrl = second != null ? second.getServerUrl() : null;
        return (!kotlin.jvm.internal.Intrinsics.areEqual(firstAccountId, secondAccountId)) || (!kotlin.jvm.internal.Intrinsics.areEqual(firstServerUrl, secondServerUrl));
    }
}
