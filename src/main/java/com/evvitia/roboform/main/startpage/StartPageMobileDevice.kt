package com.evvitia.roboform.main.startpage

/**
 * The start page layout a window gets: Tablet from 600 x 480 dp up, Phone below.
 */
enum class StartPageMobileDevice {
    Phone, Tablet
}
