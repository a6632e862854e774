/*
 * Triggers RFlib.isLoginMethodTypeSSO for the given email and discards its result.
 */
package com.evvitia.roboform

class RefreshLoginMethodTypeSsoJob(
    private val email: String,
) {
    suspend operator fun invoke() {
        RFlib.isLoginMethodTypeSSO(email)
    }
}
