// Stand-in for the Dolphin browser add-on SDK (a host browser API, not served by any registry): a web view's
// settings in the host browser.
package com.mimeren.browser.addons;

public interface IWebSettings {
}
