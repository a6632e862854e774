// Stand-in for the Dolphin browser add-on SDK (a host browser API, not served by any registry): an extension
// point an add-on offers the host; the stand-in's Browser offers none.
package com.mimeren.browser.addons;

public interface IDownloadExtension {
}
