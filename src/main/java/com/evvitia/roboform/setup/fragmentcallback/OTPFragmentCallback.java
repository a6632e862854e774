/*
 * Calls an OTP fragment makes to read input, report errors, and ask for a resend or a submit.
 */
package com.evvitia.roboform.setup.fragmentcallback;

public interface OTPFragmentCallback {

  void showErrorMessage(int errorMessageRes);

  String getOtpCode();

  void onResendCode();

  String getPhoneNumber();

  void onCodeSubmitted();

}
