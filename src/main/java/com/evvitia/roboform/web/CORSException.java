/*
 * A checked exception type with no message or fields of its own.
 */
package com.evvitia.roboform.web;

public final class CORSException extends Exception {
}
