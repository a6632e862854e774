/*
 * Declares an empty public interface with no methods, constants or supertypes.
 */
package com.evvitia.roboform.passwordaudit.api;

public interface PasswordAuditNativeCallback {
}
