/*
 * Checked exception without a message or state, so only its type distinguishes it.
 */
package com.evvitia.roboform.services.fileimage.exception;

public final class ConvertImageException extends Exception {
}
