/*
 * Pairs a page-showing view with a presenter that opens, checks and tracks pages.
 */
package com.evvitia.roboform.filenavigator.presenter

import android.os.Bundle

interface NavigatorPresenterContract {

    interface View {

        fun showPage(page: Int)
    }

    interface Presenter {

        fun attachView(view: View)

        fun getCurrentPosition(): Int

        /**
         * Both bundle parameters are nullable, so implementations must accept null.
         */
        fun saveState(outState: Bundle?)

        fun restoreState(savedInstanceState: Bundle?)

        fun openPage(position: Int)

        fun isPageAvailable(page: Int): Boolean
    }

}
