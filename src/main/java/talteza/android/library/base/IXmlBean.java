package talteza.android.library.base;

/**
 * 可由XmlUtil解析的实体类标记接口。实现类需提供公共无参构造方法及各字段的setter方法
 */
public interface IXmlBean {

}
