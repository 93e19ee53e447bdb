package com.easemob.server.example.api;

import com.easemob.server.example.comm.wrapper.BodyWrapper;

/**
 * Stand-in for the Easemob server SDK's chat group API: the members that this project calls.
 */
public interface ChatGroupAPI {

	Object createChatGroup(BodyWrapper payload);

	Object deleteChatGroup(String groupId);

	Object addSingleUserToChatGroup(String groupId, String userName);

	Object removeSingleUserFromChatGroup(String groupId, String userName);

	Object transferChatGroupOwner(String groupId, BodyWrapper payload);
}
