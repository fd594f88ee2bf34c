/*
 * Mutable static fields shared app-wide: a key, coordinates, menu type and code.
 */
package com.altetro.rca.utils;

public class Constant {
    public static String VERSION = "version";
    public static double lat;
    public static double lng;
    public static String MenuType;
    public static String Code;
}
