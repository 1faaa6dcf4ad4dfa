/*
 * Base for beans filled from a ksoap2 SoapObject. The one-argument constructor calls initBySoap,
 * which subclasses implement using the protected getters. Each getter catches any failure, logs
 * the property name and returns a fallback: the parent object, null, or false.
 */
package talteza.android.library.net.webservice;

import org.ksoap2.serialization.SoapObject;

import talteza.android.library.base.BaseBean;
import talteza.android.library.utils.LogUtil;

/**
 * 表示与soap相对应的实体类。通过此soap返回数据封装为实体类形式
 */
public abstract class BaseSoapBean extends BaseBean implements ISoapable{
	private static final long serialVersionUID = 1L;
	
	public BaseSoapBean(){}
	public BaseSoapBean(SoapObject soapObj){
		// initBySoap runs inside the base constructor, before subclass field initializers, so a
		// subclass field that has an initializer is overwritten afterwards.
		initBySoap(soapObj);
	}

	
	/**
	 * 获取Soap的子对象
	 * @param SoapObject
	 * @param poroperityName 子对象的属性名称
	 * @return 子SoapObject，获取失败时返回传入的对象
	 */
	protected SoapObject getChildSoapObject(SoapObject SoapObject, String poroperityName){
		try{
			return (SoapObject)SoapObject.getProperty(poroperityName);
		}catch(Exception e){
			LogUtil.e(new StringBuilder("获取子soap对象失败，请确认结果中是否包含[").append(poroperityName)
					.append("]").toString());
			// After this fallback, a caller's later lookups run against the parent object instead
			// of a child.
			return SoapObject;
		}
	}
	
	/**
	 * 获取String类型
	 * @param SoapObject
	 * @param properityName String属性值的名称
	 * @return String
	 */
	protected String getString(SoapObject SoapObject, String properityName){
		try{
			return SoapObject.getPropertyAsString(properityName);
		}catch(Exception e){
			LogUtil.e("获取String["+properityName+"]属性失败，结果中不包含此属性");
			return null;
		}
	}
	
	/**
	 * 获取boolean类型
	 * @param SoapObject
	 * @param properityName boolean属性值的名称
	 * @return boolean
	 */
	protected boolean getBoolean(SoapObject SoapObject, String properityName){
		try{
			// parseBoolean returns true only for "true" in any letter case; other text such as "1"
			// gives false without throwing.
			return Boolean.parseBoolean(SoapObject.getPropertyAsString(properityName));
		}catch(Exception e){
			LogUtil.e("获取Boolean["+properityName+"]属性失败，结果中不包含此属性");
			return false;
		}
	}

}
