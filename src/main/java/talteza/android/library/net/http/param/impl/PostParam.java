/*
 * Holds POST form data: the base address plus module name as the URL, an ordered map from
 * parameter name to NetNameValuePair, and a separate map from parameter names to image paths.
 * getListParam copies the pairs into plain BasicNameValuePair objects in insertion order. Image
 * paths stay apart from the pairs and are read back through getImgPaths.
 */
package talteza.android.library.net.http.param.impl;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import talteza.android.library.net.http.param.NetNameValuePair;
import talteza.android.library.net.http.param.NetParam;

/**
 * post请求参数
 */
public class PostParam extends NetParam<NetNameValuePair>{
	private static final long serialVersionUID = 1L;
	
	private String moduleName;  //请求模块名称
	/**
	 * This is a HashMap, so image entries have no defined order, unlike the insertion-ordered
	 * params.
	 */
	private HashMap<String, String> imgPaths;  //需要设置的图片参数。key为请求参数名称，value为图片地址

	public PostParam(String server_address, String moduleName){
		this.moduleName = moduleName;
		this.params = new LinkedHashMap<String, NetNameValuePair>();
		this.imgPaths = new HashMap<String, String>();
		this.server_address = server_address+moduleName;
	}
	
	@Override
	public String getURL() {
		return server_address;
	}
	
	public String getModuleName() {
		return moduleName;
	}

	@Override
	public void addParam(String name, String value){
		// TextUtils.isEmpty treats both null and "" as empty, so such a call adds nothing and
		// leaves any earlier value for the same name in place.
		if(TextUtils.isEmpty(value)){  //不允许添加空值的参数
			return ;
		}
		params.put(name, new NetNameValuePair(name, value));
	}
	
	@Override
	public void addParam(String name, int value){
		params.put(name, new NetNameValuePair(name, String.valueOf(value)));
	}
	
	public void addStringImg(String name, String value){
		imgPaths.put(name, value);
	}
	
	public HashMap<String, String> getImgPaths() {
		return imgPaths;
	}

	public List<BasicNameValuePair> getListParam(){
		List<BasicNameValuePair> listParam = new ArrayList<BasicNameValuePair>();
		if(params != null && params.size()>0){
			for(NetNameValuePair bnvp : params.values()){
				// Each pair is copied into a new BasicNameValuePair, so the returned list holds
				// base-class objects rather than the stored subclass instances.
				BasicNameValuePair p = new BasicNameValuePair(bnvp.getName(), bnvp.getValue());
				listParam.add(p);
			}
		}
		return listParam;
	}

	@Override
	public String toString() {
		return "PostParam [moduleName=" + moduleName + ", params=" + params
				+ ", imgPaths=" + imgPaths + "]";
	}
	
}
