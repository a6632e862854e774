/*
 * A plain Exception subclass whose message is fixed to its own class name.
 */
package com.evvitia.roboform.base

class NotImplementedException : Exception("NotImplementedException")
