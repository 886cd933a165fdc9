/*
 * Declares a public class with no members; Java supplies its default constructor.
 */
package com.teldetro.ares.network;

public class InAppProduct_$$ExternalSynthetic0 {

}
