package com.evvitia.roboform.jsruntime.androidxjs

/* ===================== Сами ошибки в токенах ===================== */
class EngineError(val code: String, val friendly: String, val causeEx: Throwable) : Exception(friendly, causeEx)
