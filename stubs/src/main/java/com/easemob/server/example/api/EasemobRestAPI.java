package com.easemob.server.example.api;

import java.io.IOException;
import java.io.UncheckedIOException;

import com.easemob.server.example.comm.ClientContext;
import com.easemob.server.example.comm.helper.HeaderHelper;
import com.easemob.server.example.comm.wrapper.ResponseWrapper;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * Stand-in for the Easemob server SDK's base of all REST APIs: sends a JSON request with the
 * bearer token to the server's URL plus the resource root URI.
 */
public abstract class EasemobRestAPI {

	protected static final ObjectMapper MAPPER = new ObjectMapper();

	public ClientContext getContext() {
		return ClientContext.getInstance();
	}

	public abstract String getResourceRootURI();

	protected ResponseWrapper send(String method, String path, Object body) {
		RequestBuilder request = RequestBuilder.create(method).setUri(getContext().getSeriveURL() + getResourceRootURI() + path);
		for (NameValuePair h : HeaderHelper.getDefaultHeaderWithToken().getHeaders()) {
			request.addHeader(h.getName(), h.getValue());
		}
		try (CloseableHttpClient client = HttpClients.createDefault()) {
			if (body != null) {
				request.setEntity(new StringEntity(MAPPER.writeValueAsString(body), "UTF-8"));
			}
			CloseableHttpResponse response = client.execute(request.build());
			return new ResponseWrapper(response.getStatusLine().getStatusCode(),
					MAPPER.readTree(EntityUtils.toString(response.getEntity(), "UTF-8")));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
