package com.easemob.server.example.api;

/**
 * Stand-in for the Easemob server SDK's message sending API: the member that this project calls.
 */
public interface SendMessageAPI {

	Object sendMessage(Object payload);
}
