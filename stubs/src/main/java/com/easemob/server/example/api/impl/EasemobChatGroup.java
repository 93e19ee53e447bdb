package com.easemob.server.example.api.impl;

import com.easemob.server.example.api.ChatGroupAPI;
import com.easemob.server.example.api.EasemobRestAPI;
import com.easemob.server.example.comm.wrapper.BodyWrapper;

/**
 * Stand-in for the Easemob server SDK's chat groups: REST calls to /chatgroups.
 */
public class EasemobChatGroup extends EasemobRestAPI implements ChatGroupAPI {

	@Override
	public Object createChatGroup(BodyWrapper payload) {
		return send("POST", "", payload.getBody());
	}

	@Override
	public Object deleteChatGroup(String groupId) {
		return send("DELETE", "/" + groupId, null);
	}

	@Override
	public Object addSingleUserToChatGroup(String groupId, String userName) {
		return send("POST", "/" + groupId + "/users/" + userName, null);
	}

	@Override
	public Object removeSingleUserFromChatGroup(String groupId, String userName) {
		return send("DELETE", "/" + groupId + "/users/" + userName, null);
	}

	@Override
	public Object transferChatGroupOwner(String groupId, BodyWrapper payload) {
		return send("PUT", "/" + groupId, payload.getBody());
	}

	@Override
	public String getResourceRootURI() {
		return "/chatgroups";
	}
}
