/*
 * Declares an empty marker interface for children hosted in a tab.
 */
package com.evvitia.roboform.main.mvp

interface TabHostChild {
}
