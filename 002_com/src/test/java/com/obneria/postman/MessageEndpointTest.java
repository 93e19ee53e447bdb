/*
 * Posts JSON to /message and /record and checks both the replies and what StandInServer recorded.
 * It checks that an Easemob message is found only under its own sender and recipient pair, and
 * that record requests do not pile up open descriptors. It also checks that a JPush push carries
 * alias, badge and production flag, that invalid input gives 400 with the validation texts, and
 * that a delayed message appears only after its delay.
 */
package com.obneria.postman;

import static org.junit.Assert.*;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.management.UnixOperatingSystemMXBean;

import java.lang.management.ManagementFactory;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Response;

import org.junit.BeforeClass;
import org.junit.Test;

import stubs.StandInServer;

public class MessageEndpointTest {

	@BeforeClass
	public static void start() throws Exception {
		Servers.start();
	}

	private static Response post(String path, String json) {
		return Servers.POSTMAN.path(path).request().post(Entity.json(json));
	}

	private static boolean sentBy(String from) {
		return StandInServer.messages.stream().anyMatch(m -> m.path("from").asText().equals(from));
	}

	@Test
	public void easemobMessageIsInTheRecordOfThatPairOnly() {
		String from = "f" + System.nanoTime();
		// Names carry app prefixes, 1_ for the sender and 2_ for the targets, in the form
		// RegistryAPIImpl builds.
		JsonNode sent = post("/message", "{\"messageType\":1,\"targetType\":1,\"from\":\"1_" + from
				+ "\",\"targets\":[\"2_a\",\"2_b\"],\"message\":\"你好\"}").readEntity(JsonNode.class);
		assertEquals("success", sent.path("data").path("2_b").asText());
		// Bare keys with source types 1 and 2 are prefixed back to 1_f... and 2_a by the query
		// service, so this finds the message just sent; index 1 means one entity on the first
		// page.
		JsonNode record = post("/record", "{\"from\":\"" + from + "\",\"fromSourceType\":1,\"to\":\"a\",\"toSourceType\":2}")
				.readEntity(JsonNode.class).path("data");
		assertEquals("你好", record.path("entities").path(0).path("payload").path("bodies").path(0).path("msg").asText());
		assertEquals(1, record.path("index").asInt());
		// Already prefixed names without source types select a pair that never exchanged messages,
		// so the page is empty.
		record = post("/record", "{\"from\":\"1_" + from + "\",\"to\":\"2_c\"}").readEntity(JsonNode.class).path("data");
		assertEquals(0, record.path("entities").size());
		// A non-numeric timeBegin must come back as the fetch-failure message rather than an error
		// status.
		assertEquals("拉取环信消息记录失败", post("/record", "{\"timeBegin\":\"x\"}").readEntity(JsonNode.class).path("message").asText());
	}

	@Test
	public void recordLeavesNoConnectionOpen() {
		// The cast only succeeds on a JVM whose operating system bean is the Unix variant.
		UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
		// One request runs before the count so that one-time setup is not counted in the
		// difference.
		post("/record", "{}").close();
		long before = os.getOpenFileDescriptorCount();
		for (int i = 0; i < 20; i++) {
			post("/record", "{\"from\":\"x\"}").close();
		}
		// Twenty requests must add fewer than twenty open descriptors.
		assertTrue(os.getOpenFileDescriptorCount() - before < 20);
	}

	@Test
	public void jpushReachesTheStandInWithAliasesBadgeAndApns() {
		String alias = "a" + System.nanoTime();
		// targetType 3 selects the third configured JPush key pair; badge 5 and apns 1 must reach
		// the iOS badge and apns_production.
		JsonNode sent = post("/message", "{\"messageType\":2,\"targetType\":3,\"targets\":[\"" + alias
				+ "\"],\"jpushExtend\":{\"badge\":5,\"apns\":1}}").readEntity(JsonNode.class);
		JsonNode push = StandInServer.pushes.get(StandInServer.pushes.size() - 1);
		assertEquals(alias, push.path("audience").path("alias").path(0).asText());
		assertEquals(5, push.path("notification").path("ios").path("badge").asInt());
		assertTrue(push.path("options").path("apns_production").asBoolean());
		assertFalse(sent.path("data").path("msg_id").asText().isEmpty());
	}

	@Test
	public void invalidMessageIs400WithTheAnnotationMessages() {
		// messageType 5 and the missing targets each break a validation rule, and both messages
		// must appear in the 400 body.
		Response response = post("/message", "{\"messageType\":5,\"targetType\":1}");
		assertEquals(400, response.getStatus());
		String text = response.readEntity(String.class);
		assertTrue(text, text.contains("targets 不能为空") && text.contains("messageType不在可选范围内"));
	}

	@Test
	public void delayedMessageArrivesLater() throws InterruptedException {
		String from = "d" + System.nanoTime();
		// With delayTime 2000 nothing is sent right after the call, and four seconds later the
		// scheduled send has run.
		post("/message", "{\"messageType\":1,\"targetType\":1,\"from\":\"" + from + "\",\"targets\":[\"x\"],\"delayTime\":2000}");
		assertFalse(sentBy(from));
		Thread.sleep(4000);
		assertTrue(sentBy(from));
	}
}
