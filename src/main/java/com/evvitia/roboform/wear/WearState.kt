package com.evvitia.roboform.wear

/**
 * The wear listener service's state holder; DataLayerListenerService keeps a reference and no
 * caller reads a member of it.
 */
class WearState
