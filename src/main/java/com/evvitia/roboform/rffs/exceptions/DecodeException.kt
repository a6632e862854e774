/*
 * Exception with no message that carries a PasscardDataCommon.DecodeResult, which catchers can
 * read from its result property.
 */
package com.evvitia.roboform.rffs.exceptions

import com.evvitia.roboform.rffs.PasscardDataCommon

class DecodeException(val result: PasscardDataCommon.DecodeResult): Exception()
