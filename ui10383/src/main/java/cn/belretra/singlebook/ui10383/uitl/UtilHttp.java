/*
 * Posts a request object to a URL as one form field and returns the reply as text. Failures never
 * throw; they come back as JSON strings with the same statusCode, statusCodeInfo and systemTime
 * fields as a reply.
 */
package cn.belretra.singlebook.ui10383.uitl;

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

    public static String postData(String URLAddress, CBaseParam dataObject) {
        // Every exception in this block, from a malformed URL to a 6-second timeout, is swallowed
        // and answered with the neterror JSON at the end.
        try {
            URL url = new URL(URLAddress);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            // 设置超时时间
            conn.setConnectTimeout(6000);
            // 设置读取超时时间
            conn.setReadTimeout(6000);

            conn.setRequestMethod("POST");

            // 设置返回的内容为 GZIP 压缩
            conn.setRequestProperty("Accept-Encoding", "gzip");
            // The body is param= followed by the URL-encoded JSON of dataObject; URL encoding
            // leaves only ASCII, so getBytes with the default charset is enough.
            conn.setDoOutput(true);

            // 获取URLConnection对象对应的输出流
            OutputStream out = conn.getOutputStream();
            // 设置参数
            out.write(("param=" + URLEncoder.encode(UtilGsonTransform.toJson(dataObject), "UTF-8"))
                    .getBytes());
            out.close();

            Log.i("TEST", "url=" + URLAddress);
            int code = conn.getResponseCode();
            Log.i("TEST", "code=" + code);
            if (code == HttpURLConnection.HTTP_OK) {
                // Since gzip was requested, the reply is unzipped only when the server marks it
                // gzip in Content-Encoding; otherwise it is read as it is.
                String content_encode = conn.getContentEncoding();

                InputStream in = conn.getInputStream();

                if ("gzip".equals(content_encode)) {
                    BufferedInputStream gis = new BufferedInputStream(in);
                    GZIPInputStream gzis = new GZIPInputStream(gis);
                    String result = changeInputStream2String(gzis);
                    Log.i("TEST", "result=" + result);
                    return result;
                } else {
                    String result = changeInputStream2String(in);
                    Log.i("TEST", "result=" + result);
                    return result;
                }

            } else {
                // A non-200 status yields statusCode systemerror with the status number as
                // statusCodeInfo; for 500 the text is
                // {"statusCode":"systemerror","statusCodeInfo":500,"systemTime":0}.
                return "{\"statusCode\":\"systemerror\",\"statusCodeInfo\":" + code
                        + ",\"systemTime\":0}";
            }
        } catch (Exception e) {
        }

        // 网络不给力
        return "{\"statusCode\":\"neterror\",\"statusCodeInfo\":\"网络不给力\",\"systemTime\":0}";
    }

    private static String changeInputStream2String(InputStream inputStream) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[1024];
            int len = 0;
            // All bytes are collected before decoding, so a multi-byte character is never split
            // across buffers; the text is decoded with the platform default charset.
            while ((len = inputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }

        } catch (IOException e1) {
            // A read error keeps what was read so far and returns it.
            e1.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return new String(baos.toByteArray());
    }
}
