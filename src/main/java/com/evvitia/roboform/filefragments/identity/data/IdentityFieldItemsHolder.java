/*
 * Serializable holder whose final list starts empty and is filled in place.
 */
package com.evvitia.roboform.filefragments.identity.data;

import java.io.Serializable;
import java.util.ArrayList;

public final class IdentityFieldItemsHolder implements Serializable {
    public final ArrayList<IdentityFieldItem> items = new ArrayList<>();
}
