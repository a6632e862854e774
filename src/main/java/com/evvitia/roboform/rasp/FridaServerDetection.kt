package com.evvitia.roboform.rasp

import com.evvitia.lib_util.util.logs.RfLogger
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.SocketException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object FridaServerDetection {

    /**
     * Attempts to bind the port used by the FridaServer
     *
     * If binding works, then we can conclude that the server could also work
     * If binding fails, then we can assume the server is running
     *
     * */

    private fun bindFridaPort(): ServerSocket {
        val socket = ServerSocket()
        try {
            socket.reuseAddress = true
        } catch (e: SocketException) {
            // Address reuse is optional; binding is attempted anyway
        }
        // Binds on loopback only, with a backlog of 150. If the port is already taken, bind
        // throws, and verifyConnection reports true.
        try {
            socket.bind(InetSocketAddress("127.0.0.1", 27042), 150)
        } catch (e: Throwable) {
            socket.close()
            throw e
        }
        //Fail safe when binding, it will appear on the fly, so waiting
        val start = System.currentTimeMillis()
        // bind() returns only once the socket is bound, so this loop usually exits at once.
        // Otherwise it polls every 50 ms and gives up after 2.5 s.
        while (!socket.isBound) {
            if (System.currentTimeMillis() - start < 2_500) {
                Thread.sleep(50)
            } else {
                throw Exception("Cannot bind to frida port")
            }
        }
        return socket
    }

    fun verifyConnection(fridaServerListener: FridaServerListener) {
        // Runs on the IO dispatcher, so onResult is called on a background thread, not the main
        // thread.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val socket = bindFridaPort()
                RfLogger.debug("RASPManager", "FridaServerDetection SocketServer started")
                // Closing at once frees the port again.
                socket.close()

                //Success bind - the port is free, so no frida server is listening on it
                fridaServerListener.onResult(false)
            } catch (e: Throwable) {
                //Failed - the port is likely taken by a running frida server
                RfLogger.warning("RASPManager", e.message, e)
                fridaServerListener.onResult(true)
            }
        }
    }

    interface FridaServerListener {
        fun onResult(connected: Boolean)
    }
}
