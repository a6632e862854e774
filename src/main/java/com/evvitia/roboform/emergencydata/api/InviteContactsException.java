/*
 * Exception carrying a map of errors per contact, kept in insertion order.
 */
package com.evvitia.roboform.emergencydata.api;

import java.util.LinkedHashMap;

public final class InviteContactsException extends Exception {
    public final LinkedHashMap contactErrors = new LinkedHashMap();
}
