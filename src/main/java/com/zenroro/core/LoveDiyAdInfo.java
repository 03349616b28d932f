package com.zenroro.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class LoveDiyAdInfo implements Parcelable {

	private static final long serialVersionUID = -6070606531368428545L;

	/**
	 * Android looks up this static CREATOR field to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<LoveDiyAdInfo> CREATOR = new LoveDiyAdInfoCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order must match the Parcel constructor exactly: appId, appName, appSize, appText,
	 * appVersion, appKind, description, iconUrl, materialMap.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// appId and appKind are unboxed here, so both must be non-null or parceling throws
		// NullPointerException.
		dest.writeInt(appId);
		dest.writeString(appName);
		dest.writeString(appSize);
		dest.writeString(appText);
		dest.writeString(appVersion);
		dest.writeInt(appKind);
		dest.writeString(description);
		dest.writeString(iconUrl);
		dest.writeMap(materialMap);
	}

	private String appVersion;/* 应用版本 */
	private String appSize;/* 应用大小 */
	private String appText;
	private String appName;
	private Integer appId;
	private Integer appKind;/* 应用类型 */
	private String iconUrl;/*应用ICON下载地址*/
	private String description;
	private Map<String, String> materialMap;

	/**
	 * Reads in the same order writeToParcel writes. After a round trip, appId and appKind are
	 * always non-null.
	 */
	public LoveDiyAdInfo(Parcel in) {
		appId = in.readInt();
		appName = in.readString();
		appSize = in.readString();
		appText = in.readString();
		appVersion = in.readString();
		appKind = in.readInt();
		description = in.readString();
		iconUrl = in.readString();
		// readHashMap returns a raw map, so the String-to-String typing is assumed, not checked.
		materialMap = in.readHashMap(HashMap.class.getClassLoader());
	}

	/**
	 * Leaves every field null; set appId and appKind before writing to a Parcel.
	 */
	public LoveDiyAdInfo(){};

	/**
	 * @return the appVersion 应用版本
	 */
	public String getAppVersion() {
		return appVersion;
	}

	/**
	 * @return the appSize 应用包大小
	 */
	public String getAppSize() {
		return appSize;
	}

	/**
	 * @return the appText 应用(或ICON)的文字
	 */
	public String getAppText() {
		return appText;
	}

	/**
	 * @return the appName 应用名
	 */
	public String getAppName() {
		return appName;
	}

	/**
	 * @return the appId 应用id
	 */
	public Integer getAppId() {
		return appId;
	}

	/**
	 * @return the appKind 应用类别
	 */
	public Integer getAppKind() {
		return appKind;
	}

	/**
	 * 应用(ICON)广告描述
	 * 
	 * @return the info 介绍
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * 根据key获取素材图片地址，素材map为空时返回null
	 * @return 素材图片地址
	 */
	public String getImageUrl(String placeHolder) {
		// Also returns null when the key is absent or maps to null.
		if (materialMap != null) {
			return materialMap.get(placeHolder);
		}
		return null;
	}

	/**
	 * @return the iconUrl
	 */
	public String getIconUrl() {
		return iconUrl;
	}

	/**
	 * @param appVersion
	 *            the appVersion to set
	 */
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	/**
	 * @param appSize
	 *            the appSize to set
	 */
	public void setAppSize(String appSize) {
		this.appSize = appSize;
	}

	/**
	 * @param appText
	 *            the appText to set
	 */
	public void setAppText(String appText) {
		this.appText = appText;
	}

	/**
	 * @param appName
	 *            the appName to set
	 */
	public void setAppName(String appName) {
		this.appName = appName;
	}

	/**
	 * @param appId
	 *            the appId to set
	 */
	public void setAppId(Integer appId) {
		this.appId = appId;
	}

	/**
	 * @param appKind
	 *            the appKind to set
	 */
	public void setAppKind(Integer appKind) {
		this.appKind = appKind;
	}

	/**
	 * @param info
	 *            the description to set
	 */
	public void setDescription(String info) {
		this.description = info;
	}

	/**
	 * @param materialMap
	 *            the materialMap to set
	 */
	public void setMaterialMap(Map<String, String> materialMap) {
		this.materialMap = materialMap;
	}

	/**
	 * @param backgroundUrl
	 *            the iconUrl to set
	 */
	public void setIconUrl(String backgroundUrl) {
		this.iconUrl = backgroundUrl;
	}

}
