package com.evvitia.roboform.filefragments.identity.fragments

/** How the card-filling screen reads a card: with the camera or over NFC. */
enum class BarcodeType { Camera, Nfc }
