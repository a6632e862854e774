package sso

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The setup screen's single sign-on state, shared by its pages: ssoLoginEvent is posted when the
 * company's sign-on has finished in the browser, and the login page then completes the login.
 */
class SsoLoginViewModel : ViewModel() {
    val ssoLoginEvent = MutableLiveData<Unit>()
}
