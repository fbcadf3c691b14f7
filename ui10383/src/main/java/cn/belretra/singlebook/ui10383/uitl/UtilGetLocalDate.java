/*
 * Reads a whole asset file as text in the platform default charset, sizing the buffer from
 * available(), and returns an empty string when the asset cannot be opened or read.
 */
package cn.belretra.singlebook.ui10383.uitl;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class UtilGetLocalDate {

	public static String getData(String fileName, Context cxt) {
		String content = "";
		InputStream is = null;
		int size = 0;
		
		try {
			is = cxt.getResources().getAssets().open(fileName);
			size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			content = new String(buffer);
		} catch(IOException e) {
			e.printStackTrace();
		} finally {
			if(is!=null) try {
				is.close();
			} catch(IOException e) {
				e.printStackTrace();
			}
		}
		
		return content;
	}

}
