/*
 * Gson model identifying the client by a fixed type, the app package name and the library version.
 */
package com.evvitia.roboform.setup.data.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.evvitia.roboform.App
import com.evvitia.roboform.RFlib

/**
 * Defaults are evaluated at each construction; the package name is null while App.appContext is
 * unset.
 */
@Keep
data class ClientInfo(@SerializedName("m_client_type") val mClientType: String? = "RF-Android",
                      @SerializedName("m_extension_id") val mExtensionId: String? = App.appContext?.packageName,
                      @SerializedName("m_extension_version") val mExtensionVersion: String? = RFlib.getRfVersion())
