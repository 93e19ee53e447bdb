/*
 * Around advice that runs the intercepted call, logs the body of its ResponseWrapper result and
 * returns that result unchanged.
 */
package com.obneria.postman.easemob.aop;

import com.easemob.server.example.comm.wrapper.ResponseWrapper;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.aspectj.lang.ProceedingJoinPoint;

public class LogAOP {

	public static final Logger logger = LogManager.getLogger(LogAOP.class);

	public Object around(ProceedingJoinPoint pjp) throws Throwable {

		Object rtValue = pjp.proceed();// 执行该方法

		// A non-ResponseWrapper result throws ClassCastException, and a null result throws
		// NullPointerException on getResponseBody.
		ResponseWrapper wrapper = (ResponseWrapper) rtValue;
		logger.info("Easemob REST API : [{}]", String.valueOf(wrapper.getResponseBody()));
		return rtValue;
	}
}
