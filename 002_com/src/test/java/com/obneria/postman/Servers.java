package com.obneria.postman;

import stubs.StandInServer;

/**
 * 测试用：在本 JVM 里启动一次替身服务器和 postman
 */
final class Servers {

	private static boolean started;

	static synchronized void start() throws Exception {
		if (!started) {
			StandInServer.main(new String[0]);
			PostmanApplication.main(new String[0]);
			started = true;
		}
	}
}
