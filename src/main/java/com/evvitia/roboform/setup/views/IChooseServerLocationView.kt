/*
 * Declares the view contract for choosing a server location, adding no calls.
 */
package com.evvitia.roboform.setup.views

import com.evvitia.roboform.base.IMVPBaseView

interface IChooseServerLocationView : IMVPBaseView {
}
