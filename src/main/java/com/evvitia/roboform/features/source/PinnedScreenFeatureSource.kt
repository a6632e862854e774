/*
 * Autofill feature source for the pinned screen that inherits its stream unchanged.
 */
package com.evvitia.roboform.features.source

class PinnedScreenFeatureSource() : EnableAutofillFeatureSource() {
}
