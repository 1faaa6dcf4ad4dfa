/*
 * Represents a user entry read from a SOAP response and gives it a rank for ordering. initBySoap
 * copies the fields straight from the passed object and builds a nested RoomMode from that same
 * object. initComparableField stores a one-digit rank in sort, and compareTo orders users by that
 * string. The rank depends on the entity type, on identity with the global user from
 * BaseVidyoApplication.vidyoUser(), on member status and on contact membership. Until
 * initComparableField runs, every user keeps the default rank "8".
 */
package com.talteza.android.framework.vidyo.entity;

import com.talteza.android.framework.vidyo.core.BaseVidyoApplication;

import org.ksoap2.serialization.SoapObject;

import talteza.android.library.net.webservice.BaseSoapBean;
import talteza.android.library.net.webservice.WSComparable;
import talteza.android.library.utils.LogUtil;

/**
 * 该类用来表示各种级别的Vidyo用户
 * <p>
 * 针对流行的UI控件，本类提供实现相关接口的方法
 * 
 */
public class VidyoUser extends BaseSoapBean implements WSComparable<VidyoUser> {

	private static final long serialVersionUID = 1L;

	public String entityId;

	public String entityType;

	public String ownerId;

	/**
	 * 用户昵称
	 */
	public String displayName;

	public String extension;

	/**
	 * 用户E-mail
	 */
	public String emailAddress;

	public String tenant;

	public String description;

	public String language;

	public String memberStatus;

	public String memberMode;

	public boolean canCallDirect;

	public boolean canRecordMeeting;

	public boolean canJoinMeeting;

	public boolean isInMyContacts = false;

	public String roomStatus;

	public RoomMode roomMode;

	public boolean canControl;

	public boolean audio;

	public boolean video;

	public boolean appshare;

	public boolean isSelected = false;

	/**
	 * Holds the default rank, the same value given to Legacy entries.
	 */
	public String sort = "8";

	public VidyoUser() {
		super();
	}

	public VidyoUser(SoapObject soap) {
		super(soap);
	}

	@Override
	public void initBySoap(SoapObject soap) {
		String rootName = soap.getName();
		LogUtil.e("rootName->" + rootName);
		// Unlike RoomMode, fields are read directly from the given object. Key names are
		// case-sensitive and mixed, for example "EntityType" and "Language".
		SoapObject sobj = soap;
		this.entityId = getString(sobj, "entityID");
		this.entityType = getString(sobj, "EntityType");
		this.ownerId = getString(sobj, "ownerID");
		this.displayName = getString(sobj, "displayName");
		this.extension = getString(sobj, "extension");
		this.emailAddress = getString(sobj, "emailAddress");
		this.tenant = getString(sobj, "tenant");
		this.description = getString(sobj, "description");
		this.language = getString(sobj, "Language");
		this.memberStatus = getString(sobj, "MemberStatus");
		this.memberMode = getString(sobj, "MemberMode");
		this.canCallDirect = getBoolean(sobj, "canCallDirect");
		this.canJoinMeeting = getBoolean(sobj, "canJoinMeeting");
		this.canRecordMeeting = getBoolean(sobj, "canRecordMeeting");
		this.isInMyContacts = getBoolean(sobj, "isInMyContacts");
		this.roomStatus = getString(sobj, "RoomStatus");
		// Passes the same object on, and RoomMode looks up its own "RoomMode" child inside it.
		this.roomMode = new RoomMode(sobj);
		this.canControl = getBoolean(sobj, "canControl");
		this.audio = getBoolean(sobj, "audio");
		this.video = getBoolean(sobj, "video");
		this.appshare = getBoolean(sobj, "appshare");
	}

	@Override
	public int compareTo(VidyoUser another) {
		// The comparison is on strings, but every rank is a single digit "1" to "8". Lexical order
		// therefore equals numeric order, so lower ranks sort first.
		return this.sort.compareTo(another.sort);
	}

	/**
	 * 自我：1
	 * <p>
	 * 离线联系人：6
	 * <p>
	 * 在线联系人：2
	 * <p>
	 * 离线非联系人：7
	 * <p>
	 * 在线非联系人：3
	 * <p>
	 * 其他状态联系人：4
	 * <p>
	 * 其他状态非联系人：5
	 * <p>
	 * Legacy用户：8
	 */
	@Override
	public Object initComparableField(Object param) {
		String result;
		// Legacy entries are ranked before any lookup of the global user, so they need no
		// logged-in user.
		if ("Legacy".equals(entityType)) {
			// 历史记录用户
			result = sort = "8";
		} else {
			// Every non-Legacy entry needs the global user, so it must be set before ranking such
			// entries.
			VidyoUser myVidyoUser = BaseVidyoApplication.vidyoUser();
			if (myVidyoUser == null) {
				throw new NullPointerException("全局用户信息对象没有赋值，无法初始化对比字段");
			}
			// The self check comes before the status checks, so the user's own entry ranks 1
			// whatever its status.
			if (entityId.equals(myVidyoUser.entityId)) {
				// 自我
				result = sort = "1";
			} else {
				// Status matching ignores case, so "online" also counts. Any status other than
				// OnLine or OffLine takes the middle ranks; for example "Busy" gives 4 for a
				// contact and 5 otherwise.
				if ("OnLine".equalsIgnoreCase(memberStatus)) {
					if (isInMyContacts) {
						// 在线联系人
						result = sort = "2";
					} else {
						// 在线非联系人
						result = sort = "3";
					}
				} else if ("OffLine".equalsIgnoreCase(memberStatus)) {
					if (isInMyContacts) {
						// 离线联系人
						result = sort = "6";
					} else {
						// 离线非联系人
						result = sort = "7";
					}
				} else {
					if (isInMyContacts) {
						// 其他状态联系人
						result = sort = "4";
					} else {
						// 其他状态非联系人
						result = sort = "5";
					}
				}
			}
		}
		// The returned value is the same string just stored in sort.
		return result;
	}

	@Override
	public String toString() {
		return "VidyoUser [entityId=" + entityId + ", entityType=" + entityType
				+ ", ownerId=" + ownerId + ", displayName=" + displayName
				+ ", extension=" + extension + ", emailAddress=" + emailAddress
				+ ", tenant=" + tenant + ", description=" + description
				+ ", language=" + language + ", memberStatus=" + memberStatus
				+ ", memberMode=" + memberMode + ", canCallDirect="
				+ canCallDirect + ", canRecordMeeting=" + canRecordMeeting
				+ ", canJoinMeeting=" + canJoinMeeting + ", isInMyContacts="
				+ isInMyContacts + ", roomStatus=" + roomStatus + ", roomMode="
				+ roomMode + ", canControl=" + canControl + ", audio=" + audio
				+ ", video=" + video + ", appshare=" + appshare
				+ ", isSelected=" + isSelected + ", sort=" + sort + "]";
	}

}
