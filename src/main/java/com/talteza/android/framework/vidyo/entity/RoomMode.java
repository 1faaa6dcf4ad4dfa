/*
 * Bean for a room's URL, lock state and PIN flags, filled through the SOAP base class by
 * initBySoap.
 */
package com.talteza.android.framework.vidyo.entity;

import org.ksoap2.serialization.SoapObject;

import talteza.android.library.net.webservice.BaseSoapBean;

public class RoomMode extends BaseSoapBean {

	private static final long serialVersionUID = 1L;

	public String roomURL;

	public boolean isLocked;

	public boolean hasPIN;

	public String roomPIN;

	public boolean hasModeratorPIN;

	public RoomMode() {
		super();
	}

	public RoomMode(SoapObject soapObj) {
		super(soapObj);
	}

	@Override
	public void initBySoap(SoapObject soap) {
		// Fields are read from the child named "RoomMode", not from the passed object itself. This
		// lets a caller hand over a whole entity object that contains that child.
		SoapObject sobj = getChildSoapObject(soap, "RoomMode");
		this.roomURL = getString(sobj, "roomURL");
		this.isLocked = getBoolean(sobj, "isLocked");
		this.hasPIN = getBoolean(sobj, "hasPIN");
		this.roomPIN = getString(sobj, "roomPIN");
		this.hasModeratorPIN = getBoolean(sobj, "hasModeratorPIN");
	}

	@Override
	public String toString() {
		return "RoomMode [roomURL=" + roomURL + ", isLocked=" + isLocked
				+ ", hasPIN=" + hasPIN + ", roomPIN=" + roomPIN
				+ ", hasModeratorPIN=" + hasModeratorPIN + "]";
	}

}
