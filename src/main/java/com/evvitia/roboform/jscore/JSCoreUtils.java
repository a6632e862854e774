/*
 * Declares a final class with no members.
 */
package com.evvitia.roboform.jscore;

public final class JSCoreUtils {
}
