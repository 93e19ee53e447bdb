/*
 * Supplies Spring with a singleton IMUserAPI created by the injected EasemobRestAPIFactory, so
 * setFactory must run before the container calls getObject.
 */
package com.obneria.postman.easemob;

import com.easemob.server.example.api.IMUserAPI;
import com.easemob.server.example.comm.EasemobRestAPIFactory;

import org.springframework.beans.factory.FactoryBean;

public class EasemobUserFactoryBean implements FactoryBean<IMUserAPI> {

	private EasemobRestAPIFactory factory;

	public EasemobRestAPIFactory getFactory() {
		return factory;
	}

	public void setFactory(EasemobRestAPIFactory factory) {
		this.factory = factory;
	}

	@Override
	public IMUserAPI getObject() throws Exception {
		// The cast throws ClassCastException if the factory returns some other type for this name.
		return (IMUserAPI) factory.newInstance("EasemobIMUsers");
	}

	public Class<?> getObjectType() {
		return IMUserAPI.class;
	}

	public boolean isSingleton() {
		return true;
	}

}
