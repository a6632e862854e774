/*
 * A function object that says whether a player key is in the media notification helper's player
 * map. It holds the helper's lock, then the players object's lock, while it checks.
 */
package com.evvitia.roboform.main.ui

import com.evvitia.roboform.util.MediaNotificationHelper
import com.evvitia.roboform.util.MediaPlayerKey
import java.util.LinkedHashMap

object MediaPlayerActiveFunction: (MediaPlayerKey)->Boolean {
    override fun invoke(player: MediaPlayerKey): Boolean {
        // Is the player registered as an active media notification player
        return synchronized(MediaNotificationHelper.lock) {
            val players = MediaNotificationHelper.players
            synchronized(players) {
                (players.map as LinkedHashMap<*, *>).containsKey(player)
            }
        }
    }
}
