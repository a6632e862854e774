/*
 * Checked exception type adding no fields or constructors to Exception.
 */
package com.evvitia.roboform.rf_access;

public class AccessibilityEventException extends Exception {
}
