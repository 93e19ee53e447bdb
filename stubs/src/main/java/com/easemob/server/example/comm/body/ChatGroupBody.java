package com.easemob.server.example.comm.body;

import com.easemob.server.example.comm.wrapper.BodyWrapper;

/**
 * Stand-in for the Easemob server SDK's body of a new chat group.
 */
public class ChatGroupBody extends BodyWrapper {

	public ChatGroupBody(String groupName, String desc, Boolean isPublic, Long maxUsers, Boolean approval,
			String owner, String[] members) {
		body.put("groupname", groupName).put("desc", desc).put("public", isPublic).put("maxusers", maxUsers)
				.put("approval", approval).put("owner", owner);
		for (String member : members == null ? new String[0] : members) {
			body.withArray("members").add(member);
		}
	}
}
