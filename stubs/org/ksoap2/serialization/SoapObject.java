// 代替 ksoap2-android 的 org.ksoap2.serialization.SoapObject：一个带命名空间的 XML 元素及其有序子属性。
// 响应里的简单元素以 String（i:nil 时为 null）存放，含子元素的为 SoapObject。
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * No XML attributes are kept on the element, and there are no lookups such as hasProperty.
 * ksoap2's SoapObject carries attributes through AttributeContainer.
 */
public class SoapObject implements KvmSerializable {
    protected final String namespace;
    protected final String name;
    protected final ArrayList<PropertyInfo> properties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return namespace;
    }

    public SoapObject addProperty(String name, Object value) {
        PropertyInfo info = new PropertyInfo();
        info.name = name;
        info.type = value == null ? Object.class : value.getClass();
        info.value = value;
        return addProperty(info);
    }

    public SoapObject addProperty(PropertyInfo propertyInfo) {
        properties.add(propertyInfo);
        return this;
    }

    @Override
    public Object getProperty(int index) {
        return properties.get(index).getValue();
    }

    /** 没有该属性时抛 RuntimeException */
    public Object getProperty(String name) {
        for (PropertyInfo info : properties) {
            if (name.equals(info.name)) return info.getValue();
        }
        throw new RuntimeException("illegal property: " + name);
    }

    public String getPropertyAsString(String name) {
        Object value = getProperty(name);
        return value == null ? null : value.toString();
    }

    @Override
    public int getPropertyCount() {
        return properties.size();
    }

    @Override
    public void setProperty(int index, Object value) {
        properties.get(index).setValue(value);
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        PropertyInfo p = this.properties.get(index);
        info.name = p.name;
        info.type = p.type;
        info.value = p.value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append('{');
        for (PropertyInfo info : properties) sb.append(info.name).append('=').append(info.value).append("; ");
        return sb.append('}').toString();
    }
}
