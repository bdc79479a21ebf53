/*
 * Holds bank account details as a Parcelable: writeToParcel writes the map and then eleven Strings
 * in a fixed order, and CREATOR rebuilds an instance by reading them back in that same order.
 */
package com.selrilor.mobileportal.http.pub.json.parse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * 银行信息
 * 
 */
public class BankInfo implements Parcelable
{

	/**
	 * Public and mutable; reading from a parcel replaces this map with the one read, discarding
	 * the empty initial map.
	 */
	public HashMap<String, String> map = new HashMap<String, String>();// 行名 显示
	// 银行类型 名
	public String bankType;
	// 用户名
	public String userName;
	// 银行名
	public String bankName;
	// 省
	public String sheng;
	// 市
	public String shi;
	// 开户行名
	public String openName;
	// 银行账号
	public String bankNo;

	// 银行类型编号
	public String bankTypeCode;
	// 省市
	public String bankLocalCode;
	// 开户行名编号
	public String bankAddCode;

	public String openNameCode;

	@Override
	public int describeContents()
	{
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// createFromParcel reads positionally, so a field added, removed or moved here must change
		// at the same position there, or every later String lands in the wrong field.
		dest.writeMap(map);
		dest.writeString(bankType);
		dest.writeString(userName);
		dest.writeString(bankName);
		dest.writeString(sheng);
		dest.writeString(shi);
		dest.writeString(openName);
		dest.writeString(bankNo);

		dest.writeString(bankTypeCode);
		dest.writeString(bankLocalCode);
		dest.writeString(bankAddCode);
		dest.writeString(openNameCode);
	}

	public static final Parcelable.Creator<BankInfo> CREATOR = new Creator<BankInfo>()
	{

		@Override
		public BankInfo[] newArray(int size)
		{
			return new BankInfo[size];
		}

		@Override
		public BankInfo createFromParcel(Parcel source)
		{
			BankInfo item = new BankInfo();
			item.map = source.readHashMap(HashMap.class.getClassLoader());
			item.bankType = source.readString();
			item.userName = source.readString();
			item.bankName = source.readString();
			item.sheng = source.readString();
			item.shi = source.readString();
			item.openName = source.readString();
			item.bankNo = source.readString();

			item.bankTypeCode = source.readString();
			item.bankLocalCode = source.readString();
			item.bankAddCode = source.readString();
			item.openNameCode = source.readString();
			return item;
		}
	};

}
