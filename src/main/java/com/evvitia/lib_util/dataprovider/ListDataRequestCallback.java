/*
 * Narrows RequestCallback to requests whose result is a list of D.
 */
package com.evvitia.lib_util.dataprovider;

import java.util.List;

public interface ListDataRequestCallback<D> extends RequestCallback<List<D>> {
}
