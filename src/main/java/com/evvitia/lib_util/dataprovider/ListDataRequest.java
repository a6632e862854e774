/*
 * A CommonRequest whose result is a list of T; subclasses still implement compute.
 */
package com.evvitia.lib_util.dataprovider;

import java.util.List;

public abstract class ListDataRequest<T> extends CommonRequest<List<T>> {
}
