/*
 * Lets a component report which UserSession session type it belongs to.
 */
package com.evvitia.roboform.usersession;

public interface ISessionComponent {

    UserSession.SessionType getSessionType();

}
