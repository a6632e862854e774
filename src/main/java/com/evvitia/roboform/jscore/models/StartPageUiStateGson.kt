/*
 * Builds one shared Gson that converts the enum fields of the start page UI state. For each of
 * sixteen enum types it makes two registrations on the same class. The first is a
 * FlexibleEnumDeserializer built from that enum's companion lookups, and it handles reading. The
 * second is an IntEnumSerializer, and it handles writing. JSON that carries these enums should go
 * through this instance, because a plain Gson would use its built-in enum handling instead.
 */
package com.evvitia.roboform.jscore.models

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * As a Kotlin object, the Gson is built once, on first access, and all callers share the same
 * instance. A Gson holds no per-call state, so it can be used from several threads.
 */
object StartPageUiStateGson {
  // Each enum is read from either its code or its name and written as its code.
  val gson: Gson = GsonBuilder().apply {
    // A second registration for the same class does not replace the first here. Each
    // JsonSerializer or JsonDeserializer registration becomes its own factory in Gson, so the
    // reader registered here and the writer registered below both stay in effect.
    registerTypeAdapter(
      TopLevelPage::class.java,
      with(TopLevelPage.Companion) { FlexibleEnumDeserializer(this::fromCode, this::fromName) },
    )
    // The companion's fromCode and fromName are passed as bound function references, so every enum
    // listed here must declare both in its companion object.
    registerTypeAdapter(TopLevelPage::class.java, IntEnumSerializer<TopLevelPage>())
    registerTypeAdapter(
      StartPageSelectableViewId::class.java,
      with(StartPageSelectableViewId.Companion) { FlexibleEnumDeserializer(this::fromCode, this::fromName) },
    )
    registerTypeAdapter(StartPageSelectableViewId::class.java, IntEnumSerializer<StartPageSelectableViewId>())
    registerTypeAdapter(
      StartPageFilesCategory::class.java,
      with(StartPageFilesCategory.Companion) { FlexibleEnumDeserializer(this::fromCode, this::fromName) },
    )
    registerTypeAdapter(StartPageFilesCategory::class.java, IntEnumSerializer<StartPageFilesCategory>())
    registerTypeAdapter(
      StartPageFilesSortOrder::class.java,
      with(StartPageFilesSortOrder.Companion) { FlexibleEnumDeserializer(this::fromCode, this::fromName) },
    )
    registerTypeAdapter(StartPageFilesSortOrder::class.java, IntEnumSerializer<StartPageFilesSortOrder>())
    registerTypeAdapter(
      StartPageFilesViewStyle::class.java,
      with(StartPageFilesViewStyle.Companion) { FlexibleEnumDeserializer(this::fromCode, this::fromName) },
    )
    registerTypeAdapter(StartPageFilesViewStyle::class.java, IntEnumSerializer<StartPageFilesViewStyle>())
    registerTypeAdapter(
      StartPageSharingCenterDirection::class.java,
      with(StartPageSharingCenterDirection.Companion) { FlexibleEnumDeserializer(this::fromCode, this::fromName) },
    )
    registerTypeAdapter(StartPageSharingCenterDirection::class.java, IntEnumSerializer<StartPageSharingCenterDirection>())
    registerTypeAdapter(
      StartPageSharingCenterViewStyle::class.java,
      with(StartPageSharingCenterViewStyle.Companion) { FlexibleEnumDeserializer(this::fromCode, this::fromName) },
    )
    registerTypeAdapter(StartPageSharingCenterViewStyle::class.java, IntEnumSerializer<StartPageSharingCenterViewStyle>())
    registerTypeAdapter(
      StartPageEmergencyAccessDirection::class.java,
      with(StartPageEmergencyAccessDirection.Companion) { FlexibleEnumDeserializer(this::fromCode, this::fromName) },
    )
    registerTypeAdapter(StartPageEmergencyAccessDirection::class.java, IntEnumSerializer<StartPageEmergencyAccessDirection>())
    registerTypeAdapter(
      StartPageFileEditorMode::class.java,
      with(StartPageFileEditorMode.Companion) { FlexibleEnumDeserializer(this::fromCode, this::fromName) },
    )
    registerTypeAdapter(StartPageFileEditorMode::class.java, IntEnumSerializer<StartPageFileEditorMode>())
    // Section and subsection are separate enums, each with its own lookups. A code is therefore
    // resolved only against the enum whose field is being read.
    registerTypeAdapter(
      StartPageSettingsSection::class.java,
      with(StartPageSettingsSection.Companion) { FlexibleEnumDeserializer(this::fromCode, this::fromName) },
    )
    registerTypeAdapter(StartPageSettingsSection::class.java, IntEnumSerializer<StartPageSettingsSection>())
    registerTypeAdapter(
      StartPageSettingsSubsection::class.java,
      with(StartPageSettingsSubsection.Companion) { FlexibleEnumDeserializer(this::fromCode, this::fromName) },
    )
    registerTypeAdapter(StartPageSettingsSubsection::class.java, IntEnumSerializer<StartPageSettingsSubsection>())
    registerTypeAdapter(
      StartPagePasswordGeneratorType::class.java,
      with(StartPagePasswordGeneratorType.Companion) { FlexibleEnumDeserializer(this::fromCode, this::fromName) },
    )
    registerTypeAdapter(StartPagePasswordGeneratorType::class.java, IntEnumSerializer<StartPagePasswordGeneratorType>())
    registerTypeAdapter(
      StartPageSecurityCenterSection::class.java,
      with(StartPageSecurityCenterSection.Companion) { FlexibleEnumDeserializer(this::fromCode, this::fromName) },
    )
    registerTypeAdapter(StartPageSecurityCenterSection::class.java, IntEnumSerializer<StartPageSecurityCenterSection>())
    // The search option enums follow the same pair pattern, so their values are written as codes
    // like the page state enums above.
    registerTypeAdapter(
      FilesSearchOptionsType::class.java,
      with(FilesSearchOptionsType.Companion) { FlexibleEnumDeserializer(this::fromCode, this::fromName) },
    )
    registerTypeAdapter(FilesSearchOptionsType::class.java, IntEnumSerializer<FilesSearchOptionsType>())
    registerTypeAdapter(
      FilesSearchOptionsWordMode::class.java,
      with(FilesSearchOptionsWordMode.Companion) { FlexibleEnumDeserializer(this::fromCode, this::fromName) },
    )
    registerTypeAdapter(FilesSearchOptionsWordMode::class.java, IntEnumSerializer<FilesSearchOptionsWordMode>())
    registerTypeAdapter(
      MainViewSizeType::class.java,
      with(MainViewSizeType.Companion) { FlexibleEnumDeserializer(this::fromCode, this::fromName) },
    )
    // The builder's create() runs only after this last registration. The resulting Gson is fixed
    // at that point, and later changes to the builder would not reach it.
    registerTypeAdapter(MainViewSizeType::class.java, IntEnumSerializer<MainViewSizeType>())
  }.create()
}
