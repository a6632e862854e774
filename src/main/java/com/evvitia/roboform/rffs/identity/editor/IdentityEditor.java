/*
 * Edits a copy of an identity in memory and records each edit as a FieldSaverBase in changes.
 * Creating, deleting, renaming, choosing primaries and updating fields each change the copy and
 * append a saver. save replays the savers in the order they were added against a native reference,
 * stores the identity, then launches a sync. saveExistingIdentity and saveAsNewIdentity obtain
 * that reference, and saveAsNewIdentity first records the whole identity as changes.
 */
package com.evvitia.roboform.rffs.identity.editor;

import unnamed.HashUtils2;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.App;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.rffs.identity.Identity;
import com.evvitia.roboform.rffs.identity.exceptions.DeleteSingleInstanceException;
import com.evvitia.roboform.rffs.identity.exceptions.InstanceNameAlreadyExistException;
import com.evvitia.roboform.rffs.identity.model.IdentityField;
import com.evvitia.roboform.rffs.identity.model.IdentityFieldSet;
import com.evvitia.roboform.rffs.identity.model.IdentityGroup;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import com.evvitia.lib_util.util.logs.RfLogger;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.CustomFieldSaver;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import unnamed.FieldSaver;
import unnamed.FieldSaverBase;
import unnamed.IdentityHelper;
import unnamed.IdentitySaveAction;
import unnamed.IdentityUtils;
import unnamed.IdentityUtils2;
import unnamed.RenameInstanceSaver;
import unnamed.StringFormatter;
import kotlin.text.StringsKt;

public final class IdentityEditor
{
  /**
   * Holds source.copy(), so edits land on this copy until save writes them.
   */
  public final Identity identity;
  /**
   * Ordered log of pending edits that save applies one by one.
   */
  public final ArrayList<FieldSaverBase> changes;
  
  public IdentityEditor(Identity source)
  {
    identity = source.copy();
    changes = new ArrayList<>();
  }
  
  public final void addChange(FieldSaverBase change)
  {
    changes.add(change);
  }
  
  /**
   * The caption is instanceName unless that is blank, in which case the group's default instance
   * name is used. Throws InstanceNameAlreadyExistException for a duplicate name. Logs and returns
   * null when the group does not exist.
   */
  public final IdentityInstance createInstance(String groupName, String instanceName)
  {
    try
    {
      java.util.Collection<String> defaultGroups = Identity.groupDisplayNames.keySet();
      String caption;
      if (!StringsKt.isBlank(instanceName))
      {
        caption = instanceName;
      }
      else
      {
        LinkedHashMap defaultCaptions = Identity.groupDisplayNames;
        caption = Identity.getDefaultInstanceName(groupName);
      }
      IdentityFieldSet fieldSet = identity.fieldSet;
      IdentityGroup group = fieldSet.findGroup(groupName);
      ArrayList<IdentityField> copies = null;
      if (group != null)
      {
        // Duplicates are checked by instance name, not by caption.
        if (group.findInstance(instanceName) != null) {
          throw new InstanceNameAlreadyExistException();
        }
        IdentityInstance instance = new IdentityInstance(groupName, instanceName, caption, false);
        IdentityGroup ownerGroup = fieldSet.findGroup(groupName);
        if (ownerGroup != null)
        {
          instance.parentGroup = ownerGroup;
          ownerGroup.instances.add(instance);
        }
        // new instance gets the default instance's fields, with their values cleared
        IdentityInstance defaultInstance = group.getDefaultInstance();
        if (defaultInstance != null)
        {
          copies = new ArrayList<>();
          for (IdentityField field : (List<IdentityField>)kotlin.collections.CollectionsKt.toMutableList(defaultInstance.fields))
          {
            IdentityField copy = field.copy();
            // Separators and computable fields keep their values, and the rest are cleared, so the
            // new instance has the default instance's layout but starts blank.
            if (!copy.hasSeparator() && !copy.isComputable()) {
              copy.clearValue();
            }
            copies.add(copy);
          }
        }
        if (copies != null) {
          for (IdentityField field : copies)
          {
            // Each copied field is retagged with the new instance name before it joins the field
            // set.
            field.setInstanceName(instanceName);
            fieldSet.attachField(field);
          }
        }
        // Code 0 is also what saveAsNewIdentity records for each named instance.
        addChange(new IdentitySaveAction(0, groupName, instanceName));
        return instance;
      }
      String notFound = HashUtils2.concat("groupName ", groupName, " not found");
      RfLogger.error("IdentityEditor", notFound, new IllegalArgumentException(notFound));
      return null;
    }
    catch (Throwable thrown)
    {
      // rethrow lets checked exceptions escape undeclared.
      throw rethrow(thrown);
    }
  }
  
  /**
   * Keeps a group from ending up empty. If it holds one instance, an instance with the default
   * name is added first, or one with a random UUID name if that name already exists. After the
   * removal, the UUID instance is renamed to the default name. Example: the only instance is named
   * like the default, so a UUID instance is added, the original is removed, and the UUID instance
   * is renamed back to the default name.
   */
  public final void deleteInstance(String groupName, String instanceName)
    throws DeleteSingleInstanceException
  {
    String defaultName = RFlib.INSTANCE.GetDefaultNameIdentityGroup(groupName, new SibErrorInfo());
    String tempName = UUID.randomUUID().toString();
    IdentityGroup group = identity.fieldSet.findGroup(groupName);
    boolean usedTempName;
    if (group != null)
    {
      ArrayList<IdentityInstance> instances = group.instances;
      // the last instance of a group is replaced by a default one before it is removed
      if (instances != null && instances.size() == 1)
      {
        try
        {
          // createInstance may throw this without declaring it
          if (false) {
            throw (InstanceNameAlreadyExistException)null;
          }
          createInstance(groupName, defaultName);
          usedTempName = false;
        }
        catch (InstanceNameAlreadyExistException e)
        {
          createInstance(groupName, tempName);
          usedTempName = true;
        }
      }
      else
      {
        usedTempName = false;
      }
    }
    else
    {
      usedTempName = false;
    }
    IdentityFieldSet fieldSet = identity.fieldSet;
    IdentityGroup ownerGroup = fieldSet.findGroup(groupName);
    if (ownerGroup != null)
    {
      ArrayList<IdentityInstance> instances = ownerGroup.instances;
      IdentityInstance instance = ownerGroup.findInstance(instanceName);
      // Throws when the named instance is not found or the group has no instances.
      if (instance == null || instances.size() < 1) {
        throw new DeleteSingleInstanceException();
      }
      boolean hadEmptyName = instance.hasEmptyName;
      boolean wasPrimary = instance.primary;
      instances.remove(instance);
      if (instances.size() > 0)
      {
        // The empty-name and primary flags pass to the first remaining instance, so the group
        // still has an instance with each role.
        if (hadEmptyName) {
          instances.get(0).hasEmptyName = true;
        }
        if (wasPrimary) {
          instances.get(0).primary = true;
        }
      }
      // The instance's fields also leave the set's flat field list.
      fieldSet.fields.removeAll(instance.fields);
    }
    // The deletion is recorded even when the group was not found.
    addChange(new IdentitySaveAction(1, groupName, instanceName));
    if (usedTempName) {
      // renameInstance matches by caption, and the UUID instance's caption is tempName because
      // that name is not blank.
      renameInstance(groupName, tempName, defaultName);
    }
  }
  
  /**
   * Matches instances by caption, not instance name. An instance captioned curInstanceName, or
   * already captioned newInstanceName by the edit screen, is renamed in memory and gets a rename
   * saver, or a save action if it has an empty name.
   */
  public final void renameInstance(String groupName, String curInstanceName, String newInstanceName)
  {
    IdentityGroup group = identity.fieldSet.findGroup(groupName);
    if (group != null) {
      for (IdentityInstance instance : group.instances)
      {
        if (curInstanceName.equals(instance.caption) || newInstanceName.equals(instance.caption))
        {
          // An instance with an empty name keeps its instance name and gets a save action; only
          // its caption is updated below.
          if (instance.hasEmptyName) {
            addChange(new IdentitySaveAction(3, groupName, newInstanceName));
          } else {
            addChange(new RenameInstanceSaver(groupName, curInstanceName, newInstanceName));
          }
          if (!instance.hasEmptyName)
          {
            instance.instanceName = newInstanceName;
            for (IdentityField field : instance.fields) {
              field.setInstanceName(newInstanceName);
            }
          }
          instance.caption = newInstanceName;
          continue;
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(instance.caption, curInstanceName)) {
          addChange(new IdentitySaveAction(3, groupName, newInstanceName));
        }
      }
    }
  }
  
  public final void save(long reference)
  {
    try
    {
      SibErrorInfo errorInfo = new SibErrorInfo();
      try
      {
        for (FieldSaverBase change : changes) {
          // Savers run in the order the edits were made before the identity itself is stored.
          change.apply(reference);
        }
        // SibErrorInfo is thrown directly, so a failed save stops here and no sync is launched.
        if (!RFlib.saveIdentityWithPath(reference, identity.getPath(), errorInfo)) {
          throw errorInfo;
        }
        kotlinx.coroutines.CoroutineScope scope = App.appScope;
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Launched only after a successful save: the changes are synced.
        kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> syncBlock =
            (launchScope, continuation) -> {
              com.evvitia.roboform.sync.RFlibSync.INSTANCE.syncChanges(new SibErrorInfo());
              return kotlin.Unit.INSTANCE;
            };
        CoroutineLauncher.launch(scope, CoroutineContexts.ioContext, null, syncBlock, 2);
      }
      finally
      {
        // The reference is released on success and on failure, so it cannot be reused after save.
        RFlib.DeleteIdentityReference(reference, new SibErrorInfo());
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  public final void saveExistingIdentity()
  {
    try
    {
      SibErrorInfo errorInfo = new SibErrorInfo();
      long reference = RFlib.CreateExistIdentityReference(identity.getPath(), errorInfo);
      // -1 signals failure; captureStackTrace is called before the error is thrown.
      if (reference == -1L)
      {
        errorInfo.captureStackTrace();
        throw errorInfo;
      }
      save(reference);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * The name split sets the new identity's names. One part gives the first name only, two give
   * first and last, and three give first, middle and last. Four or more leave all three empty, so
   * "Mary Ann Lee Smith" gives blank names.
   */
  public final void saveAsNewIdentity(String identityPath, String fullName)
  {
    try
    {
      SibErrorInfo errorInfo = new SibErrorInfo();
      List nameParts = Arrays.asList(fullName.trim().split(" +"));
      int size = nameParts.size();
      String firstName;
      String middleName;
      String lastName;
      if (size != 1)
      {
        if (size == 2)
        {
          firstName = (String)nameParts.get(0);
          lastName = (String)nameParts.get(1);
          middleName = "";
        }
        else if (size == 3)
        {
          firstName = (String)nameParts.get(0);
          middleName = (String)nameParts.get(1);
          lastName = (String)nameParts.get(2);
        }
        else
        {
          firstName = "";
          middleName = "";
          lastName = "";
        }
      }
      else
      {
        firstName = (String)nameParts.get(0);
        middleName = "";
        lastName = "";
      }
      Identity identity = this.identity;
      long reference = RFlib.CreateNewIdentityReference(identity.decodeFlag, identity.getCountry(), firstName, middleName, lastName, identity.initialState, errorInfo);
      if (reference == -1L)
      {
        errorInfo.captureStackTrace();
        throw errorInfo;
      }
      // For each group, the default instance's caption is recorded with code 3 and each named
      // instance with code 0. Every field that has a value, apart from separators and computable
      // fields, then gets a FieldSaver, so the whole identity is written to the new reference.
      for (IdentityGroup group : identity.fieldSet.groups)
      {
        IdentityInstance defaultInstance = group.getDefaultInstance();
        String groupName = group.groupName;
        String caption;
        if (defaultInstance == null || (caption = defaultInstance.caption) == null) {
          caption = "";
        }
        addChange(new IdentitySaveAction(3, groupName, caption));
        for (IdentityInstance instance : group.instances) {
          if (!instance.hasEmptyName)
          {
            String name = instance.instanceName;
            addChange(new IdentitySaveAction(0, groupName, name));
          }
        }
      }
      for (IdentityField field : identity.fields) {
        if (!field.hasNoValue() && !field.hasSeparator() && !field.isComputable())
        {
          IdentityGroup group = field.group;
          String groupName = group.groupName;
          IdentityInstance instance = field.instance;
          String instanceName = instance.instanceName;
          String name = field.getName();
          String value = field.getValue();
          addChange(new FieldSaver(groupName, instanceName, name, value));
        }
      }
      // The path is set before save, so saveIdentityWithPath writes to the new location.
      identity.setPath(identityPath);
      save(reference);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * The flags change only when both a current primary and the target exist, but the change is
   * recorded either way.
   */
  public final void setPrimaryInstance(String groupName, String instanceName)
  {
    IdentityFieldSet fieldSet = identity.fieldSet;
    IdentityGroup group = fieldSet.findGroup(groupName);
    if (group != null)
    {
      IdentityInstance current = group.getPrimaryInstance();
      IdentityInstance target = group.findInstance(instanceName);
      if (current != null && target != null)
      {
        current.primary = false;
        target.primary = true;
      }
    }
    addChange(new IdentitySaveAction(2, groupName, instanceName));
  }
  
  /**
   * Makes the instance named by the last part of path (a file name's extension dropped) the
   * primary instance of each group that holds one of that name.
   */
  public final void setPrimaryInstance(String path)
  {
    // Example: "dir/Home.rfp" gives "Home", while ".rfp" keeps its dot because the dot is at index
    // 0.
    String name = path.substring(path.lastIndexOf('/') + 1);
    int dot = name.lastIndexOf('.');
    if (dot > 0) {
      name = name.substring(0, dot);
    }
    for (IdentityGroup group : identity.fieldSet.getGroups())
    {
      IdentityInstance instance = group.findInstance(name);
      if (instance != null) {
        setPrimaryInstance(group.groupName, instance.instanceName);
      }
    }
  }
  
  /**
   * Looks only in fieldSet.currentGroup. fieldLabel and flag are used only by the
   * CustomFieldSaver.
   */
  public final void updateFieldValue(String instanceName, String fieldName, String fieldLabel, String value, boolean flag)
  {
    IdentityFieldSet fieldSet = identity.fieldSet;
    IdentityGroup customGroup = fieldSet.currentGroup;
    if (customGroup != null)
    {
      IdentityInstance instance = customGroup.findInstance(instanceName);
      if (instance != null)
      {
        IdentityField field = instance.findField(fieldName);
        if (field != null) {
          field.setValue(value);
        }
      }
    }
    addChange(new CustomFieldSaver(fieldName, fieldLabel, value, flag));
  }
  
  public final void updateFieldInInstance(String groupName, String instanceName, String fieldName, String value)
  {
    IdentityFieldSet fieldSet = identity.fieldSet;
    IdentityInstance instance = fieldSet.findInstance(groupName, instanceName);
    if (instance != null)
    {
      IdentityField field = instance.findField(fieldName);
      if (field != null) {
        field.setValue(value);
      }
    }
    // The saver is recorded even when no matching field exists in memory, so save still sends the
    // value.
    addChange(new FieldSaver(groupName, instanceName, fieldName, value));
  }
  
  // Rethrows any throwable, checked ones included, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    // T is inferred as RuntimeException at each call, so callers need no throws clause. The return
    // type lets callers write "throw rethrow(...)".
    throw (T)thrown;
  }
}
