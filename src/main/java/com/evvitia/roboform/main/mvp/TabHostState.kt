/*
 * Stores fragment saved states by string key and per-mode path lists for a tab host. On
 * construction only the start-page mode gets a path list, and building that list calls
 * Preferences.onPathsReset through its init block.
 */
package com.evvitia.roboform.main.mvp

import androidx.fragment.app.Fragment
import com.evvitia.roboform.preferences.Preferences

class TabHostState {

    /**
     * Keyed by a Mode code. The only value the shown code stores here is a PathList.
     */
    private val pathsByMode = HashMap<Int, Any>()

    val savedStates = HashMap<String, Fragment.SavedState>()

    // The stored child states, keyed as savedStates.
    val children: Map<String, Fragment.SavedState> get() = savedStates

    private class PathList{

        private val paths = ArrayList<String>()

        init {
            reset()
        }

        fun reset(){
            Preferences.onPathsReset()
        }

        fun addPath(path: String){
            paths.add(path)
        }

    }

    private enum class Mode(val code: Int){
        START_PAGE(0),
        IDENTITY(1),
        WEB(2),
        TOOLS(3),

    }

    init {
        pathsByMode[Mode.START_PAGE.code] = PathList().apply {
            addPath("")
        }
    }

}
