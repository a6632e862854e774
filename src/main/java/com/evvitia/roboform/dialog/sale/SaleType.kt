/*
 * Distinguishes the two kinds of sale action, buying and closing.
 */
package com.evvitia.roboform.dialog.sale

enum class SaleType {
    PURCHASE,
    CLOSE
}
