/*
 * Starts StandInServer and then the application once per JVM, guarded by a synchronized flag so
 * every test class can call start first. POSTMAN assumes the application listens on localhost port
 * 8080.
 */
package com.obneria.postman;

import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.WebTarget;

import stubs.StandInServer;

/**
 * 测试用：在本 JVM 里启动一次替身服务器和 postman
 */
final class Servers {

	static final WebTarget POSTMAN = ClientBuilder.newClient().target("http://localhost:8080");

	private static boolean started;

	static synchronized void start() throws Exception {
		if (!started) {
			StandInServer.main(new String[0]);
			PostmanApplication.main(new String[0]);
			started = true;
		}
	}
}
