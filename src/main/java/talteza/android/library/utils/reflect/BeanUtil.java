/*
 * Reflection helpers for beans: strips the package from a class name and calls a field's public
 * setter by name.
 */
package talteza.android.library.utils.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import talteza.android.library.utils.LogUtil;

/**
 * 实体类反射工具
 */
public class BeanUtil {

	/**
	 * 去掉完整类名中的包名，如a.b.User返回User
	 */
	public static String removePackName(String fullClassName) {
		// With no dot, lastIndexOf gives -1, so the whole name is returned.
		return fullClassName.substring(fullClassName.lastIndexOf('.') + 1);
	}

	/**
	 * 通过setter方法为实体类的字段赋值
	 * @param bean 实体对象
	 * @param fieldName 字段名称
	 * @param value 字段值
	 */
	public static void invokeSet(Object bean, String fieldName, Object value) {
		try {
			// Only fields declared on the bean's own class are found, and the setter must take
			// exactly the field's type, e.g. int age needs setAge(int); failures are logged, not
			// thrown.
			Field field = bean.getClass().getDeclaredField(fieldName);
			String setter = "set" + Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
			Method method = bean.getClass().getMethod(setter, field.getType());
			method.invoke(bean, value);
		} catch (Exception e) {
			LogUtil.e("调用[" + bean.getClass().getSimpleName() + "." + fieldName + "]的setter失败：" + e);
		}
	}
}
