package com.evvitia.roboform.filesystem.operation;

/**
 * Three operation outcomes, each paired with an integer code: zero, one or minus one.
 */
public enum OperationStatus
{
    SUCCES(0),
    PROCESS(1),
    FAIL(-1);

    private int code;
    OperationStatus(int code)
    {
        this.code = code;
    }
}
