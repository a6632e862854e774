/*
 * Same as handleEvent16_1: notifies the service's file system provider with false.
 */
package com.evvitia.roboform.wear

suspend fun handleEvent16_2_1(service: DataLayerListenerService) {
    service.fileSystemProvider.notifyDataSetChanged(false)
}
