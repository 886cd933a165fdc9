/*
 * Declares one hook, parsHermesJson, that takes no arguments and returns nothing, for implementers
 * to supply.
 */
package com.teldetro.hermes.interfaces;

public interface ParsingCallback {

    void parsHermesJson();
}
