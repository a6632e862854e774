/*
 * Declares an empty page view contract that other page views extend.
 */
package com.evvitia.roboform.filenavigator.presenter

interface NavigatorPagePresenterContract {

    interface View {
    }

}
