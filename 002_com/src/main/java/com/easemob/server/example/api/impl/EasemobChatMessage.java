/*
 * Pulls chat history from the Easemob REST service with one blocking GET. exportChatMessages
 * builds the URL from the context's service URL plus getResourceRootURI, adds paging and query
 * parameters, applies the default headers with token, and returns the response body as text. A
 * non-200 status or an I/O error yields null rather than an exception. encodeParam URL-encodes
 * every caller-supplied value.
 */
package com.easemob.server.example.api.impl;

import com.easemob.server.example.api.ChatMessageAPI;
import com.easemob.server.example.api.EasemobRestAPI;
import com.easemob.server.example.comm.helper.HeaderHelper;
import com.easemob.server.example.comm.wrapper.HeaderWrapper;
import com.obneria.foundation.log4j.core.marker.Markers;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EasemobChatMessage extends EasemobRestAPI implements ChatMessageAPI{

    private static final Logger log = LogManager.getLogger(EasemobChatMessage.class);

    private static final String ROOT_URI = "/chatmessages";

    /**
     * 拉取聊天记录
     *
     * @param limit  条数，为空时默认 1000
     * @param cursor 游标
     * @param query  查询语句
     * @return 聊天记录，失败时为 null
     */
    @Override
    public Object exportChatMessages(String limit, String cursor, String query) {

        StringBuilder sb = new StringBuilder(getContext().getSeriveURL() + getResourceRootURI());

        // limit is always appended first, so it opens the query string with "?". A null limit
        // becomes 1000, but an empty string is not null and is still sent as "limit=".
        if (limit != null){
            sb.append("?limit=").append(encodeParam(limit));
        } else {
            sb.append("?limit=1000");
        }

        // Example: limit "50", cursor "a b" and query null give
        // <service>/chatmessages?limit=50&cursor=a+b, since URLEncoder turns a space into "+".
        if (cursor != null){
            sb.append("&cursor=").append(encodeParam(cursor));
        }

        if (query != null){
            sb.append("&ql=").append(encodeParam(query));
        }

        HeaderWrapper header = HeaderHelper.getDefaultHeaderWithToken();

        // A fresh client is created on each call and closed in finally, so no connection state is
        // kept between calls.
        CloseableHttpClient httpClient = HttpClients.createDefault();

        String result = null;

        try {

            String requestUrl = sb.toString();

            HttpGet httpGet = new HttpGet(requestUrl);

            log.debug(Markers.APPLICATION, "请求URL为: " + requestUrl);
            for (NameValuePair h : header.getHeaders()){
                httpGet.setHeader(new BasicHeader(h.getName(), h.getValue()));
            }

            HttpResponse response = httpClient.execute(httpGet);
            // Only status 200 reads the body. Any other status leaves result null, and callers
            // must read null as failure.
            if (response.getStatusLine().getStatusCode() == 200){
                result = EntityUtils.toString(response.getEntity());
                log.info("拉取环信消息记录成功");
            } else {
                log.info("拉取环信消息记录失败");
            }

        } catch (IOException e) {
            log.debug(Markers.APPLICATION, "拉取环信消息记录发生异常" + e);
            e.printStackTrace();
        } finally {
            try {
                httpClient.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    private static String encodeParam(String value) {
        try {
            // Every Java platform must support UTF-8, so the wrapped exception is not expected in
            // practice.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 返回路由URI，如果不同请覆盖
     *
     * @return 路由URI对象
     */
    @Override
    public String getResourceRootURI() {
        return ROOT_URI;
    }
}
