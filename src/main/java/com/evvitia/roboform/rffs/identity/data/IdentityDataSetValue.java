/*
 * Holds one field name and its value; the group name passed to the constructor is not stored.
 */
package com.evvitia.roboform.rffs.identity.data;

import java.io.Serializable;

public final class IdentityDataSetValue
  implements Serializable
{
  public final String fieldName;
  public final String value;
  
  public IdentityDataSetValue(String groupName, String fieldName, String value)
  {
    this.fieldName = fieldName;
    this.value = value;
  }
}
