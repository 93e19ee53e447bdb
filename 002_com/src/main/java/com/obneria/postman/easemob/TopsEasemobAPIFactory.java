/*
 * Builds an EasemobRestAPIFactory from a configuration resource through the shared ClientContext
 * instance and exposes it for injection.
 */
package com.obneria.postman.easemob;

import com.easemob.server.example.comm.ClientContext;
import com.easemob.server.example.comm.EasemobRestAPIFactory;

import org.springframework.core.io.Resource;

public class TopsEasemobAPIFactory {

	private EasemobRestAPIFactory factory;

	public TopsEasemobAPIFactory(Resource configFilePath) {
		// This runs in the constructor, so the factory exists before any getter or setter call.
		factory = ClientContext.getInstance().init("FILE", configFilePath).getAPIFactory();
	}

	public EasemobRestAPIFactory getFactory() {
		return factory;
	}

	public void setFactory(EasemobRestAPIFactory factory) {
		this.factory = factory;
	}

}
