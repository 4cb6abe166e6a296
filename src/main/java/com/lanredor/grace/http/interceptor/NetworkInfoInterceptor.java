/*
 * Reports the remote IP address and port that served each request, together with its URL, to an
 * optional DownloadListener. The request and response pass through unchanged.
 */
package com.lanredor.grace.http.interceptor;

import java.io.IOException;
import java.net.InetSocketAddress;

import com.lanredor.grace.http.listener.DownloadListener;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkInfoInterceptor implements Interceptor {

	private DownloadListener listener;
	
	public void setListener(DownloadListener listener) {
		this.listener = listener;
	}
	
	@Override
	public Response intercept(Chain chain) throws IOException {
		
		Request request = chain.request();
		
		String url = null;
		if(request != null && request.url() != null) {
			url = request.url().toString();
		}
		
		Connection connection = chain.connection();
		// This is read before proceeding and needs a non-null connection, which OkHttp supplies
		// only to network interceptors.
		InetSocketAddress address = connection.route().socketAddress();
		
		Response response = chain.proceed(request);
		
		// This is reached only when proceed returns, so a failed call throws first and nothing is
		// reported.
		if(null != listener) {
			listener.reportAddress(url, address.getAddress(), address.getPort());
		}
		
		return response;
	}

}
