/*
 * Collects field values per group type and writes them into an identity through an IdentityEditor.
 * The constructor fixes which group types accept values, and addValue drops values for any other
 * type. addParsedName splits a full name into PERSON fields by country rules through
 * addPersonValues. applyToIdentity walks the identity's groups, creates any missing instance, and
 * writes each non-empty value with updateFieldInInstance.
 */
package com.evvitia.roboform.rffs.identity.data;

import com.evvitia.lib_util.data.GroupType;
import com.evvitia.roboform.rffs.identity.Identity;
import com.evvitia.roboform.rffs.identity.editor.IdentityEditor;
import com.evvitia.roboform.rffs.identity.exceptions.EmptyInstanceNameException;
import com.evvitia.roboform.rffs.identity.exceptions.InstanceNameAlreadyExistException;
import com.evvitia.roboform.rffs.identity.model.IdentityGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;

import unnamed.AppLogger;
import kotlin.text.StringsKt;

public final class IdentityDataSet
  implements Serializable
{
  /**
   * Keys are added only by the constructor, so a type with no key has no list and its values are
   * discarded.
   */
  public final EnumMap<GroupType, List<IdentityDataSetValue>> valuesByGroup = new EnumMap<>(GroupType.class);
  
  public IdentityDataSet(GroupType... types)
  {
    int length = types.length;
    for (int i = 0; i < length; i++) {
      valuesByGroup.put(types[i], new ArrayList<IdentityDataSetValue>());
    }
  }
  
  // Bits of defaultsMask: 2 drops lastName, 4 drops middleInitial, 8 drops secondLastName.
  public static void addPersonValues(IdentityDataSet dataSet, String firstName, String lastName, String middleInitial, String secondLastName, int defaultsMask)
  {
    if ((defaultsMask & 2) != 0) {
      lastName = null;
    }
    if ((defaultsMask & 4) != 0) {
      middleInitial = null;
    }
    if ((defaultsMask & 8) != 0) {
      secondLastName = null;
    }
    GroupType type = GroupType.PERSON;
    // The first name is added whatever the mask, so every parse yields at least a "First Name"
    // entry.
    dataSet.addValue(type, "First Name", firstName);
    if (middleInitial != null) {
      dataSet.addValue(type, "Middle Initial", middleInitial);
    }
    if (lastName != null) {
      dataSet.addValue(type, "Last Name", lastName);
    }
    if (secondLastName != null) {
      dataSet.addValue(type, "Last Name 2", secondLastName);
    }
  }
  
  public final void addValue(GroupType type, String fieldName, String value)
  {
    List<IdentityDataSetValue> list = valuesByGroup.get(type);
    if (list != null) {
      // The value keeps the caller's field name exactly as given; applyToIdentity later looks the
      // field up by that name.
      list.add(new IdentityDataSetValue(type.getGroupName(), fieldName, value));
    }
  }
  
  public final void addParsedName(String fullName, String country)
  {
    // Trims, then splits on runs of spaces: " Ana  Lopez " gives ["Ana", "Lopez"]. A blank name
    // gives one empty part, which then lands in the first-name branch.
    List parts = Arrays.asList(fullName.trim().split(" +"));
    switch (country)
    {
    case "Costa Rica": 
    case "Mexico": 
    case "Panama": 
    case "Colombia": 
    case "Argentina": 
    case "Peru": 
    case "Chile": 
    case "Spain": 
    case "Portugal": 
    case "Andorra": 
    case "Venezuela": 
    case "Paraguay": 
    case "Bolivia": 
    case "Brazil": 
    {
      // first name followed by up to two last names
      int size = parts.size();
      if (size == 2) {
        // Mask 12 is 4|8, which drops the middle initial and the second last name: "Ana Lopez"
        // gives First Name Ana and Last Name Lopez.
        addPersonValues(this, (String)parts.get(0), (String)parts.get(1), null, null, 12);
        return;
      }
      if (size == 3) {
        // Mask 4 keeps both last names: "Juan Perez Gomez" gives First Name Juan, Last Name Perez
        // and Last Name 2 Gomez.
        addPersonValues(this, (String)parts.get(0), (String)parts.get(1), null, (String)parts.get(2), 4);
        return;
      }
      // Mask 14 is 2|4|8, so only the first word survives; this covers one part and also four or
      // more parts.
      addPersonValues(this, (String)parts.get(0), null, null, null, 14);
      return;
    }
    case "Taiwan": 
    case "China": 
    case "Japan": 
    case "Korea": 
    case "Singapore": 
    case "Hong Kong": 
      // This branch splits only two-part names; three or more parts keep just the first word.
      if (parts.size() == 2) {
        addPersonValues(this, (String)parts.get(0), (String)parts.get(1), null, null, 12);
        return;
      }
      addPersonValues(this, (String)parts.get(0), null, null, null, 14);
      return;
    default: 
    {
      // first name, optional middle initial, last name
      int size = parts.size();
      if (size == 2) {
        addPersonValues(this, (String)parts.get(0), (String)parts.get(1), null, null, 12);
        return;
      }
      if (size == 3) {
        // Mask 8 keeps the middle part whole as the middle initial: "John Q Public" gives First
        // John, Middle Initial Q, Last Public.
        addPersonValues(this, (String)parts.get(0), (String)parts.get(2), (String)parts.get(1), null, 8);
        return;
      }
      addPersonValues(this, (String)parts.get(0), null, null, null, 14);
    }
    }
  }
  
  /**
   * handler maps a group name to the instance that receives the values; a group with no values or
   * no mapped name is skipped. The method returns true only if some non-empty value was written. A
   * failed instance creation returns false at once, but values already written for earlier groups
   * stay in the editor's changes.
   */
  public final boolean applyToIdentity(IdentityEditor editor, IdentityInstanceSet handler)
  {
    Identity identity = editor.identity;
    boolean applied = false;
    for (IdentityGroup group : (ArrayList<IdentityGroup>)identity.fieldSet.groups)
    {
      GroupType type = group.getGroupType();
      String groupName = group.groupName;
      if (isEmptyFor(type)) {
        continue;
      }
      List<IdentityDataSetValue> values = valuesByGroup.get(type);
      String instanceName = handler.get(groupName);
      if (instanceName == null) {
        continue;
      }
      if (identity.fieldSet.findInstance(groupName, instanceName) == null) {
        try
        {
          // createInstance may throw these without declaring them
          if (false) {
            throw (InstanceNameAlreadyExistException)null;
          }
          if (false) {
            throw (EmptyInstanceNameException)null;
          }
          editor.createInstance(groupName, instanceName);
        }
        catch (InstanceNameAlreadyExistException e)
        {
          AppLogger.logErrorDetail("IdentityDataSet", e);
          return false;
        }
        catch (EmptyInstanceNameException e)
        {
          AppLogger.logErrorDetail("IdentityDataSet", e);
          return false;
        }
      }
      if (values != null && !values.isEmpty())
      {
        boolean groupApplied = false;
        for (IdentityDataSetValue value : values) {
          // Empty values are skipped, so they neither blank out existing fields nor count as
          // applied.
          if (value.value.length() > 0)
          {
            editor.updateFieldInInstance(groupName, instanceName, value.fieldName, value.value);
            groupApplied = true;
          }
        }
        applied |= groupApplied;
      }
    }
    return applied;
  }
  
  /** The group types this set was made for, in GroupType order. */
  public final java.util.Set<GroupType> getGroupTypes()
  {
    return valuesByGroup.keySet();
  }
  
  /**
   * Returns true when the type has no key, when its list is null, or when every value in it is an
   * empty string.
   */
  public final boolean isEmptyFor(GroupType type)
  {
    if (valuesByGroup.containsKey(type))
    {
      List<IdentityDataSetValue> list = valuesByGroup.get(type);
      if (list != null) {
        for (IdentityDataSetValue value : list) {
          if (value.value.length() > 0) {
            return false;
          }
        }
      }
    }
    return true;
  }
}
