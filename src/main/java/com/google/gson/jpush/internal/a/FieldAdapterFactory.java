/*
 * Builds an adapter for a requested class from its declared fields, walking up from the class
 * through each superclass until Object. Each field the excluder admits for serialization or
 * deserialization is stored, under every JSON name it has, in an ordered map. That map and the
 * result of constructorConstructor.a(type) are passed to a new s. The naming policy, excluder and
 * constructorConstructor are fixed at construction and shared by every call of a.
 */
package com.google.gson.jpush.internal.a;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class FieldAdapterFactory implements com.google.gson.jpush.am {

  private static final String separator;

  static {
    char[] data;
    int n = (data = "".toCharArray()).length;
    for (int a = 0; n > a; a++) {
      switch (a % 5) {
      case 0:
        data[a] ^= 56;
        break;
      case 1:
        data[a] ^= 125;
        break;
      case 2:
        data[a] ^= 111;
        break;
      case 3:
        data[a] ^= 51;
        break;
      default:
        data[a] ^= 25;
        break;
      }
    }
    separator = new String(data).intern();
  }

  public FieldAdapterFactory(com.google.gson.jpush.internal.f constructorConstructor, com.google.gson.jpush.j fieldNamingPolicy,
      com.google.gson.jpush.internal.s excluder) {
    this.constructorConstructor = constructorConstructor;
    this.fieldNamingPolicy = fieldNamingPolicy;
    this.excluder = excluder;
  }

  /**
   * Unlike the other two fields this one is not private; the static createFieldAdapter reads it
   * through its factory argument.
   */
  final com.google.gson.jpush.internal.f constructorConstructor;
  private final com.google.gson.jpush.j fieldNamingPolicy;
  private final com.google.gson.jpush.internal.s excluder;

  // Uses the adapter named by the field's annotation if there is one, otherwise the one gson provides.
  static com.google.gson.jpush.al createFieldAdapter(FieldAdapterFactory factory, com.google.gson.jpush.k gson, Field field,
      com.google.gson.jpush.a.a_2 fieldType) {
    com.google.gson.jpush.annotations.b annotation = field.getAnnotation(com.google.gson.jpush.annotations.b.class);
    com.google.gson.jpush.al adapter;
    if (annotation != null) {
      adapter = g.a(factory.constructorConstructor, gson, fieldType, annotation);
      if (adapter != null)
        return adapter;
    }
    adapter = gson.a(fieldType);
    return adapter;
  }

  private List<String> getFieldNames(Field f) {
    com.google.gson.jpush.j policy = this.fieldNamingPolicy;
    com.google.gson.jpush.annotations.c annotation = f.getAnnotation(com.google.gson.jpush.annotations.c.class);
    // The primary name is always added first, because getBoundFields serializes only the entry at
    // index 0; alternates are accepted only when reading.
    List<String> fieldNames = new LinkedList<String>();
    if (annotation == null) {
      String name = policy.a(f);
      fieldNames.add(name);
    } else {
      String serializedName = annotation.a();
      fieldNames.add(serializedName);
      for (String alternate : annotation.b()) {
        fieldNames.add(alternate);
      }
    }
    return fieldNames;
  }

  private Map<String, t> getBoundFields(com.google.gson.jpush.k gson, com.google.gson.jpush.a.a_2<?> type, Class<?> raw) {
    Map<String, t> result = new LinkedHashMap<String, t>();
    // Interfaces have no instance fields to bind, so they get an empty map. The LinkedHashMap
    // keeps declaration order, with subclass fields before superclass fields.
    if (raw.isInterface())
      return result;

    // Captured before the loop reassigns type, so a clash message names the requested type rather
    // than the superclass where the clash was found.
    Type declaredType = type.b();
    while (raw != Object.class) {
      Field[] fields = raw.getDeclaredFields();
      for (Field field : fields) {
        // A field is skipped only when it is excluded in both directions; a field excluded in one
        // direction still gets entries with the matching flag off.
        boolean serialize = includeField(field, true);
        boolean deserialize = includeField(field, false);
        if (!serialize && !deserialize)
          continue;
        field.setAccessible(true);
        Type fieldType = com.google.gson.jpush.internal.b.a(type.b(), raw, field.getGenericType());
        List<String> fieldNames = getFieldNames(field);
        t fieldCacher = null;
        for (int i = 0, len = fieldNames.size(); i < len; i++) {
          String name = fieldNames.get(i);
          if (i != 0)
            serialize = false; // only serialize the default name
          com.google.gson.jpush.a.a_2<?> fieldTypeToken = com.google.gson.jpush.a.a_2.a(fieldType);
          boolean isPrimitive = com.google.gson.jpush.internal.af.a((Type) fieldTypeToken.a());

          t fieldCacher2 = new r(this, name, serialize, deserialize, gson, field, fieldTypeToken, isPrimitive);
          // put returns any earlier entry under the same name. Only the first such entry is kept,
          // and the throw waits until all of this field's names are registered. For example, if a
          // subclass and its superclass both declare id with no annotation, the superclass pass
          // finds the subclass entry and throws.
          t replaced = result.put(name, fieldCacher2);
          if (fieldCacher == null)
            fieldCacher = replaced;
        }
        if (fieldCacher != null) {
          throw new IllegalArgumentException(declaredType + separator + fieldCacher.g);
        }
      }
      // Steps to the generic superclass and its raw class; the loop stops when the raw class is
      // Object, so Object's own fields are never bound.
      type = com.google.gson.jpush.a.a_2.a(com.google.gson.jpush.internal.b.a(type.b(), raw, raw.getGenericSuperclass()));
      raw = type.a();
    }
    return result;
  }

  private boolean includeField(Field f, boolean serialize) {
    com.google.gson.jpush.internal.s excluder = this.excluder;
    // Rejects the field in this direction if either its declared class or the field itself is
    // excluded.
    if (excluder.a(f.getType(), serialize))
      return false;
    if (excluder.a(f, serialize))
      return false;
    return true;
  }

  @Override
  public final <T> com.google.gson.jpush.al<T> a(com.google.gson.jpush.k gson, com.google.gson.jpush.a.a_2<T> type) {
    Class<? super T> raw = type.a();

    // Primitive classes such as int.class fail this test, so this factory yields no adapter for
    // them.
    if (!Object.class.isAssignableFrom(raw)) {
      return null; // it's a primitive!
    }
    final com.google.gson.jpush.internal.ae constructor = this.constructorConstructor.a(type);
    return new s<T>(constructor, getBoundFields(gson, type, raw), (byte) 0);
  }

}
