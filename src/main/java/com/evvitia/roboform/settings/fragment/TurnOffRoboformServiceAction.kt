/*
 * Turns the service off through AutofillAndCredentialsHelper; requireActivity throws if the
 * fragment is detached.
 */
package com.evvitia.roboform.settings.fragment

import com.evvitia.roboform.AutofillAndCredentialsHelper

suspend fun SettingItemsFragment.`turnOffRoboformServiceAction`() {
                AutofillAndCredentialsHelper.turnOffRoboformService(requireActivity())
            }
