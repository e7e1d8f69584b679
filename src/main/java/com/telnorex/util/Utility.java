/*
 * Tells whether a string is null or holds only whitespace.
 */
package com.telnorex.util;

public class Utility {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
