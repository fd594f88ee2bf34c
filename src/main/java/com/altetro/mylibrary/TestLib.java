/*
 * Holds one public string constant, VALUE, for other code to read.
 */
package com.altetro.mylibrary;

public class TestLib {
    public final static String VALUE = "ABC";
}
