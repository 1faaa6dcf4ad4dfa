/*
 * Keeps only a name, a type and a value. ksoap2's namespace, flags, getType and other type
 * constants such as INTEGER_CLASS are absent.
 */
package org.ksoap2.serialization;

/** 代替 ksoap2-android 的 org.ksoap2.serialization.PropertyInfo：属性名、类型与值 */
public class PropertyInfo {
    public static final Class<?> STRING_CLASS = String.class;

    public String name;
    public Object type;
    protected Object value;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void setType(Object type) {
        this.type = type;
    }
}
