/*
 * Sends one form-encoded HTTP request and returns the response body as a single string. request
 * picks POST when params are given and GET otherwise. It opens the connection through
 * openConnection, which uses one timeout for both connecting and reading, writes the parameters
 * with writeParams, and reads the body only on status 200. The finally block releases the streams
 * and the connection whatever the outcome.
 */
package com.lanredor.countrylocation;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class HttpRequester {
    public HttpRequester() {
    }

    /**
     * Returns the body lines joined with no separator on status 200, null on any other status, and
     * the literal string "error" when anything throws, so callers must treat both "error" and null
     * as failures.
     */
    public String request(String url, HashMap<String, Object> params, int timeoutMills) {
        String resultText = null;
        final String method = params != null ? "POST" : "GET";
        DataOutputStream dataOutputStream = null;
        BufferedReader reader = null;
        HttpURLConnection connection = null;
        try {
            connection = openConnection(url, method, timeoutMills);
            connection.connect();
            dataOutputStream = new DataOutputStream(connection.getOutputStream());
            writeParams(params, dataOutputStream);
            dataOutputStream.flush();
            // Example: a 404 skips reading and leaves resultText null, while a timeout throws and
            // yields "error".
            if (connection.getResponseCode() == 200) {
                // Decodes with the platform default charset, not one taken from the response
                // headers.
                reader = new BufferedReader(
                        new InputStreamReader(connection.getInputStream(), Charset.defaultCharset()));
                String line;
                StringBuilder builder = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }

                resultText = builder.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
            resultText = "error";
        } finally {
            try {
                if (dataOutputStream != null) {
                    dataOutputStream.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ignored) {
            }

            if (connection != null) {
                connection.disconnect();
            }
        }

        return resultText;

    }

    /**
     * Output is enabled for every request, because request always opens the output stream, even
     * when no parameters are written.
     */
    private static HttpURLConnection openConnection(String url, String method, int timeoutMills) throws IOException {
        final URL urlCon = new URL(url);
        final HttpURLConnection connection = (HttpURLConnection) urlCon.openConnection();
        connection.setConnectTimeout(timeoutMills);
        connection.setReadTimeout(timeoutMills);
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        connection.setRequestMethod(method);
        connection.setRequestProperty("Connection", "keep-alive");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        return connection;
    }

    /**
     * UTF-8 is always available in Java, so the checked exception is rethrown unchecked instead of
     * being handled.
     */
    private static String encodeValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds key=value pairs joined by '&' in HashMap iteration order. Keys are written raw,
     * values are URL-encoded, and a null value becomes the text "null". Example: {softid=12,
     * skin=a b} may give softid=12&skin=a+b. Null params write nothing.
     */
    private static void writeParams(HashMap<String, Object> params, DataOutputStream stream) {
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            boolean isFirst = true;
            Set<Map.Entry<String, Object>> set = params.entrySet();
            for (Map.Entry<String, Object> entry : set) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    builder.append('&');
                }
                builder.append(entry.getKey());
                builder.append('=');
                builder.append(encodeValue(String.valueOf(entry.getValue())));
            }
            try {
                stream.writeBytes(builder.toString());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
