/*
 * Builds a GET URL from a base address joined with a module name and an ordered map of finished
 * "name=value" strings. getURL joins the stored strings with "&" after a "?". The map keys only
 * decide replacement and order; the values are what go into the query.
 */
package talteza.android.library.net.http.param.impl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;

import talteza.android.library.net.http.param.NetParam;

/**
 *  get请求参数
 */
public class GetParam extends NetParam<String>{
	private static final long serialVersionUID = 1L;
	
	private String moduleName;  //请求名称

	public GetParam(String server_address, String moduleName){
		this.moduleName = moduleName;
		this.params = new LinkedHashMap<String, String>();
		this.server_address = server_address+moduleName;
	}
	
	public String getModuleName() {
		return moduleName;
	}

	@Override
	public void addParam(String name, String value){
		// Stores the finished "name=value" text, with the value URL-encoded as UTF-8. Re-adding a name replaces its value
		// but keeps its first position.
		try {
			params.put(name, name+"="+URLEncoder.encode(value, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
	@Override
	public void addParam(String name, int value){
		// The int is written as-is without encoding; digits and a leading minus sign need no
		// escaping.
		params.put(name, name+"="+value);
	}
	
	@Override
	public String getURL() {
		String param = "";
		if(params != null && params.size()>0){
			for(String s : params.values()){
				if("".equals(param)){
					param += s;
				}else{
					param += "&"+s;
				}
			}
			// Example: base "S" plus module "list", with stored entries "a=1" and "b=x+y", gives
			// "Slist?a=1&b=x+y". With no entries the result is just "Slist".
			return server_address+"?"+param;
		}else
			return server_address;
	}
	

	
	@Override
	public String toString() {
		return "GetParam [moduleName=" + moduleName + "]";
	}

	
}
