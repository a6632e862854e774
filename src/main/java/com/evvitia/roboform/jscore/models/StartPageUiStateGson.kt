package com.evvitia.roboform.jscore.models

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Being a Kotlin object, gson is built once, on the first access to StartPageUiStateGson, and
 * every caller then shares that one instance.
 */
object StartPageUiStateGson {
  // Each enum is read from either its code or its name and written as its code.
  val gson: Gson = GsonBuilder().apply {
    // Each enum takes two calls keyed by the same Class: first the FlexibleEnumDeserializer for
    // reading, then the IntEnumSerializer for writing. Adding an enum to the UI state needs both
    // calls to follow the code-or-name rule above.
    registerTypeAdapter(
      TopLevelPage::class.java,
      FlexibleEnumDeserializer(TopLevelPage.Companion::fromCode, TopLevelPage.Companion::fromName),
    )
    // The companion's fromCode and fromName are passed as function references, so every enum
    // listed here must declare both in its companion object.
    registerTypeAdapter(TopLevelPage::class.java, IntEnumSerializer<TopLevelPage>())
    registerTypeAdapter(
      StartPageSelectableViewId::class.java,
      FlexibleEnumDeserializer(StartPageSelectableViewId.Companion::fromCode, StartPageSelectableViewId.Companion::fromName),
    )
    registerTypeAdapter(StartPageSelectableViewId::class.java, IntEnumSerializer<StartPageSelectableViewId>())
    registerTypeAdapter(
      StartPageFilesCategory::class.java,
      FlexibleEnumDeserializer(StartPageFilesCategory.Companion::fromCode, StartPageFilesCategory.Companion::fromName),
    )
    registerTypeAdapter(StartPageFilesCategory::class.java, IntEnumSerializer<StartPageFilesCategory>())
    registerTypeAdapter(
      StartPageFilesSortOrder::class.java,
      FlexibleEnumDeserializer(StartPageFilesSortOrder.Companion::fromCode, StartPageFilesSortOrder.Companion::fromName),
    )
    registerTypeAdapter(StartPageFilesSortOrder::class.java, IntEnumSerializer<StartPageFilesSortOrder>())
    registerTypeAdapter(
      StartPageFilesViewStyle::class.java,
      FlexibleEnumDeserializer(StartPageFilesViewStyle.Companion::fromCode, StartPageFilesViewStyle.Companion::fromName),
    )
    registerTypeAdapter(StartPageFilesViewStyle::class.java, IntEnumSerializer<StartPageFilesViewStyle>())
    registerTypeAdapter(
      StartPageSharingCenterDirection::class.java,
      FlexibleEnumDeserializer(StartPageSharingCenterDirection.Companion::fromCode, StartPageSharingCenterDirection.Companion::fromName),
    )
    registerTypeAdapter(StartPageSharingCenterDirection::class.java, IntEnumSerializer<StartPageSharingCenterDirection>())
    registerTypeAdapter(
      StartPageSharingCenterViewStyle::class.java,
      FlexibleEnumDeserializer(StartPageSharingCenterViewStyle.Companion::fromCode, StartPageSharingCenterViewStyle.Companion::fromName),
    )
    registerTypeAdapter(StartPageSharingCenterViewStyle::class.java, IntEnumSerializer<StartPageSharingCenterViewStyle>())
    registerTypeAdapter(
      StartPageEmergencyAccessDirection::class.java,
      FlexibleEnumDeserializer(StartPageEmergencyAccessDirection.Companion::fromCode, StartPageEmergencyAccessDirection.Companion::fromName),
    )
    registerTypeAdapter(StartPageEmergencyAccessDirection::class.java, IntEnumSerializer<StartPageEmergencyAccessDirection>())
    registerTypeAdapter(
      StartPageFileEditorMode::class.java,
      FlexibleEnumDeserializer(StartPageFileEditorMode.Companion::fromCode, StartPageFileEditorMode.Companion::fromName),
    )
    registerTypeAdapter(StartPageFileEditorMode::class.java, IntEnumSerializer<StartPageFileEditorMode>())
    registerTypeAdapter(
      StartPageSettingsSection::class.java,
      FlexibleEnumDeserializer(StartPageSettingsSection.Companion::fromCode, StartPageSettingsSection.Companion::fromName),
    )
    registerTypeAdapter(StartPageSettingsSection::class.java, IntEnumSerializer<StartPageSettingsSection>())
    registerTypeAdapter(
      StartPageSettingsSubsection::class.java,
      FlexibleEnumDeserializer(StartPageSettingsSubsection.Companion::fromCode, StartPageSettingsSubsection.Companion::fromName),
    )
    registerTypeAdapter(StartPageSettingsSubsection::class.java, IntEnumSerializer<StartPageSettingsSubsection>())
    registerTypeAdapter(
      StartPagePasswordGeneratorType::class.java,
      FlexibleEnumDeserializer(StartPagePasswordGeneratorType.Companion::fromCode, StartPagePasswordGeneratorType.Companion::fromName),
    )
    registerTypeAdapter(StartPagePasswordGeneratorType::class.java, IntEnumSerializer<StartPagePasswordGeneratorType>())
    registerTypeAdapter(
      StartPageSecurityCenterSection::class.java,
      FlexibleEnumDeserializer(StartPageSecurityCenterSection.Companion::fromCode, StartPageSecurityCenterSection.Companion::fromName),
    )
    registerTypeAdapter(StartPageSecurityCenterSection::class.java, IntEnumSerializer<StartPageSecurityCenterSection>())
    registerTypeAdapter(
      FilesSearchOptionsType::class.java,
      FlexibleEnumDeserializer(FilesSearchOptionsType.Companion::fromCode, FilesSearchOptionsType.Companion::fromName),
    )
    registerTypeAdapter(FilesSearchOptionsType::class.java, IntEnumSerializer<FilesSearchOptionsType>())
    registerTypeAdapter(
      FilesSearchOptionsWordMode::class.java,
      FlexibleEnumDeserializer(FilesSearchOptionsWordMode.Companion::fromCode, FilesSearchOptionsWordMode.Companion::fromName),
    )
    registerTypeAdapter(FilesSearchOptionsWordMode::class.java, IntEnumSerializer<FilesSearchOptionsWordMode>())
    registerTypeAdapter(
      MainViewSizeType::class.java,
      FlexibleEnumDeserializer(MainViewSizeType.Companion::fromCode, MainViewSizeType.Companion::fromName),
    )
    // apply hands back the receiver after its block has run, so a() is called only once every
    // registration above is in place; anything meant to shape gson has to go inside this block.
    registerTypeAdapter(MainViewSizeType::class.java, IntEnumSerializer<MainViewSizeType>())
  }.create()
}
