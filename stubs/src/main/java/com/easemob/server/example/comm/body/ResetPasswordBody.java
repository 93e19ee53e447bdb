package com.easemob.server.example.comm.body;

import com.easemob.server.example.comm.wrapper.BodyWrapper;

/**
 * Stand-in for the Easemob server SDK's body of a password reset.
 */
public class ResetPasswordBody extends BodyWrapper {

	public ResetPasswordBody(String newPassword) {
		body.put("newpassword", newPassword);
	}
}
