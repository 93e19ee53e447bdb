package com.easemob.server.example.api.impl;

import com.easemob.server.example.api.EasemobRestAPI;
import com.easemob.server.example.api.SendMessageAPI;

/**
 * Stand-in for the Easemob server SDK's message sending: REST call to /messages.
 */
public class EasemobSendMessage extends EasemobRestAPI implements SendMessageAPI {

	@Override
	public Object sendMessage(Object payload) {
		return send("POST", "", payload);
	}

	@Override
	public String getResourceRootURI() {
		return "/messages";
	}
}
