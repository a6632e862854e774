/*
 * Marker interface with no members.
 */
package com.evvitia.roboform.web.formfiller

interface IFillerLoader
