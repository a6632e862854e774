package com.evvitia.roboform

/**
 * Marks a host that creates the items offered by the create dialogs (StartPageHostPresenter).
 * The built dialogs call their hosts' create methods directly, so it declares no members.
 */
interface SaveInfoInterface
