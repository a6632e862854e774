/*
 * Marker interface with no methods; ListableItem implements it.
 */
package com.evvitia.roboform.listview;

public interface OnContextItemSelectListener {
}
