package com.evvitia.roboform.qrcodescanner

/** Where the QR scanner reads codes from: the camera, an image picked from the gallery, or nowhere. */
enum class QrScannerInputMode {
    CAMERA,
    IMAGE_IMPORT,
    UNAVAILABLE
}
