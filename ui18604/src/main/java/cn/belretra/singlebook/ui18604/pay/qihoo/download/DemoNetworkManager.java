/*
 * Performs the plain HTTP work for the archive download flow. sendAndWaitResponse posts a map as a
 * URL-encoded form and returns the whole reply as UTF-8 text. urlDownloadToFile streams a URL's
 * body into a local file. Both use copy, which closes both streams when it finishes. Each call
 * opens a new connection with six-second connect and read limits.
 */
package cn.belretra.singlebook.ui18604.pay.qihoo.download;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 360支付组件的网络请求
 */
public class DemoNetworkManager
{
	private Context mContext;

	public DemoNetworkManager(Context context)
	{
		mContext = context;
	}

	/**
	 * posts the params as a form and returns the reply text
	 */
	public String sendAndWaitResponse(Map<String, String> params, String url) throws Exception
	{
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet())
		{
			// An '&' goes before every pair except the first. For example, {platform=android,
			// version=0} becomes "platform=android&version=0", in the map's iteration order.
			if (body.length() > 0)
			{
				body.append('&');
			}
			// String.valueOf turns a null value into the text "null" before it is encoded.
			body.append(URLEncoder.encode(e.getKey(), "utf-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(e.getValue()), "utf-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(6000);
		conn.setReadTimeout(6000);
		// Output must be enabled before getOutputStream, or the POST body cannot be written.
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = conn.getOutputStream();
		out.write(body.toString().getBytes("utf-8"));
		out.close();
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		// An HTTP error status makes getInputStream throw, so the caller gets an exception instead
		// of the error body.
		copy(conn.getInputStream(), reply);
		return reply.toString("utf-8");
	}

	/**
	 * downloads the url into the file; true when it arrived
	 */
	public boolean urlDownloadToFile(Context context, String url, String file)
	{
		try
		{
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(6000);
			conn.setReadTimeout(6000);
			// Any existing file at this path is overwritten. True means the copy finished without
			// an exception; any failure returns false.
			copy(conn.getInputStream(), new FileOutputStream(new File(file)));
			return true;
		} catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	private static void copy(InputStream in, OutputStream out) throws java.io.IOException
	{
		try
		{
			byte[] buffer = new byte[4096];
			int len;
			// read returns -1 at end of stream, and only the bytes actually read are written.
			while ((len = in.read(buffer)) != -1)
			{
				out.write(buffer, 0, len);
			}
		} finally
		{
			// Both streams are closed even when the copy fails, so callers must not use either
			// stream afterwards.
			in.close();
			out.close();
		}
	}
}
