package com.easemob.server.example.comm.wrapper;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Stand-in for the Easemob server SDK's response: the HTTP status and the JSON body.
 */
public class ResponseWrapper {

	private final int responseStatus;

	private final JsonNode responseBody;

	public ResponseWrapper(int responseStatus, JsonNode responseBody) {
		this.responseStatus = responseStatus;
		this.responseBody = responseBody;
	}

	public int getResponseStatus() {
		return responseStatus;
	}

	public JsonNode getResponseBody() {
		return responseBody;
	}
}
