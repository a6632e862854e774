/*
 * Mutable holder for one credit card's details; every field has a default (empty strings and
 * CreditCardType.OTHER), so it can be built with no arguments.
 */
package com.evvitia.lib_util.data

import androidx.annotation.Keep

@Keep
data class CreditCardInfo(
  var path: String = "",
  var name: String = "",
  var cardHolder: String = "",
  var cardNumber: String = "",
  var expMonth: String = "",
  var expYear: String = "",
  var cvv: String = "",
  var type: CreditCardType = CreditCardType.OTHER
)
