/*
 * Posts a client parameter object to a server url as a form and returns the response body as a
 * string, so callers always get JSON text back. That text is the server's own reply on HTTP 200,
 * or a built error object whose statusCode is systemerror or neterror. changeInputStream2String
 * drains the response stream, unwrapped from gzip when needed, into bytes.
 */
package cn.belretra.singlebook.ui18604.uitl;

import android.util.Log;

import cn.belretra.base.vo.client.base.CBaseParam;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.zip.GZIPInputStream;

public class UtilHttp {

	/**
	 * 封装http底层访问。
	 * @param URLAddress 访问的url
	 * @param dataObject 参数，序列化为json后以param=提交
	 * @return 服务器返回的json字符串，出错时返回带statusCode的错误json
	 */
	public static String postData(String URLAddress, CBaseParam dataObject) {
		String result = null;
		try {
			URL url = new URL(URLAddress);
			HttpURLConnection con = (HttpURLConnection) url.openConnection(); // URL对象
			con.setDoInput(true);// 从连接中读取数据
			con.setConnectTimeout(6000);
			con.setReadTimeout(6000);
			con.setRequestMethod("POST"); // 使用post请求
			con.setRequestProperty("Accept-Encoding", "gzip");
			con.setDoOutput(true);
			OutputStream os = con.getOutputStream();

			// The body is param= followed by the URL-encoded JSON of dataObject, so the text
			// written is plain ASCII.
			os.write(("param=" + URLEncoder.encode(UtilGsonTransform.toJson(dataObject), "UTF-8")).getBytes());
			os.close();
			Log.i("TEST", "param=" + URLAddress);
			int responseCode = con.getResponseCode();
			Log.i("TEST", "code=" + responseCode);
			if (responseCode == HttpURLConnection.HTTP_OK) {
				String content_encode = con.getContentEncoding();
				InputStream in = con.getInputStream();
				// The request accepts gzip, so the stream is unwrapped only when the server says
				// it used gzip.
				if ("gzip".equals(content_encode)) {
					BufferedInputStream bis = new BufferedInputStream(in);
		            GZIPInputStream gis = new GZIPInputStream(bis);
		            in = gis;
				}
				result = changeInputStream2String(in);
				Log.i("TEST", "result=" + result);
			} else {
				// A 404 reply, for example, becomes
				// {"statusCode":"systemerror","statusCodeInfo":404,"systemTime":0}.
				result = "{\"statusCode\":\"systemerror\",\"statusCodeInfo\":" + responseCode
						+ ",\"systemTime\":0}";
			}
		} catch (Exception e) {
			// Connect or read timeouts after 6000 ms, bad urls and other I/O errors all end here.
			result = "{\"statusCode\":\"neterror\",\"statusCodeInfo\":\"网络不给力\",\"systemTime\":0}";
		}
		return result;
	}

	/**
	 * 将字节流转换成字符串
	 * 
	 * @param inputStream
	 * @return
	 */
	private static String changeInputStream2String(InputStream inputStream) {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		try {
			byte[] buf = new byte[1024];
			int len;
			while ((len = inputStream.read(buf)) != -1) {
				outputStream.write(buf, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		// Decoded with the platform default charset; any bytes read before a failure are kept.
		return new String(outputStream.toByteArray());
	}
}
