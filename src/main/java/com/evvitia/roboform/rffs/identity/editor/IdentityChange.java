/*
 * One edit to an identity, carried out against a modifier handle passed as a long.
 */
package com.evvitia.roboform.rffs.identity.editor;

import com.evvitia.lib_util.SibErrorInfo;

public interface IdentityChange {
    void apply (long modifier) throws SibErrorInfo;
}
