/*
 * Checks over HTTP that an account registered through /registry/easemob comes back from
 * /account/easemob with the same username and password. It also checks that an unknown name gives
 * the not-found failure message.
 */
package com.obneria.postman;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.BeforeClass;
import org.junit.Test;

public class AccountEndpointTest {

	@BeforeClass
	public static void start() throws Exception {
		Servers.start();
	}

	@Test
	public void registeredAccountComesBackWithTheSamePassword() {
		// A nanoTime-based name keeps this run apart from users registered earlier in the same
		// JVM.
		String user = "u" + System.nanoTime();
		JsonNode registered = Servers.POSTMAN.path("/registry/easemob").queryParam("usertoken", user)
				.queryParam("keys", "1,2").request().get(JsonNode.class).path("data");
		assertEquals("2_" + user, registered.path("2").path("username").asText());
		JsonNode account = Servers.POSTMAN.path("/account/easemob/1_" + user).request().get(JsonNode.class);
		// Both nodes are whole JSON objects, so one equality covers the username and the
		// recomputed password together.
		assertEquals(registered.path("1"), account.path("data"));
	}

	@Test
	public void unknownAccountIsAFailedResult() {
		JsonNode result = Servers.POSTMAN.path("/account/easemob/nobody").request().get(JsonNode.class);
		assertEquals("环信帐号不存在", result.path("message").asText());
	}
}
