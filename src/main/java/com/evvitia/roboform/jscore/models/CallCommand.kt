package com.evvitia.roboform.jscore.models

import org.json.JSONObject

class CallCommand private constructor() : JSONObject() {

    private fun initVals(tabId: Long, functionName: String) {
        put("tabId", tabId.toString())
        put("frameId", "all")
        put("name", functionName)
    }

    constructor(tabId: Long, functionName: String) : this() {
        initVals(tabId, functionName)
    }

    constructor(tabId: Long, functionName: String, valueName: String, value: Boolean) : this() {
        initVals(tabId, functionName)
        put(valueName, value)
    }

    constructor(tabId: Long, functionName: String, valueName: String, value: Double) : this() {
        initVals(tabId, functionName)
        put(valueName, value)
    }

    constructor(tabId: Long, functionName: String, valueName: String, value: Int) : this() {
        initVals(tabId, functionName)
        put(valueName, value)
    }

    constructor(tabId: Long, functionName: String, valueName: String, value: Long) : this() {
        initVals(tabId, functionName)
        put(valueName, value)
    }

    constructor(tabId: Long, functionName: String, valueName: String, value: Any?) : this() {
        initVals(tabId, functionName)
        put(valueName, value)
    }
}
