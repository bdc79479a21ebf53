/*
 * Looks up entries in JSON shaped as a body holding a basicdata list of code and name pairs, such
 * as the ConstantsPlugin type strings. fastjson parses the string into Group again on every call.
 * getInfo lists all names in order, getCode maps a name to its code, and getName maps a code to
 * its name. The lookups return "" when nothing matches.
 */
package com.selrilor.mobileportal.util;

import com.alibaba.fastjson.JSON;
import com.selrilor.mobileportal.http.pub.json.parse.BasicdataInfo;
import com.selrilor.mobileportal.http.pub.json.parse.Group;

import java.util.ArrayList;
import java.util.List;

public class JproGetInfo {
	/**
	 * 获取名称加入到list中
	 * 
	 * @param contactInfo
	 * @return
	 */
	public static List<String> getInfo(String contactInfo) {
		List<String> name = new ArrayList<String>();
		name.clear();
		Group group = JSON.parseObject(contactInfo, Group.class);
		List<BasicdataInfo> info = group.getBody().getBasicdata();
		for (int i = 0; i < info.size(); i++) {
			name.add(info.get(i).getName());
		}
		return name;

	}

	/**
	 * 根据传过来的名称，得到对应code
	 * 
	 * @param contactInfo
	 * @param text
	 * @return
	 */
	public static String getCode(String contactInfo, String text) {
		Group group = JSON.parseObject(contactInfo, Group.class);
		List<BasicdataInfo> info = group.getBody().getBasicdata();
		String code = "";
		for (int i = 0; i < info.size(); i++) {
			// The first match wins; getCode(ACCOUNT_TYPE, "理财类账户") returns "02".
			if (info.get(i).getName().equals(text)) {
				code = info.get(i).getCode();
				break;
			}
		}
		return code;

	}

	/**
	 * 根据传过来code,得到对应的name
	 * 
	 * @param contactInfo
	 * @param code
	 * @return
	 */
	public static String getName(String contactInfo, String code) {
		Group group = JSON.parseObject(contactInfo, Group.class);
		List<BasicdataInfo> info = group.getBody().getBasicdata();
		String name = "";
		for (int i = 0; i < info.size(); i++) {
			if (info.get(i).getCode().equals(code)) {
				name = info.get(i).getName();
				break;
			}
		}
		return name;
	}
}
