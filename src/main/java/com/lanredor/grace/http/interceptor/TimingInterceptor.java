/*
 * Measures how long the rest of the chain takes for each request. It reports that time, and any
 * exception, to an optional DownloadListener keyed by URL.
 */
package com.lanredor.grace.http.interceptor;

import java.io.IOException;
import com.lanredor.grace.http.listener.DownloadListener;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TimingInterceptor implements Interceptor {

	private DownloadListener listener;
	
	public void setListener(DownloadListener listener) {
		this.listener = listener;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		
		long startNs = System.nanoTime();
		
		Request request = null;
		
		try{
			
			request = chain.request();
			
			// On an Exception, reportError runs and the exception is rethrown. The finally block
			// still reports elapsed time, so a failed call produces both reports.
			Response response = chain.proceed(request);
			
			return response;

		}catch(Exception e){
			
			if(null != listener) {
				
				String url = null;
				
				if(request != null && request.url() != null) {
					url = request.url().toString();
				}
				
				listener.reportError(url, e);

			}
			
			throw e;
		}finally{
			long pEndNs = System.nanoTime();
			
			if(null != listener) {
				
				String url = null;
				
				if(request != null && request.url() != null) {
					url = request.url().toString();
				}
				
				// Converts nanoseconds to milliseconds: 2,500,000 ns gives 2.5.
				listener.reportSpeed(url, (float) ((pEndNs - startNs) / 1e6));//ms
			}
		}
		
	}
	
}
