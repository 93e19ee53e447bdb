package com.easemob.server.example.comm.wrapper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Stand-in for the Easemob server SDK's request headers.
 */
public class HeaderWrapper {

	private final List<NameValuePair> headers = new ArrayList<>();

	public HeaderWrapper addHeader(String name, String value) {
		headers.add(new BasicNameValuePair(name, value));
		return this;
	}

	public List<NameValuePair> getHeaders() {
		return headers;
	}
}
