/*
 * Extends the generic navigator view and presenter contracts; the add-on presenter also accepts a
 * string key through setKey.
 */
package com.evvitia.roboform.addons.presenter

import com.evvitia.roboform.filenavigator.presenter.NavigatorPresenterContract

interface AddonNavigatorPresenterContract {
    interface View : NavigatorPresenterContract.View

    interface Presenter : NavigatorPresenterContract.Presenter {
        fun setKey(key: String)
    }
}
