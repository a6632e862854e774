/*
 * Plain enum of three account kinds, carrying no data or behaviour.
 */
package com.evvitia.roboform.filefragments.login.creator

enum class PassCardType(){
    GENERAL_ACCOUNT,
    APP_ACCOUNT,
    BASIC_AUTH_ACCOUNT
}
