package unnamed;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.Editable;
import android.view.View;

import com.evvitia.roboform.recryptdata.RecryptDataActivity;
import com.evvitia.roboform.sync.fragments.EnterPasswordForCredentialFragment;
import com.evvitia.roboform.sync.fragments.SyncFragment;

public final class EnterPasswordCallback implements Callback4 {
    public final int kind;
    public final EnterPasswordForCredentialFragment fragment;

    public EnterPasswordCallback(EnterPasswordForCredentialFragment enterPasswordForCredentialFragment, int i) {
        this.kind = i;
        this.fragment = enterPasswordForCredentialFragment;
    }

    @Override // unnamed.Callback4
    public final Object invoke(Object obj) {
        String it;
        int i = this.kind;
        EnterPasswordForCredentialFragment enterPasswordForCredentialFragment = this.fragment;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Boolean body2 = null;
        switch (i) {
            case 0: {
                String button = (String) obj;
                button.getClass();
                if (button.equals("WrongDataIntegrityDialog")) {
                    ((CredentialViewModel) enterPasswordForCredentialFragment.viewModelDelegate.getValue()).reset();
                    enterPasswordForCredentialFragment.getSyncActivity().replaceFragment(new SyncFragment());
                }
                return unit;
            }
            case 1: {
                String button2 = (String) obj;
                button2.getClass();
                if (button2.equals("WrongDataIntegrityDialog")) {
                    ((CredentialViewModel) enterPasswordForCredentialFragment.viewModelDelegate.getValue()).reset();
                    int requestCode = RecryptDataActivity.REQUEST_CODE;
                    Intent intent = RecryptIntents.create(enterPasswordForCredentialFragment.getSyncActivity());
                    BaseBundle arguments = enterPasswordForCredentialFragment.mArguments;
                    intent.putExtra("RecryptDataActivity.HANDLE_SECURE_STRING",
                            arguments != null
                                    ? Boolean.valueOf(arguments.getBoolean("EnterPasswordForCredentialFragment.HANDLE_SECURE_STRING", true))
                                    : body2);
                    enterPasswordForCredentialFragment.getSyncActivity().startActivity(intent);
                    enterPasswordForCredentialFragment.getSyncActivity().finish();
                }
                return unit;
            }
            case 2: {
                kotlin.Unit it2 = (kotlin.Unit) obj;
                it2.getClass();
                EnterPasswordForCredentialBinding enterPasswordForCredentialBinding = enterPasswordForCredentialFragment.binding;
                if (enterPasswordForCredentialBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                Editable text = enterPasswordForCredentialBinding.passwordInput.getText();
                DataRequest request = new PasswordCheckRequest((text == null || (it = text.toString()) == null) ? "" : it);
                request.callbacks.add(new EnterPasswordCallback(enterPasswordForCredentialFragment, 3));
                TypedHolder2 typedHolder2 = enterPasswordForCredentialFragment.helper;
                if (typedHolder2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mProvider");
                    throw null;
                }
                synchronized (typedHolder2) {
                    request.callbacks.add(new SwitchCallback(14, typedHolder2));
                    if (AppExecutors.INSTANCE == null) {
                        AppExecutors.INSTANCE = new AppExecutors();
                    }
                    AppExecutors appExecutors = AppExecutors.INSTANCE;
                    if (appExecutors != null) {
                        DebugLog.trace("data_request_executor_debug");
                        appExecutors.executor.execute(new RequestTask(2, appExecutors, request, false));
                    }
                }
                return unit;
            }
            default: {
                DataRequest observer = (DataRequest) obj;
                observer.getClass();
                DataHolderRoles dataHolder3 = enterPasswordForCredentialFragment.loginButtonController;
                if (dataHolder3 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mButtonProgressAdapter");
                    throw null;
                }
                LambdaDispatcher dispatcher = new LambdaDispatcher(24, observer, enterPasswordForCredentialFragment);
                View progressView = (View) dataHolder3.extra;
                if (progressView != null) {
                    progressView.setVisibility(8);
                }
                ((View) dataHolder3.value).setEnabled(true);
                dispatcher.invoke(unit);
                return unit;
            }
        }
    }
}
