/*
 * Declares a listener interface with no methods, so implementing it requires nothing.
 */
package com.evvitia.roboform.dataproviders;

public interface OnAsyncTaskListener {
}
