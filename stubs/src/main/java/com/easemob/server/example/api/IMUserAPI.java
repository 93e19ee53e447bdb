package com.easemob.server.example.api;

import com.easemob.server.example.comm.wrapper.BodyWrapper;

/**
 * Stand-in for the Easemob server SDK's IM user API: the members that this project calls.
 */
public interface IMUserAPI {

	Object createNewIMUserSingle(BodyWrapper payload);

	Object getIMUsersByUserName(String userName);

	Object deleteIMUserByUserName(String userName);

	Object modifyIMUserPasswordWithAdminToken(String userName, BodyWrapper payload);
}
