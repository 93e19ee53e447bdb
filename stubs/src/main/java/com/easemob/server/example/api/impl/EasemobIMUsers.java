package com.easemob.server.example.api.impl;

import com.easemob.server.example.api.EasemobRestAPI;
import com.easemob.server.example.api.IMUserAPI;
import com.easemob.server.example.comm.wrapper.BodyWrapper;

/**
 * Stand-in for the Easemob server SDK's IM users: REST calls to /users.
 */
public class EasemobIMUsers extends EasemobRestAPI implements IMUserAPI {

	@Override
	public Object createNewIMUserSingle(BodyWrapper payload) {
		return send("POST", "", payload.getBody());
	}

	@Override
	public Object getIMUsersByUserName(String userName) {
		return send("GET", "/" + userName, null);
	}

	@Override
	public Object deleteIMUserByUserName(String userName) {
		return send("DELETE", "/" + userName, null);
	}

	@Override
	public Object modifyIMUserPasswordWithAdminToken(String userName, BodyWrapper payload) {
		return send("PUT", "/" + userName + "/password", payload.getBody());
	}

	@Override
	public String getResourceRootURI() {
		return "/users";
	}
}
