/*
 * Supplies the download code with its server address and small HTTP helpers built on
 * HttpURLConnection. getHttpContentString reads a whole response body into a string;
 * getHttpUrlConnection checks the INTERNET permission, asks getApnName for the network type and
 * lets getHttpURLConnectionByApnName route cmwap traffic through a fixed HTTP proxy. Most failures
 * come back as an empty string or a null connection rather than an exception.
 */
package com.soltenex.gbooktemplate.download;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

public class HttpUtil {

	/**
	 * Taken from the gbook.server system property, falling back to the built-in address when it is
	 * unset.
	 */
	public static String DOMAIN=System.getProperty("gbook.server", "http://203.0.113.10:9090");// 服务器地址, 可由系统属性gbook.server指定
	public static String getHttpContentString(URL url){
        String result = "";
        try {
                HttpURLConnection httpConn = (HttpURLConnection)url.openConnection();
                InputStream in = httpConn.getInputStream();

                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[512];
                while (true) {
                        int read = in.read(buffer);
                        if (read == -1) {
                                break;
                        }
                        bos.write(buffer, 0, read);
                }

                // Decoded with the platform default charset; on an IOException the method returns
                // the empty string, even when part of the body was already read.
                result = new String(bos.toByteArray());
                
        } catch (IOException e) {
                e.printStackTrace();
                return result;
        }
        return result;
	}
	
	/**
	 * 根据APN的类型,建立对应连接<br>
	 * 如果为wap,则需要进行代理处理
	 */
	public static HttpURLConnection getHttpURLConnectionByApnName(URL httpurl,String type){
		if(httpurl == null){
			return null;
		}
		Proxy proxy = null;
		// Any other type leaves proxy null; openConnection(null) then throws
		// IllegalArgumentException and the catch below falls back to a direct connection.
		if(type.equals("cmwap")){
			proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.172", 80));
		}
		HttpURLConnection conn;
		try {
			conn = (HttpURLConnection) httpurl.openConnection(proxy);
		} catch (Exception e) {
			try {
				conn = (HttpURLConnection) httpurl.openConnection();
			} catch (Exception e2) {
				conn = null;
			}
		}

		return conn;
	}
	
	public static HttpURLConnection getHttpUrlConnection(Context context,String strurl){
		HttpURLConnection httpConnection = null;
		
		if(context.checkCallingOrSelfPermission("android.permission.INTERNET") == PackageManager.PERMISSION_DENIED){
			return null;
		}
		
		try {
			URL url = new URL(strurl);
			String apn_name = getApnName(context);
			// A malformed strurl or a null type throws inside this try, and the method returns
			// null.
			httpConnection = getHttpURLConnectionByApnName(url,apn_name);
		} catch (Exception e) {
		}
		
		return httpConnection;
	}

	static String getApnName(Context context){

		String ret = "";
		try {
			if(context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_DENIED){
				return ret;
			}
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if(info == null){
				return ret;
			}
			boolean isAvailable = info.isAvailable();
			if(isAvailable == false){
				return ret;
			}
			
			int nType = info.getType();
			// Mobile networks report their APN as extra info, trimmed and lower-cased, so " CMWAP
			// " becomes cmwap; other network types give wifi, and a missing permission or no
			// available network gives the empty string.
			if (nType == cm.TYPE_MOBILE){
				String _apn = info.getExtraInfo();
				if(_apn!=null){
					_apn = _apn.trim().toLowerCase();
					ret = _apn;
				}
			}else{
				ret = "wifi";
			}
		} catch (Exception e) {
		}

		return ret;
	}
	
	/**
	 * 建立post方式的连接,不读取响应,总是返回空字符串
	 */
public static String getHttpContentStringPost(URL myurl){
        // Only configures the connection; nothing is sent, so result stays empty.
        String result = "";
        try {
                HttpURLConnection conn = (HttpURLConnection)myurl.openConnection();
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setInstanceFollowRedirects(true);
                conn.setRequestProperty("Content-Type", "");

        } catch (Exception e) {
                e.printStackTrace();
        }
        return result;
}
}
