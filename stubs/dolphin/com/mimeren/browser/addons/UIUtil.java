// Stand-in for the Dolphin browser add-on SDK (a host browser API, not served by any registry): a handle the
// host browser gives the add-on; it is only kept by Browser.
package com.mimeren.browser.addons;

public interface UIUtil {
}
