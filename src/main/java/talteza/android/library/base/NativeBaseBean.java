/*
 * Base for entities filled from a database Cursor. Subclasses implement initFieldByCursor and read
 * each column with getInt, getString or getLong, which all route through getValue with a type
 * code. A missing column or a null cursor yields the type's default instead of an exception.
 */
package talteza.android.library.base;

import android.database.Cursor;
import android.util.Log;

/**
 * 实体类的基类，这里主要是作一下如何通过cursor初始化数据
 */
public abstract class NativeBaseBean extends BaseBean {

    private static final long serialVersionUID = 1L;
    private final int TYPE_INT = 1;
    private final int TYPE_STRING = 2;
    private final int TYPE_LONG = 3;


    /**
     * 子类实现此方法，将cursor中对应的字段转为实例化的对象
     *
     * @param cursor
     */
    public abstract void initFieldByCursor(Cursor cursor);

    protected int getInt(Cursor cursor, String key) {
        // Unboxing never meets null here: for this code getValue yields an Integer, either the
        // cursor value or the default 0.
        return (Integer) getValue(TYPE_INT, cursor, key);
    }

    protected String getString(Cursor cursor, String key) {
        return (String) getValue(TYPE_STRING, cursor, key);
    }

    protected long getLong(Cursor cursor, String key) {
        return (Long) getValue(TYPE_LONG, cursor, key);
    }

    /**
     * 从cursor取出的值，取不到时返回该类型的默认值
     *
     * @param type
     * @param cursor
     * @param key
     * @param <T>
     */
    @SuppressWarnings("unchecked")
    protected <T> T getValue(int type, Cursor cursor, String key) {
        // The defaults are 0L for long, null for String, and 0 for int or any other code. For
        // example, getLong with a key the cursor lacks returns 0L, and the absent column also logs
        // an error naming the class and key.
        Object tmp = type == TYPE_LONG ? (Object) 0L : type == TYPE_STRING ? null : (Object) 0;
        if (cursor != null) {
            int index = cursor.getColumnIndex(key);
            if (-1 != index) {
                switch (type) {
                    case TYPE_INT:
                        tmp = cursor.getInt(index);
                        break;
                    case TYPE_STRING:
                        tmp = cursor.getString(index);
                        break;
                    case TYPE_LONG:
                        tmp = cursor.getLong(index);
                        break;
                }
            } else {
                String classInfo = this.getClass().getSimpleName();
                Log.e(classInfo + "->initFieldByCursor()", classInfo + "实体类对应的表的["
                        + key + "]字段不存在！");
            }
        }
        return (T) tmp;
    }
}
