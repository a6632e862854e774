package com.evvitia.lib_util.async;

/**
 * A unit of work whose result can be read once it has completed.
 */
public interface Task {

    Object getResult();

    interface OnCompleteListener {
        void onComplete(Task task);
    }
}
