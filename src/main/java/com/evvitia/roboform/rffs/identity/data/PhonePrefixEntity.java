/*
 * Marker type with no members; implementers only gain Serializable.
 */
package com.evvitia.roboform.rffs.identity.data;

import java.io.Serializable;

public abstract interface PhonePrefixEntity
  extends Serializable
{}
