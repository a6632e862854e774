package com.evvitia.roboform.filefragments.login.fielditem

/**
 * The one-time-password (TOTP) secret row.
 */
class TotpEditFieldType : EditFieldType(false, true)
