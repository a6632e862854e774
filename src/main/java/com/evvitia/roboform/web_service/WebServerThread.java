package com.evvitia.roboform.web_service;

/**
 * The thread of the app's local web server that VaultService holds.
 */
public class WebServerThread extends WebServerThreadBase {
}
