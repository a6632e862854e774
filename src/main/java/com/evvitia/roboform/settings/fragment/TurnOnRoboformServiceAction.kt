/*
 * Turns the service on through AutofillAndCredentialsHelper, tagging the request with the
 * app-settings analytics context; requireActivity throws if the fragment is detached.
 */
package com.evvitia.roboform.settings.fragment

import com.evvitia.roboform.AutofillAndCredentialsHelper
import com.evvitia.roboform.util.statistics.AnalyticsSender

suspend fun SettingItemsFragment.`turnOnRoboformServiceAction`() {
                AutofillAndCredentialsHelper.turnOnRoboformService(
                    requireActivity(),
                    AnalyticsSender.EnableAutofillContext.APP_SETTINGS
                )
            }
