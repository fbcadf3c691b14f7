/*
 * Gson serializer that writes a java.util.Date as one JSON number holding its milliseconds since
 * the Unix epoch, not a formatted date string.
 */
package cn.belretra.singlebook.ui18604.uitl;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

public class UtilDateSerializer implements JsonSerializer<Date> {

	@Override
	public JsonElement serialize(Date date, Type typeOfSrc, JsonSerializationContext context) {
		// getTime gives epoch milliseconds, so the value does not depend on a time zone.
		return new JsonPrimitive(date.getTime());
	}

}
