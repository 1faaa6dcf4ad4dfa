/*
 * Entities implement initBySoap to fill their own fields from a SoapObject.
 */
package talteza.android.library.net.webservice;

import org.ksoap2.serialization.SoapObject;

/**
 * 可由SoapObject初始化的实体
 */
public interface ISoapable {

	void initBySoap(SoapObject soap);
}
