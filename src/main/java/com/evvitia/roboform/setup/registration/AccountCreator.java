/*
 * Creates an online account from a login, email, master password and full name, then reports the
 * outcome to a listener. createAccount stores the four values in fields and runs an
 * AccountCreationRequest through a new BaseDataProvider. The request's compute reads those fields
 * and passes them to RFlib.createRFOAccount, along with the device id and any custom server. Its
 * callback clears the creating flag and drops "user id" lines from the error text. On success it
 * saves the login to Preferences, then hands a Result to the listener. storeFirstMasterPassword
 * separately stores a master password and checks it through LoginHolder.
 */
package com.evvitia.roboform.setup.registration;

import android.content.Context;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.dataprovider.BaseDataProvider;
import com.evvitia.lib_util.dataprovider.CommonRequest;
import com.evvitia.lib_util.dataprovider.RequestCallback;
import com.evvitia.lib_util.util.OnResultListener;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.secure.LoginHolder;
import com.evvitia.roboform.util.EverywhereSpecifiedServer;
import com.evvitia.roboform.util.rx.RxUtils;

import rx.Subscriber;

public class AccountCreator {

    private Context context;

    /**
     * One error holder serves every request, so the callback reads whatever the latest
     * compute left in it.
     */
    private SibErrorInfo errorInfo;
    private String userName;
    private String masterPassword;
    private String email;
    private String fullName;

    /**
     * Set true just before the fetch and reset first thing in the callback, so isCreating reports
     * true only while a request is pending.
     */
    private boolean creating = false;

    /**
     * success mirrors the Boolean from compute. errorMessage is whatever the shared error holder
     * held, with "user id" lines removed when it was non-empty; otherwise it stays null or empty
     * as found.
     */
    public static class Result {
        public boolean success;
        public String errorMessage;

        Result(boolean success, String errorMessage) {
            this.success = success;
            this.errorMessage = errorMessage;
        }
    }

    public AccountCreator(Context context) {
        this.context = context;
        errorInfo = new SibErrorInfo();
    }

    /**
     * compute reads the outer fields when it runs, not when the request is built, so they must
     * still hold this call's values at that point.
     */
    private class AccountCreationRequest extends CommonRequest<Boolean> {
        AccountCreationRequest(RequestCallback<Boolean> callback) {
            super(callback);
        }

        @Override
        protected Boolean compute() {
            return RFlib.createRFOAccount(
                    userName,
                    email,
                    masterPassword,
                    fullName,
                    HomeDir.getDeviceId(),
                    EverywhereSpecifiedServer.getCustomServer(context),
                    true, errorInfo
            );
        }
    }

    public void createAccount(final String login,
                                 final String email,
                                 final String masterPassword,
                                 final String fullName,
                                 final OnResultListener<Result> listener) {

        // These assignments must come before the fetch because AccountCreationRequest.compute
        // reads the fields rather than taking arguments.
        this.masterPassword = masterPassword;
        this.email = email;
        this.userName = login;
        this.fullName = fullName;

        BaseDataProvider dataProvider = new BaseDataProvider();
        AccountCreationRequest request = new AccountCreationRequest(completedRequest -> {
            creating = false;
            boolean result = completedRequest.getResult();
            String errorMessage = errorInfo.errorMessage;

            // A null or empty message is passed on unchanged.
            if (!TextUtils.isEmpty(errorMessage)) {
                errorMessage = removeUserIdLines(errorMessage);
            }

            if (result) {
                Tracer.logVerbose("account_trace", "create success ");
                // Only a successful creation stores the online login.
                Preferences.setOnlineLogin(context, login);
            } else {
                Tracer.logVerbose("account_trace", "create fail " + errorMessage);
            }

            if (listener != null) {
                listener.onResult(new Result(result, errorMessage));
            }

        });

        creating = true;
        dataProvider.fetch(request);
    }

    /**
     * Remove User id lines from error message
     */
    private String removeUserIdLines(String s) {
        // Example: "Error\nUser ID: 5\n\nRetry" splits into four lines. "User ID: 5" is dropped
        // because its lowercase form contains "user id", the empty line is dropped, and the result
        // is "Error\nRetry\n". Each kept line gets a trailing newline, and a message made only of
        // such lines becomes "".
        String[] split = s.split("\n");
        String result = "";
        for (String str : split) {
            String lowerCase = str.toLowerCase();
            if (!TextUtils.isEmpty(str) && !lowerCase.contains("user id")) {
                result += str + "\n";
            }
        }
        return result;
    }

    /**
     * Indicate whether account is creating
     */
    public boolean isCreating() {
        return creating;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The last master-password time is updated only when loginWithPassword emits true. Errors from the
     * check go to Crashlytics.
     */
    public void storeFirstMasterPassword(String masterPassword) {
        // The return value of the store call and its fresh error holder are not read here. The
        // password check below runs regardless, on the schedulers set by RxUtils.applySchedulers.
        RFlib.firstStoreMasterPassword(masterPassword, new SibErrorInfo());

        RxUtils
                .applySchedulers(LoginHolder.getInstance().loginWithPassword(masterPassword))
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Crashlytics.logException(e);
                    }

                    @Override
                    public void onNext(Boolean checkResult) {
                        if (checkResult) {
                            SecurePreferences.updateLastMasterPasswordTime(context);
                        }
                    }
                });
    }

    public String getMasterPassword() {
        return masterPassword;
    }
}
