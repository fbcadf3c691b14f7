/*
 * Static helpers that convert between JSON text and objects using a default Gson instance built on
 * each call. Both return null instead of throwing when the input is null or the conversion fails.
 */
package cn.belretra.singlebook.ui18604.uitl;

import cn.belretra.base.vo.client.base.CBaseResult;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class UtilGsonTransform {
	
	/**
	 * 反序列化<br>
	 * 
	 * @param gsonStr 字符串 JSONObject或者JSONArrary
	 * @param clazz 类名
	 * @return
	 */
	public static CBaseResult fromJson(String gsonStr, Class clazz) {
		CBaseResult externResult = null;

		if (null == gsonStr) {
			return externResult;
		}
		try {

			GsonBuilder gsonBuilder = new GsonBuilder();

			Gson gson = gsonBuilder.create();

			// The cast assumes clazz is a CBaseResult subtype. A mismatch throws inside the try,
			// so the caller simply gets null.
			externResult = (CBaseResult) gson.fromJson(gsonStr, clazz);

		} catch (Exception e) {
		}

		return externResult;
	}

	/**
	 * 序列化<br>
	 * 
	 * @param param
	 * @return
	 */
	public static String toJson(Object param) {

		String gsonStr = null;

		if (null == param) {
			return gsonStr;
		}
		try {

			GsonBuilder gsonBuilder = new GsonBuilder();

			Gson gson = gsonBuilder.create();

			gsonStr = gson.toJson(param);

		} catch (Exception e) {
		}
		
	
		return gsonStr;
	}
}
