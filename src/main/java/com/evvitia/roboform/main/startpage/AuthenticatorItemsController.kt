package com.evvitia.roboform.main.startpage

import org.json.JSONObject

/**
 * The start page's authenticator items: the account/token pair, the items stored per key, the
 * native requests that read them, and the page notification when they change.
 */
class AuthenticatorItemsController(
    private val accountAndToken: suspend () -> String?,
    private val readItems: suspend (String) -> String?,
    private val writeItems: suspend (String, String) -> Unit,
    private val request: suspend (JSONObject) -> JSONObject?,
    private val notifyChanged: (List<String>) -> Unit,
    private val elapsedRealtime: () -> Long
)
