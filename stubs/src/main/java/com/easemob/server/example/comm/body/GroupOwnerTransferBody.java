package com.easemob.server.example.comm.body;

import com.easemob.server.example.comm.wrapper.BodyWrapper;

/**
 * Stand-in for the Easemob server SDK's body of a group owner transfer.
 */
public class GroupOwnerTransferBody extends BodyWrapper {

	public GroupOwnerTransferBody(String newOwner) {
		body.put("newowner", newOwner);
	}
}
