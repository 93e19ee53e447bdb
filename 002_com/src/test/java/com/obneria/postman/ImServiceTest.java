/*
 * Exercises the user and group services against the servers that Servers starts. Results are
 * checked both through the service calls and directly in the users and groups that StandInServer
 * stores. It also checks that EasemobFactoryBean builds an object for each known class name and
 * rejects an unknown one. A last test checks that IMUserAPI calls print the REST reply to standard
 * output. The beans come from a second Spring context built from applicationContext.xml, beside
 * the one PostmanApplication builds.
 */
package com.obneria.postman;

import static org.junit.Assert.*;

import com.crawler.im.service.ImGroupService;
import com.crawler.im.service.ImUserService;
import com.easemob.server.example.EasemobFactoryBean;
import com.easemob.server.example.api.IMUserAPI;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.sf.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import stubs.StandInServer;

public class ImServiceTest {

	private static ClassPathXmlApplicationContext context;

	private static ImUserService users;

	private static ImGroupService groups;

	@BeforeClass
	public static void start() throws Exception {
		Servers.start();
		context = new ClassPathXmlApplicationContext("applicationContext.xml");
		users = context.getBean(ImUserService.class);
		groups = context.getBean(ImGroupService.class);
	}

	/**
	 * Registers a fresh time-stamped user with password p1, for tests that only need some existing
	 * name.
	 */
	private static String newUser() {
		String name = "u" + System.nanoTime();
		users.register(name, "p1", "nick");
		return name;
	}

	@Test
	public void registerIsTrueOnlyTheFirstTime() {
		String name = "u" + System.nanoTime();
		assertTrue(users.register(name, "p1", "nick"));
		// A second register of the same name must report false instead of failing.
		assertFalse(users.register(name, "p1", "nick"));
	}

	@Test
	public void getUserGivesTheUserOrNull() {
		String name = newUser();
		// getUser returns the server's JSON reply, whose entities array holds the user; a missing
		// user gives null.
		JSONObject user = (JSONObject) users.getUser(name);
		assertEquals(name, user.getJSONArray("entities").getJSONObject(0).getString("username"));
		assertNull(users.getUser("nobody"));
	}

	@Test
	public void changePwdAndDelete() {
		String name = newUser();
		users.changePwd(name, "p2");
		// The new password is checked in the server's own record, since no service call reads it
		// back.
		assertEquals("p2", StandInServer.users.get(name).path("password").asText());
		users.delete(name);
		assertNull(users.getUser(name));
	}

	@Test
	public void createGroupWithEmptyDescTakesTheName() {
		// An empty description must be replaced by the group name, so desc reads g1.
		String id = groups.createGroup("g1", "", newUser());
		assertNotNull(id);
		assertEquals("g1", StandInServer.groups.get(id).path("desc").asText());
	}

	@Test
	public void addAndRemoveMember() {
		String id = groups.createGroup("g2", "d", newUser());
		String member = newUser();
		groups.addMember(id, member);
		// has() with a user name only matches an object field, so members is expected to be a JSON
		// object keyed by user name.
		assertTrue(StandInServer.groups.get(id).path("members").has(member));
		groups.removeMember(id, member);
		assertFalse(StandInServer.groups.get(id).path("members").has(member));
	}

	@Test
	public void changeOwnerKeepsTheOldOwnerAsMember() {
		String owner = newUser();
		String newOwner = newUser();
		String id = groups.createGroup("g3", "d", owner);
		groups.addMember(id, newOwner);
		// After the transfer the old owner must still be listed among the members, which the last
		// assertion checks.
		groups.changeOwner(id, owner, newOwner);
		ObjectNode group = StandInServer.groups.get(id);
		assertEquals(newOwner, group.path("owner").asText());
		assertTrue(group.path("members").has(owner));
	}

	@Test
	public void deleteGroup() {
		String id = groups.createGroup("g4", "d", newUser());
		groups.delete(id);
		assertNull(StandInServer.groups.get(id));
	}

	@Test
	public void factoryBeanKnowsEachNameAndRejectsOthers() throws Exception {
		EasemobFactoryBean bean = new EasemobFactoryBean();
		for (String name : new String[] {"user", "chat", "file", "message", "chatgroup", "chatroom"}) {
			bean.setClassname(name);
			// Each accepted name must give a non-null object, while the unknown name below must
			// throw a RuntimeException with exactly the message 环信包没有这个工具类哦.
			assertNotNull(bean.getObject());
		}
		bean.setClassname("nothing");
		try {
			bean.getObject();
			fail();
		} catch (RuntimeException e) {
			assertEquals("环信包没有这个工具类哦", e.getMessage());
		}
	}

	@Test
	public void imUserApiCallsAreLogged() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Standard output is swapped for an autoflushing buffer and restored in finally, so a
		// failing call cannot leave System.out redirected.
		System.setOut(new PrintStream(buffer, true));
		try {
			context.getBean(IMUserAPI.class).getIMUsersByUserName("nobody");
		} finally {
			System.setOut(out);
		}
		// The printed line must contain the raw error body the server returns for an unknown user.
		assertTrue(buffer.toString().contains("Easemob REST API : [{\"error\":\"service_resource_not_found\"}]"));
	}
}
