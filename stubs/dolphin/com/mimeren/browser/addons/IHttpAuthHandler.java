// Stand-in for the Dolphin browser add-on SDK (a host browser API, not served by any registry): the host's
// handler for an HTTP authentication request.
package com.mimeren.browser.addons;

public interface IHttpAuthHandler {
}
