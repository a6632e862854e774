/*
 * Checked exception with no message or fields, so its type alone carries the meaning.
 */
package com.evvitia.roboform.sendfile;

public final class ExternalStorageAccessException extends Exception {
}
