// 代替 ksoap2-android 的 org.ksoap2.serialization.SoapSerializationEnvelope。
// 写：bodyOut（SoapObject）成为 Body 下的方法元素。dotNet 时为文档/字面量风格（方法元素声明默认命名空间，
// 参数元素同在该命名空间、无类型标注）；否则为 RPC/编码风格（方法元素带 n0 前缀，参数元素无命名空间，
// 带 i:type，复杂类型用 addMapping 登记的名字）。
// 读：Body 下第一个元素成为 bodyIn（SoapObject），Fault 成为 SoapFault。
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * No multiRef id/href references, Marshal registrations, implicitTypes or addAdornments switches
 * are supported, unlike ksoap2. addMapping only records a type name for the i:type attribute.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;
    private final HashMap<Class<?>, String[]> mappings = new HashMap<>();
    private int prefixCount = 1;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void addMapping(String namespace, String name, Class<?> clazz) {
        mappings.put(clazz, new String[]{namespace, name});
    }

    /** Body 为 Fault 时抛出；只有一个返回值时返回它，多个时返回全部的列表 */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) throw (SoapFault) bodyIn;
        SoapObject body = (SoapObject) bodyIn;
        if (body == null || body.getPropertyCount() == 0) return null;
        if (body.getPropertyCount() == 1) return body.getProperty(0);
        // Several return values come back as an ArrayList, where ksoap2 returns a Vector, so casts
        // to Vector fail.
        ArrayList<Object> all = new ArrayList<>();
        for (int i = 0; i < body.getPropertyCount(); i++) all.add(body.getProperty(i));
        return all;
    }

    @Override
    protected void writeBody(XmlSerializer xw) throws IOException {
        SoapObject body = (SoapObject) bodyOut;
        String ns = body.getNamespace();
        xw.setPrefix(dotNet ? "" : "n0", ns);
        xw.startTag(ns, body.getName());
        writeProperties(xw, body, dotNet ? ns : "");
        xw.endTag(ns, body.getName());
    }

    private void writeProperties(XmlSerializer xw, KvmSerializable obj, String ns) throws IOException {
        for (int i = 0; i < obj.getPropertyCount(); i++) {
            PropertyInfo info = new PropertyInfo();
            obj.getPropertyInfo(i, null, info);
            writeElement(xw, ns, info.name, obj.getProperty(i));
        }
    }

    private void writeElement(XmlSerializer xw, String ns, String name, Object value) throws IOException {
        String type = null;
        if (!dotNet && value instanceof KvmSerializable) {
            String[] qName = mappings.get(value.getClass());
            if (qName != null) {
                String prefix = xw.getPrefix(qName[0], false);
                if (prefix == null) xw.setPrefix(prefix = "n" + prefixCount++, qName[0]);
                type = prefix + ":" + qName[1];
            }
        } else if (!dotNet && value != null) {
            type = "d:" + (value instanceof Integer ? "int" : value instanceof Long ? "long" : value instanceof Boolean ? "boolean"
                    : value instanceof Double ? "double" : value instanceof Float ? "float" : "string");
        }
        xw.startTag(ns, name);
        if (type != null) xw.attribute(XSI, "type", type);
        if (value == null) {
            xw.attribute(XSI, "nil", "true");
        } else if (value instanceof KvmSerializable) {
            writeProperties(xw, (KvmSerializable) value, ns);
        } else {
            xw.text(value.toString());
        }
        xw.endTag(ns, name);
    }

    @Override
    protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        if (parser.nextTag() != XmlPullParser.START_TAG) {
            bodyIn = null;
            return;
        }
        boolean fault = "Fault".equals(parser.getName());
        SoapObject first = (SoapObject) read(parser, true);
        bodyIn = fault ? toFault(first) : first;
    }

    private Object read(XmlPullParser parser, boolean asObject) throws IOException, XmlPullParserException {
        String ns = parser.getNamespace(), name = parser.getName();
        boolean nil = "true".equals(parser.getAttributeValue(XSI, "nil"));
        SoapObject obj = asObject ? new SoapObject(ns, name) : null;
        StringBuilder text = new StringBuilder();
        for (int type = parser.next(); type != XmlPullParser.END_TAG; type = parser.next()) {
            if (type == XmlPullParser.START_TAG) {
                if (obj == null) obj = new SoapObject(ns, name);
                String child = parser.getName();
                obj.addProperty(child, read(parser, false));
            } else if (type == XmlPullParser.TEXT || type == XmlPullParser.CDSECT || type == XmlPullParser.ENTITY_REF) {
                text.append(parser.getText());
            } else if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document");
            }
        }
        // A simple element is returned as a plain String, where ksoap2 gives a SoapPrimitive. Code
        // that casts the result to SoapPrimitive fails here.
        return obj != null ? obj : nil ? null : text.toString();
    }

    /** SOAP 1.1：faultcode/faultstring；1.2：Code/Value、Reason/Text */
    private static SoapFault toFault(SoapObject fault) {
        // SOAP 1.1 and 1.2 faults both become a plain SoapFault. ksoap2 builds a SoapFault12 for
        // 1.2 envelopes.
        Object code = find(fault, "faultcode"), reason = find(fault, "faultstring");
        if (code == null && find(fault, "Code") instanceof SoapObject) code = find((SoapObject) find(fault, "Code"), "Value");
        if (reason == null && find(fault, "Reason") instanceof SoapObject) reason = find((SoapObject) find(fault, "Reason"), "Text");
        return new SoapFault(String.valueOf(code), String.valueOf(reason));
    }

    private static Object find(SoapObject obj, String name) {
        for (int i = 0; i < obj.getPropertyCount(); i++) {
            PropertyInfo info = new PropertyInfo();
            obj.getPropertyInfo(i, null, info);
            if (name.equals(info.name)) return info.getValue();
        }
        return null;
    }
}
