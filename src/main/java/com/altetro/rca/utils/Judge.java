package com.altetro.rca.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Presence checks. n ("nothing") is true for null, an empty or blank text, an empty collection, map
 * or array; p ("present") is its opposite. Numbers and other objects count as present when not
 * null.
 */
public class Judge {

    public static boolean n(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof CharSequence) {
            return object.toString().trim().length() == 0;
        }
        if (object instanceof Collection) {
            return ((Collection<?>) object).isEmpty();
        }
        if (object instanceof Map) {
            return ((Map<?, ?>) object).isEmpty();
        }
        if (object instanceof Object[]) {
            return ((Object[]) object).length == 0;
        }
        return false;
    }

    public static boolean p(Object object) {
        return !n(object);
    }
}
