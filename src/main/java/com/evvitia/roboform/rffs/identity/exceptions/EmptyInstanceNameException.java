/*
 * Checked exception with no message or fields; only its type carries meaning.
 */
package com.evvitia.roboform.rffs.identity.exceptions;

public final class EmptyInstanceNameException extends Exception {
}
