package com.evvitia.roboform.web.webviewclients

/** Logged when a server address comes without a scheme (https:// is put in front of it then). */
class HostWithoutSchemeException : Exception("Host without scheme")
