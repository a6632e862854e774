/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.evvitia.roboform.autofillservice;

public interface AutofillRepository {
}
