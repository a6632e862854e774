/*
 * Fills four static int tables at class load. Each table is indexed by an enum constant's ordinal
 * and holds the 1-based case number that a switch over that enum uses. Every store sits in its own
 * try, so a NoSuchFieldError from a missing constant leaves only that slot at 0 instead of failing
 * the class's initialization. A switch reads its table with the value's ordinal, and a 0 entry
 * matches no case and takes the default branch.
 */
package com.evvitia.roboform.main.startpage;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.filenavigator.NavigatorPageSortType;
import com.evvitia.roboform.filenavigator.TabType;
import com.evvitia.roboform.jscore.models.RFSPCommand;

import unnamed.StartPageFileOpenModeCompanion;
import unnamed.TabTypeCompanion;

// Ordinal lookup tables for the enum switches of the start page.
public abstract class StartPageSwitchMaps {
   /**
    * Authenticator menu actions: the slots for ordinals 0 and 1 hold cases 1 and 2.
    */
   public static final int[] $SwitchMap$com$evvitia$roboform$main$startpage$NewStartPageFragment$AuthenticatorMenuAction;
   /**
    * Identity tab presentations, whose case order differs from declaration order: ordinal 2 is
    * case 1, 4 is case 2, 1 is case 3, 3 is case 4 and 0 is case 5.
    */
   public static final int[] $SwitchMap$com$evvitia$roboform$main$startpage$StartPageIdentityTabPresentation;
   /**
    * Start page commands, seventeen entries placed through each constant's ordinal() at run time,
    * so a reordered RFSPCommand still puts each case in the right slot.
    */
   public static final int[] $SwitchMap$com$evvitia$roboform$jscore$models$RFSPCommand;
   /**
    * File open modes: ordinals 0 to 3 hold cases 1 to 4.
    */
   public static final int[] $SwitchMap$com$evvitia$roboform$main$startpage$StartPageFileOpenMode;

   static {
      // Sized by values() so every constant has a slot; slots that are never written stay 0 and
      // reach the default branch.
      int[] authenticatorActions = new int[NewStartPageFragment.AuthenticatorMenuAction.values().length];
      try {
         authenticatorActions[0] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         // Only reading the constant can raise NoSuchFieldError here. The slot index is the fixed
         // number 1, so this entry follows the enum's declaration order rather than the constant's
         // own ordinal.
         NewStartPageFragment.AuthenticatorMenuAction action = NewStartPageFragment.AuthenticatorMenuAction.ScanQrCode;
         authenticatorActions[1] = 2;
      } catch (NoSuchFieldError ignored) {}
      int[] editorActions = new int[StartPageEditorMenuAction.values().length];
      try {
         editorActions[0] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         StartPageEditorMenuAction action = StartPageEditorMenuAction.Send;
         editorActions[1] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         StartPageEditorMenuAction action = StartPageEditorMenuAction.Send;
         editorActions[2] = 3;
      } catch (NoSuchFieldError ignored) {}
      try {
         StartPageEditorMenuAction action = StartPageEditorMenuAction.Send;
         editorActions[3] = 4;
      } catch (NoSuchFieldError ignored) {}
      try {
         StartPageEditorMenuAction action = StartPageEditorMenuAction.Send;
         editorActions[6] = 5;
      } catch (NoSuchFieldError ignored) {}
      try {
         StartPageEditorMenuAction action = StartPageEditorMenuAction.Send;
         editorActions[4] = 6;
      } catch (NoSuchFieldError ignored) {}
      try {
         StartPageEditorMenuAction action = StartPageEditorMenuAction.Send;
         editorActions[5] = 7;
      } catch (NoSuchFieldError ignored) {}
      try {
         StartPageEditorMenuAction action = StartPageEditorMenuAction.Send;
         editorActions[7] = 8;
      } catch (NoSuchFieldError ignored) {}
      try {
         StartPageEditorMenuAction action = StartPageEditorMenuAction.Send;
         editorActions[8] = 9;
      } catch (NoSuchFieldError ignored) {}
      try {
         StartPageEditorMenuAction action = StartPageEditorMenuAction.Send;
         editorActions[9] = 10;
      } catch (NoSuchFieldError ignored) {}
      int[] tabTypes = new int[TabType.values().length];
      try {
         tabTypes[3] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         TabTypeCompanion companion = TabType.Companion;
         tabTypes[0] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         TabTypeCompanion companion = TabType.Companion;
         tabTypes[2] = 3;
      } catch (NoSuchFieldError ignored) {}
      try {
         TabTypeCompanion companion = TabType.Companion;
         tabTypes[6] = 4;
      } catch (NoSuchFieldError ignored) {}
      int[] fileTypes = new int[FileType.values().length];
      try {
         fileTypes[FileType.IDENTITY.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         fileTypes[FileType.CONTACT.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         fileTypes[FileType.BOOKMARK.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {}
      try {
         fileTypes[FileType.PASSCARD.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {}
      try {
         fileTypes[FileType.SAFENOTE.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {}
      // Stored into its field only now, after the other tables above are built. No code outside
      // the block sees the field before class initialization finishes.
      $SwitchMap$com$evvitia$roboform$main$startpage$NewStartPageFragment$AuthenticatorMenuAction = authenticatorActions;
      // Written by fixed index, so this table holds only while StartPageIdentityTabPresentation
      // keeps its declared order. Reading WEB in each try is the step that can fail.
      int[] identityPresentations = new int[StartPageIdentityTabPresentation.values().length];
      try {
         identityPresentations[2] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         StartPageIdentityTabPresentation presentation = StartPageIdentityTabPresentation.WEB;
         identityPresentations[4] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         StartPageIdentityTabPresentation presentation = StartPageIdentityTabPresentation.WEB;
         identityPresentations[1] = 3;
      } catch (NoSuchFieldError ignored) {}
      try {
         StartPageIdentityTabPresentation presentation = StartPageIdentityTabPresentation.WEB;
         identityPresentations[3] = 4;
      } catch (NoSuchFieldError ignored) {}
      try {
         StartPageIdentityTabPresentation presentation = StartPageIdentityTabPresentation.WEB;
         identityPresentations[0] = 5;
      } catch (NoSuchFieldError ignored) {}
      // Published right after its five entries are written, before the command table is built.
      $SwitchMap$com$evvitia$roboform$main$startpage$StartPageIdentityTabPresentation = identityPresentations;
      // Keyed by ordinal(): if OPEN_FILE were declared second, commands[1] would become 2 and a
      // switch on OPEN_FILE would take its second case.
      int[] commands = new int[RFSPCommand.values().length];
      try {
         commands[RFSPCommand.CREATE_NEW.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         commands[RFSPCommand.OPEN_FILE.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         commands[RFSPCommand.OPEN_INITIAL_IDENTITY.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {}
      try {
         commands[RFSPCommand.OPEN_PINNED.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {}
      try {
         commands[RFSPCommand.OPEN_EMERGENCY_ACCESS.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {}
      try {
         commands[RFSPCommand.OPEN_PASSWORD_GENERATOR.ordinal()] = 6;
      } catch (NoSuchFieldError ignored) {}
      try {
         commands[RFSPCommand.OPEN_AUTHENTICATOR.ordinal()] = 7;
      } catch (NoSuchFieldError ignored) {}
      try {
         commands[RFSPCommand.OPEN_SHARING_CENTER.ordinal()] = 8;
      } catch (NoSuchFieldError ignored) {}
      try {
         commands[RFSPCommand.OPEN_SECURITY_CENTER.ordinal()] = 9;
      } catch (NoSuchFieldError ignored) {}
      try {
         commands[RFSPCommand.OPEN_ADMIN_CENTER.ordinal()] = 10;
      } catch (NoSuchFieldError ignored) {}
      try {
         commands[RFSPCommand.RENAME_ITEM.ordinal()] = 11;
      } catch (NoSuchFieldError ignored) {}
      try {
         commands[RFSPCommand.MOVE_CLONE_ITEMS.ordinal()] = 12;
      } catch (NoSuchFieldError ignored) {}
      try {
         commands[RFSPCommand.DELETE_ITEMS.ordinal()] = 13;
      } catch (NoSuchFieldError ignored) {}
      try {
         commands[RFSPCommand.OPEN_IMPORT.ordinal()] = 14;
      } catch (NoSuchFieldError ignored) {}
      try {
         commands[RFSPCommand.OPEN_SETTINGS.ordinal()] = 15;
      } catch (NoSuchFieldError ignored) {}
      try {
         commands[RFSPCommand.OPEN_PAYMENT_PAGE.ordinal()] = 16;
      } catch (NoSuchFieldError ignored) {}
      try {
         // COPY_TOTP gets the highest case, 17; any command left out of this list keeps 0.
         commands[RFSPCommand.COPY_TOTP.ordinal()] = 17;
      } catch (NoSuchFieldError ignored) {}
      $SwitchMap$com$evvitia$roboform$jscore$models$RFSPCommand = commands;
      // Filled by fixed indices 0 to 3, so a fifth constant would get a slot from values().length
      // but keep 0.
      int[] openModes = new int[StartPageFileOpenMode.values().length];
      try {
         openModes[0] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         StartPageFileOpenModeCompanion companion = StartPageFileOpenMode.Companion;
         openModes[1] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         StartPageFileOpenModeCompanion companion = StartPageFileOpenMode.Companion;
         openModes[2] = 3;
      } catch (NoSuchFieldError ignored) {}
      try {
         StartPageFileOpenModeCompanion companion = StartPageFileOpenMode.Companion;
         openModes[3] = 4;
      } catch (NoSuchFieldError ignored) {}
      int[] bulkActions = new int[StartPageBulkActionKind.values().length];
      try {
         bulkActions[0] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         StartPageBulkActionKind kind = StartPageBulkActionKind.Delete;
         bulkActions[1] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         StartPageBulkActionKind kind = StartPageBulkActionKind.Delete;
         bulkActions[2] = 3;
      } catch (NoSuchFieldError ignored) {}
      int[] sortTypes = new int[NavigatorPageSortType.values().length];
      try {
         sortTypes[NavigatorPageSortType.POPULAR.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         sortTypes[NavigatorPageSortType.RECENT.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         sortTypes[NavigatorPageSortType.ALPHABETIC.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {}
      // The open-mode table is stored last, after which all four fields hold their tables.
      $SwitchMap$com$evvitia$roboform$main$startpage$StartPageFileOpenMode = openModes;
   }
}
