/*
 * Addon page view contract; it only extends the general page view.
 */
package com.evvitia.roboform.filenavigator.presenter

interface AddonNavigatorPagePresenterContract {

    interface View : NavigatorPagePresenterContract.View
}
