package com.easemob.server.example.comm.helper;

import com.easemob.server.example.comm.ClientContext;
import com.easemob.server.example.comm.wrapper.HeaderWrapper;

/**
 * Stand-in for the Easemob server SDK's header helper: JSON content type and the bearer token.
 */
public class HeaderHelper {

	public static HeaderWrapper getDefaultHeaderWithToken() {
		return new HeaderWrapper().addHeader("Content-Type", "application/json")
				.addHeader("Authorization", "Bearer " + ClientContext.getInstance().getAuthToken());
	}
}
