/*
 * Reads a whole asset file into a string, sizing the buffer from available() and decoding with the
 * platform default charset. An asset that cannot be opened or read gives an empty string.
 */
package cn.belretra.singlebook.ui18604.uitl;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class UtilGetLocalDate {
	
	/***
	 * 读取assets中文件的内容
	 * 
	 * @param path
	 * @param cxt
	 * @return
	 */
	public static String getData(String path,Context cxt) {
		String jsonString = "";
		InputStream inputStream = null;
		try {
			inputStream = cxt.getResources().getAssets().open(path);
			int length = inputStream.available();
			byte[] buffer = new byte[length];
			inputStream.read(buffer);
			jsonString = new String(buffer);
		} catch (IOException e) {
			e.printStackTrace(); 
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return jsonString;
	}
}
