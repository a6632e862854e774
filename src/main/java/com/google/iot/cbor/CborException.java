package com.google.iot.cbor;

/**
 * A checked exception class for CBOR-related problems.
 */
public class CborException extends Exception {

}
