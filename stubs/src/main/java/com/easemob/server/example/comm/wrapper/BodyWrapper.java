package com.easemob.server.example.comm.wrapper;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Stand-in for the Easemob server SDK's request body: a JSON object.
 */
public abstract class BodyWrapper {

	protected final ObjectNode body = JsonNodeFactory.instance.objectNode();

	public ObjectNode getBody() {
		return body;
	}
}
