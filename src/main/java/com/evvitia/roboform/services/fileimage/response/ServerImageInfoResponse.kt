/*
 * Gson-mapped response that carries the server's image info entries read from the JSON "images"
 * key.
 */
package com.evvitia.roboform.services.fileimage.response

import com.google.gson.annotations.SerializedName

class ServerImageInfoResponse {
    @SerializedName("images")
    val images: List<ServerImageInfo> = ArrayList()

    override fun toString(): String {
        return "Server image info response $images"
    }
}
