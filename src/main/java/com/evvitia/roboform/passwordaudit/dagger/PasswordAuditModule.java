/*
 * Supplies PasswordAudit as a PasswordAuditImpl and creates a new instance on every call.
 */
package com.evvitia.roboform.passwordaudit.dagger;

import com.evvitia.roboform.passwordaudit.api.PasswordAudit;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl;

public class PasswordAuditModule {

    PasswordAudit providePasswordAudit() {
        return new PasswordAuditImpl();
    }
}
