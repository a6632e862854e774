/*
 * Empty base type that bounds the params handed to animated views and value generators.
 */
package com.evvitia.lib_util.ui.animator;

public class ViewParams {
}
