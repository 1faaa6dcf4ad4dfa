/*
 * Filter is a ksoap2 serialisable object that carries six string paging, sorting and query fields
 * for a SOAP request. Each field has a fixed index from 0 to 5, and getProperty, getPropertyInfo
 * and setProperty all use the same mapping, with the count of six in getPropertyCount.
 */
package com.talteza.android.framework.vidyo.core.wsparam;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class Filter implements KvmSerializable {
	public Filter(){}

	public String start;
	public String limit;
	public String sortBy;
	public String dir;
	public String EntityType;
	public String query;

	@Override
	public Object getProperty(int index){
		String ret;
		switch (index){
			case 0:
				ret = start;
				break;
			case 1:
				ret = limit;
				break;
			case 2:
				ret = sortBy;
				break;
			case 3:
				ret = dir;
				break;
			case 4:
				ret = EntityType;
				break;
			case 5:
				ret = query;
				break;
			default:
				// Indices outside 0 to 5 read as null.
				ret = null;
				break;
		}
		return ret;
	}

	@Override
	public int getPropertyCount(){
		return 6;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info){
		switch (index){
			case 0:
				info.name = "start";
				info.type = PropertyInfo.STRING_CLASS;
				info.setValue(start);
				break;
			case 1:
				info.name = "limit";
				info.type = PropertyInfo.STRING_CLASS;
				info.setValue(limit);
				break;
			case 2:
				info.name = "sortBy";
				info.type = PropertyInfo.STRING_CLASS;
				info.setValue(sortBy);
				break;
			case 3:
				info.name = "dir";
				info.type = PropertyInfo.STRING_CLASS;
				info.setValue(dir);
				break;
			case 4:
				info.name = "EntityType";
				info.type = PropertyInfo.STRING_CLASS;
				info.setValue(EntityType);
				break;
			case 5:
				info.name = "query";
				info.type = PropertyInfo.STRING_CLASS;
				info.setValue(query);
				break;
			default:
				break;
		}
	}

	@Override
	public void setProperty(int index, Object value){
		switch (index){
			case 0:
				// String.valueOf turns a null value into the four-character text "null", not a
				// null field.
				start = String.valueOf(value);
				break;
			case 1:
				limit = String.valueOf(value);
				break;
			case 2:
				sortBy = String.valueOf(value);
				break;
			case 3:
				dir = String.valueOf(value);
				break;
			case 4:
				EntityType = String.valueOf(value);
				break;
			case 5:
				query = String.valueOf(value);
				break;
			default:
				break;
		}
	}
}
