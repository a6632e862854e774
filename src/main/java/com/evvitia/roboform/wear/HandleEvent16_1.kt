/*
 * Tells the service's file system provider that its data changed, passing false.
 */
package com.evvitia.roboform.wear

suspend fun handleEvent16_1(service: DataLayerListenerService) {
    service.fileSystemProvider.notifyDataSetChanged(false)
}
