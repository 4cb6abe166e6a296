/*
 * Reads the comma-separated test IDs in the Ab-Current-List response header and passes them to
 * ABTestingManager as the set of active tests. The response itself is returned untouched. The
 * header is read only after chain.proceed returns, so a call that throws records nothing.
 */
package com.lanredor.grace.http.interceptor;

import java.io.IOException;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import com.lanredor.library.abtesting.ABTestingManager;
import com.lanredor.library.application.BaseApplication;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * A/B testing param collector
 */

public class ABTestingInterceptor implements Interceptor{

    @Override
    public Response intercept(Chain chain) throws IOException {

        Response response = chain.proceed(chain.request());

        if(response != null) {

            String abtestingList = response.header("Ab-Current-List");

            if(TextUtils.isEmpty(abtestingList)==false){

                String[] tests = abtestingList.split(",");
                SparseBooleanArray param = new SparseBooleanArray();
                for(int i=0;i<tests.length;i++){
                    // Each entry must parse as an int, so a blank or space-padded entry throws
                    // NumberFormatException out of intercept. For example, "3,7" stores keys 3 and
                    // 7 as true.
                    param.append(Integer.parseInt(tests[i]),true);
                }

                ABTestingManager.setCurrentTests(BaseApplication.getApplication().getApplicationContext(),param);
            }


        }

        return response;
    }

}
