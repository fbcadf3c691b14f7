/*
 * Wraps Gson conversion in helpers that return null instead of throwing: a null input, a parse
 * error or a result that is not a CBaseResult all give null.
 */
package cn.belretra.singlebook.ui10383.uitl;

import cn.belretra.base.vo.client.base.CBaseResult;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class UtilGsonTransform {
	public static CBaseResult fromJson(String gsonStr, Class clazz) {
		CBaseResult obj = null;
		if (gsonStr == null) {
			return null;
		}
		try {
			GsonBuilder gsonBuilder = new GsonBuilder();
			// A fresh default Gson is built on each call, so no custom type adapters apply.
			Gson gson = gsonBuilder.create();
			obj = (CBaseResult) gson.fromJson(gsonStr, clazz);

		} catch (Exception ex) {
			return null;
		}
		return obj;
	}

	public static String toJson(Object gsonObj) {
		String str = null;
		if (gsonObj == null) {
			return null;
		}
		try {
			GsonBuilder gsonBuilder = new GsonBuilder();
			Gson gson = gsonBuilder.create();
			str = gson.toJson(gsonObj);
		} catch (Exception ex) {

		}
		return str;
	}
}
