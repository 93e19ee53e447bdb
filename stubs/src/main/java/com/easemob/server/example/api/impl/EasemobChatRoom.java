package com.easemob.server.example.api.impl;

import com.easemob.server.example.api.EasemobRestAPI;

/**
 * Stand-in for the Easemob server SDK's EasemobChatRoom: nothing here calls its members.
 */
public class EasemobChatRoom extends EasemobRestAPI {

	@Override
	public String getResourceRootURI() {
		return "/chatrooms";
	}
}
