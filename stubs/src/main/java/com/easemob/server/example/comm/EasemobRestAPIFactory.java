package com.easemob.server.example.comm;

import com.easemob.server.example.api.EasemobRestAPI;

/**
 * Stand-in for the Easemob server SDK's API factory: makes the class of that simple name in
 * com.easemob.server.example.api.impl.
 */
public class EasemobRestAPIFactory {

	public EasemobRestAPI newInstance(String name) {
		try {
			return (EasemobRestAPI) Class.forName("com.easemob.server.example.api.impl." + name).newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(name, e);
		}
	}
}
