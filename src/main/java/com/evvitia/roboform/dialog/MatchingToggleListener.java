/*
 * Click handler that switches an HTTP auth dialog between a list of matching logins and manual
 * entry, using the dialog's hasPendingRequest flag as the mode and flipping it on every click.
 * Switching to the list hides the login, password and save-password views, relabels the neutral
 * button to manual fill, cancels any running match request and shows the progress layout. If
 * matchings are already loaded it only refreshes the empty state; otherwise it launches a new
 * request coroutine and keeps its job. Switching back hides the list and empty view, shows the
 * manual fields and relabels the neutral button to matchings. Every binding access throws if the
 * binding is unset.
 */
package com.evvitia.roboform.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.uielements.RFEditText;

import unnamed.LoginMatchingsBinding;
import unnamed.StringIds;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.BuildersKt;

public final class MatchingToggleListener implements View.OnClickListener {
    public final HttpAuthDialog dialog;

    public MatchingToggleListener(HttpAuthDialog httpAuthDialog) {
        this.dialog = httpAuthDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HttpAuthDialog httpAuthDialog = this.dialog;
        // The old value picks the branch: false means the manual form was showing and the list
        // mode is entered; the flag is flipped before any view changes.
        boolean z = httpAuthDialog.hasPendingRequest;
        httpAuthDialog.hasPendingRequest = !z;
        if (!z) {
            LoginMatchingsBinding loginMatchingsBinding = httpAuthDialog.authBinding;
            if (loginMatchingsBinding != null) {
                BaseRecyclerView baseRecyclerView = loginMatchingsBinding.matchingsList;
                baseRecyclerView.getClass();
                com.evvitia.roboform.util.ViewHelperKt.setVisible(baseRecyclerView, true);
                LoginMatchingsBinding loginMatchingsBinding2 = httpAuthDialog.authBinding;
                if (loginMatchingsBinding2 != null) {
                    for (RFEditText rFEditText : new RFEditText[]{loginMatchingsBinding2.loginEdit, loginMatchingsBinding2.passwordEdit}) {
                        rFEditText.getClass();
                        // 8 is View.GONE, so the hidden fields take no layout space.
                        rFEditText.setVisibility(8);
                    }
                    LoginMatchingsBinding loginMatchingsBinding3 = httpAuthDialog.authBinding;
                    if (loginMatchingsBinding3 != null) {
                        int i = StringIds.manual_fill;
                        CheckBox checkBox = loginMatchingsBinding3.savePassCheckBox;
                        checkBox.setVisibility(8);
                        // The neutral button now offers the way back to manual entry.
                        httpAuthDialog.setNeutralButton(i, false);
                        kotlinx.coroutines.Job matchingJob = httpAuthDialog.matchingRequestJob;
                        // A request left over from an earlier toggle is cancelled, so it cannot
                        // run beside a new one started below.
                        if (matchingJob != null) {
                            matchingJob.cancel(null);
                        }
                        LoginMatchingsBinding loginMatchingsBinding4 = httpAuthDialog.authBinding;
                        if (loginMatchingsBinding4 != null) {
                            // The list stays hidden while the progress layout is shown.
                            View view2 = loginMatchingsBinding4.matchingsList;
                            view2.getClass();
                            view2.setVisibility(8);
                            LoginMatchingsBinding loginMatchingsBinding5 = httpAuthDialog.authBinding;
                            if (loginMatchingsBinding5 != null) {
                                LinearLayout linearLayout = loginMatchingsBinding5.progressLayout;
                                linearLayout.getClass();
                                com.evvitia.roboform.util.ViewHelperKt.setVisible(linearLayout, true);
                                // Matchings already loaded are reused and no new request is made;
                                // updateEmptyState decides what the user sees.
                                if (!httpAuthDialog.matchings.isEmpty()) {
                                    httpAuthDialog.updateEmptyState();
                                    return;
                                }
                                CoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(httpAuthDialog.getLifecycle());
                                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                                // The job is launched on the main dispatcher in the dialog's
                                // lifecycle scope and kept, so the next toggle can cancel it.
                                httpAuthDialog.matchingRequestJob = BuildersKt.launch(scope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new HttpAuthDialog$requestMatching$1(httpAuthDialog, null));
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Manual-entry branch, taken when the flag was true before this click.
        LoginMatchingsBinding loginMatchingsBinding6 = httpAuthDialog.authBinding;
        if (loginMatchingsBinding6 != null) {
            BaseRecyclerView baseRecyclerView2 = loginMatchingsBinding6.matchingsList;
            baseRecyclerView2.getClass();
            LoginMatchingsBinding loginMatchingsBinding7 = httpAuthDialog.authBinding;
            if (loginMatchingsBinding7 != null) {
                TextView textView = loginMatchingsBinding7.emptyView;
                textView.getClass();
                // Both the list and its empty view are hidden, so neither stays behind the manual
                // form.
                for (View view3 : new View[]{baseRecyclerView2, textView}) {
                    view3.getClass();
                    view3.setVisibility(8);
                }
                LoginMatchingsBinding loginMatchingsBinding8 = httpAuthDialog.authBinding;
                if (loginMatchingsBinding8 != null) {
                    RFEditText rFEditText2 = loginMatchingsBinding8.loginEdit;
                    rFEditText2.getClass();
                    LoginMatchingsBinding loginMatchingsBinding9 = httpAuthDialog.authBinding;
                    if (loginMatchingsBinding9 != null) {
                        RFEditText rFEditText3 = loginMatchingsBinding9.passwordEdit;
                        rFEditText3.getClass();
                        LoginMatchingsBinding loginMatchingsBinding10 = httpAuthDialog.authBinding;
                        if (loginMatchingsBinding10 != null) {
                            CheckBox checkBox2 = loginMatchingsBinding10.savePassCheckBox;
                            checkBox2.getClass();
                            // Login, password and the save-password check box are shown again
                            // together.
                            for (TextView textView2 : new TextView[]{rFEditText2, rFEditText3, checkBox2}) {
                                textView2.getClass();
                                com.evvitia.roboform.util.ViewHelperKt.setVisible(textView2, true);
                            }
                            // The neutral button now offers the way back to the matchings list.
                            httpAuthDialog.setNeutralButton(StringIds.matchings, false);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
