package com.easemob.server.example.comm.body;

import com.easemob.server.example.comm.wrapper.BodyWrapper;

/**
 * Stand-in for the Easemob server SDK's body of a new IM user.
 */
public class IMUserBody extends BodyWrapper {

	public IMUserBody(String userName, String password, String nickName) {
		body.put("username", userName).put("password", password).put("nickname", nickName);
	}
}
