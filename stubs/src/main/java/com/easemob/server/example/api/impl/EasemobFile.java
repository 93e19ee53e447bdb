package com.easemob.server.example.api.impl;

import com.easemob.server.example.api.EasemobRestAPI;

/**
 * Stand-in for the Easemob server SDK's EasemobFile: nothing here calls its members.
 */
public class EasemobFile extends EasemobRestAPI {

	@Override
	public String getResourceRootURI() {
		return "/chatfiles";
	}
}
