package com.google.iot.cbor;

/**
 * Thrown for format errors during parsing
 */
public class CborParseException extends CborException {

}
