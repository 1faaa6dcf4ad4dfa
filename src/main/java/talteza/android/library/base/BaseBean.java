/*
 * Common Serializable base for entity classes.
 */
package talteza.android.library.base;

import java.io.Serializable;

/**
 * 实体类的基类
 */
public abstract class BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

}
