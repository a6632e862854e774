package com.evvitia.roboform.jsruntime

import java.time.Year
import java.util.regex.Pattern

import org.json.JSONObject

abstract class JsEngine {

    open class JsEngineException: Exception()

    abstract fun setGetFunction(backgroundJsToJavaLayerGet: (String) -> String)

    abstract fun setCallFunction(backgroundJsToJavaLayer: (String, JSONObject) -> Unit)

    abstract fun setCallFunctionBool(backgroundJsToJavaLayerBool: (String, JSONObject) -> Boolean)

    abstract fun setConsole()

    abstract suspend fun init(script: String)

    abstract suspend fun evaluateScript(script: String) : Boolean

    abstract suspend fun release()

    abstract fun hasProperty(name:String) : Boolean

    companion object {
        private val expectedHeader = "Copyright (C) 1999-${Year.now().value} Example Software Ltd. All Rights Reserved"
        private val EMOJI_CHECK_PATTERN = Pattern.compile("")
    }
    abstract fun getName(): String
    abstract fun getEngineNameInException() : JsEngineException

    fun removeEmojis(text: String?): String {
        if (text.isNullOrEmpty()) return ""

        // Text whose first line starts with the expected header is returned unchanged
        if (text.lineSequence().firstOrNull()?.startsWith(expectedHeader) == true)
            return text

        val matcher = EMOJI_CHECK_PATTERN.matcher(text)
        if (!matcher.find())
            return text
        return matcher.replaceAll("")
    }
}
