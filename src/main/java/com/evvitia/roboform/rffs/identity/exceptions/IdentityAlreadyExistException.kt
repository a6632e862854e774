/*
 * Exception with the fixed message "Identity already exist" that carries no other data or cause.
 */
package com.evvitia.roboform.rffs.identity.exceptions

class IdentityAlreadyExistException: Exception("Identity already exist")
