package com.evvitia.roboform.jsruntime

import org.json.JSONObject

class EmptyEngine : JsEngine()
{
    class EmptyEngineException : JsEngineException()


    override fun setGetFunction(backgroundJsToJavaLayerGet:  (String) -> String) {
    }

    override fun setCallFunction(backgroundJsToJavaLayer: (String, JSONObject) -> Unit) {
    }

    override fun setCallFunctionBool(backgroundJsToJavaLayerBool: (String, JSONObject) -> Boolean) {
    }

    override fun setConsole() {
    }

    override suspend fun init(script: String) {
    }

    override suspend fun evaluateScript(script: String): Boolean {
        return true
    }

    override suspend fun release() {
    }

    override fun hasProperty(name: String): Boolean{
        return true
    }
    override fun getName(): String = EmptyEngine::class.java.name
    override fun getEngineNameInException(): JsEngineException = EmptyEngineException()

}
