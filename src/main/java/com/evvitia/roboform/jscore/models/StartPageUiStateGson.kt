package com.evvitia.roboform.jscore.models

import unnamed.e53
import unnamed.g53

/**
 * Being a Kotlin object, gson is built once, on the first access to StartPageUiStateGson, and
 * every caller then shares that one instance.
 */
object StartPageUiStateGson {
  // Each enum is read from either its code or its name and written as its code.
  val gson: e53 = g53().apply {
    // Each enum takes two calls keyed by the same Class: first the FlexibleEnumDeserializer for
    // reading, then the IntEnumSerializer for writing. Adding an enum to the UI state needs both
    // calls to follow the code-or-name rule above.
    b(
      TopLevelPage::class.java,
      FlexibleEnumDeserializer(TopLevelPage.Companion::fromCode, TopLevelPage.Companion::fromName),
    )
    // The companion's fromCode and fromName are passed as function references, so every enum
    // listed here must declare both in its companion object.
    b(TopLevelPage::class.java, IntEnumSerializer<TopLevelPage>())
    b(
      StartPageSelectableViewId::class.java,
      FlexibleEnumDeserializer(StartPageSelectableViewId.Companion::fromCode, StartPageSelectableViewId.Companion::fromName),
    )
    b(StartPageSelectableViewId::class.java, IntEnumSerializer<StartPageSelectableViewId>())
    b(
      StartPageFilesCategory::class.java,
      FlexibleEnumDeserializer(StartPageFilesCategory.Companion::fromCode, StartPageFilesCategory.Companion::fromName),
    )
    b(StartPageFilesCategory::class.java, IntEnumSerializer<StartPageFilesCategory>())
    b(
      StartPageFilesSortOrder::class.java,
      FlexibleEnumDeserializer(StartPageFilesSortOrder.Companion::fromCode, StartPageFilesSortOrder.Companion::fromName),
    )
    b(StartPageFilesSortOrder::class.java, IntEnumSerializer<StartPageFilesSortOrder>())
    b(
      StartPageFilesViewStyle::class.java,
      FlexibleEnumDeserializer(StartPageFilesViewStyle.Companion::fromCode, StartPageFilesViewStyle.Companion::fromName),
    )
    b(StartPageFilesViewStyle::class.java, IntEnumSerializer<StartPageFilesViewStyle>())
    b(
      StartPageSharingCenterDirection::class.java,
      FlexibleEnumDeserializer(StartPageSharingCenterDirection.Companion::fromCode, StartPageSharingCenterDirection.Companion::fromName),
    )
    b(StartPageSharingCenterDirection::class.java, IntEnumSerializer<StartPageSharingCenterDirection>())
    b(
      StartPageSharingCenterViewStyle::class.java,
      FlexibleEnumDeserializer(StartPageSharingCenterViewStyle.Companion::fromCode, StartPageSharingCenterViewStyle.Companion::fromName),
    )
    b(StartPageSharingCenterViewStyle::class.java, IntEnumSerializer<StartPageSharingCenterViewStyle>())
    b(
      StartPageEmergencyAccessDirection::class.java,
      FlexibleEnumDeserializer(StartPageEmergencyAccessDirection.Companion::fromCode, StartPageEmergencyAccessDirection.Companion::fromName),
    )
    b(StartPageEmergencyAccessDirection::class.java, IntEnumSerializer<StartPageEmergencyAccessDirection>())
    b(
      StartPageFileEditorMode::class.java,
      FlexibleEnumDeserializer(StartPageFileEditorMode.Companion::fromCode, StartPageFileEditorMode.Companion::fromName),
    )
    b(StartPageFileEditorMode::class.java, IntEnumSerializer<StartPageFileEditorMode>())
    b(
      StartPageSettingsSection::class.java,
      FlexibleEnumDeserializer(StartPageSettingsSection.Companion::fromCode, StartPageSettingsSection.Companion::fromName),
    )
    b(StartPageSettingsSection::class.java, IntEnumSerializer<StartPageSettingsSection>())
    b(
      StartPageSettingsSubsection::class.java,
      FlexibleEnumDeserializer(StartPageSettingsSubsection.Companion::fromCode, StartPageSettingsSubsection.Companion::fromName),
    )
    b(StartPageSettingsSubsection::class.java, IntEnumSerializer<StartPageSettingsSubsection>())
    b(
      StartPagePasswordGeneratorType::class.java,
      FlexibleEnumDeserializer(StartPagePasswordGeneratorType.Companion::fromCode, StartPagePasswordGeneratorType.Companion::fromName),
    )
    b(StartPagePasswordGeneratorType::class.java, IntEnumSerializer<StartPagePasswordGeneratorType>())
    b(
      StartPageSecurityCenterSection::class.java,
      FlexibleEnumDeserializer(StartPageSecurityCenterSection.Companion::fromCode, StartPageSecurityCenterSection.Companion::fromName),
    )
    b(StartPageSecurityCenterSection::class.java, IntEnumSerializer<StartPageSecurityCenterSection>())
    b(
      FilesSearchOptionsType::class.java,
      FlexibleEnumDeserializer(FilesSearchOptionsType.Companion::fromCode, FilesSearchOptionsType.Companion::fromName),
    )
    b(FilesSearchOptionsType::class.java, IntEnumSerializer<FilesSearchOptionsType>())
    b(
      FilesSearchOptionsWordMode::class.java,
      FlexibleEnumDeserializer(FilesSearchOptionsWordMode.Companion::fromCode, FilesSearchOptionsWordMode.Companion::fromName),
    )
    b(FilesSearchOptionsWordMode::class.java, IntEnumSerializer<FilesSearchOptionsWordMode>())
    b(
      MainViewSizeType::class.java,
      FlexibleEnumDeserializer(MainViewSizeType.Companion::fromCode, MainViewSizeType.Companion::fromName),
    )
    // apply hands back the receiver after its block has run, so a() is called only once every
    // registration above is in place; anything meant to shape gson has to go inside this block.
    b(MainViewSizeType::class.java, IntEnumSerializer<MainViewSizeType>())
  }.a()
}
