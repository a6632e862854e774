// Stand-in for the Dolphin browser add-on SDK (a host browser API, not served by any registry): a click on
// an add-on's bar icon or dialog button, called with the browser it came from.
package com.mimeren.browser.addons;

public interface OnClickListener {
    void onClick(Browser browser);
}
