/*
 * Sends one blocking HTTP POST per call and turns the reply into JSON. getResult builds the URL
 * from the server_url string resource, writes the parameters as UTF-8 JSON text, and reads the
 * whole body of a success or an error response before parsing it. Any exception along the way
 * becomes the object that error builds. The calling thread waits, for up to the two timeouts,
 * until the reply comes.
 */
package com.normevo.module.network.service;

import android.content.Context;

import com.tallenor.church.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 接口调用：把参数以 JSON POST 到 server_url + "service/" + 方法名，返回应答的 JSON。
 * 出错时返回 {"code":-1,"desc":原因}，从不返回 null。
 */
public class WebserviceFacade {

    private final Context context;

    public WebserviceFacade(Context context) {
        this.context = context;
    }

    public JSONObject getResult(JSONObject param, String method) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(context.getString(R.string.server_url) + "service/" + method);
            conn = (HttpURLConnection) url.openConnection();
            // Connecting and each read may take up to 30 seconds before throwing.
            conn.setConnectTimeout(30 * 1000);
            conn.setReadTimeout(30 * 1000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(param.toString().getBytes("utf-8"));
            out.close();
            // A status of 400 or above reads the error stream, which can be null. An example reply
            // then is {"code":-1,"desc":"HTTP 404"}.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in == null) {
                return error("HTTP " + conn.getResponseCode());
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                bytes.write(buf, 0, len);
            }
            in.close();
            // A body that is not a JSON object throws here, and the catch turns that into an error
            // result.
            return new JSONObject(bytes.toString("utf-8"));
        } catch (Exception e) {
            // String.valueOf turns a missing exception message into the text "null", so desc is
            // never absent.
            return error(String.valueOf(e.getMessage()));
        } finally {
            if (conn != null) {
                // Runs on every path, including the early error return.
                conn.disconnect();
            }
        }
    }

    private static JSONObject error(String reason) {
        JSONObject result = new JSONObject();
        try {
            // put only fails on bad keys or numbers, and these are fixed, so the exception is
            // dropped.
            result.put("code", -1);
            result.put("desc", reason);
        } catch (Exception ignored) {
        }
        return result;
    }
}
