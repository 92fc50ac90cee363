/*
 * Writes a string value into a named field of any object by reflection, converting it first when
 * the field has a primitive type and storing it unconverted otherwise.
 */
package com.galmevex.tta.ash.helpers;

import java.lang.reflect.Field;

public class FormHelper {

    /**
     * Looks the field up only among the object's own class's declared fields, so an inherited
     * field is not found and the call returns false. Returns true once the value is stored; any
     * lookup, parse or access exception is caught and turned into false, e.g. "abc" for an int
     * field.
     */
    public static boolean setPropertyValue(Object obj, String field, String val) {
        try {
            Field f = obj.getClass().getDeclaredField(field);
            // Model fields are private.
            f.setAccessible(true);

            if (f.getType() == char.class) {
                // Only the first character is kept, so "xyz" stores 'x'; an empty string throws
                // and the method returns false.
                f.set(obj, val.charAt(0));
            }

            if (f.getType() == short.class) {
                f.set(obj, Short.parseShort(val));
            }

            if (f.getType() == int.class) {
                f.set(obj, Integer.parseInt(val));
            }

            if (f.getType() == long.class) {
                f.set(obj, Long.parseLong(val));
            }

            if (f.getType() == float.class) {
                f.set(obj, Float.parseFloat(val));
            }

            if (f.getType() == double.class) {
                f.set(obj, Double.parseDouble(val));
            }

            if (f.getType() == byte.class) {
                f.set(obj, Byte.parseByte(val));
            }

            if (f.getType() == boolean.class) {
                // Never fails: anything other than "true" in any letter case stores false.
                f.set(obj, Boolean.parseBoolean(val));
            }

            // primitives are already set above; other fields take the raw string
            if (!f.getType().isPrimitive()) {
                // A reference field that cannot hold a String, such as an Integer, rejects the
                // value and the method returns false.
                f.set(obj, val);
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
