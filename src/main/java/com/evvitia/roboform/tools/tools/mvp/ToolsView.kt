package com.evvitia.roboform.tools.tools.mvp

import com.evvitia.roboform.base.IMVPBaseView

interface ToolsView : IMVPBaseView{

}
