package com.obneria.postman;

import java.net.URI;

import javax.ws.rs.Path;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.server.ServerProperties;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 启动入口：加载 applicationContext.xml，用 Jersey 在 JDK HTTP 服务器上发布所有带 @Path 的 bean
 */
public class PostmanApplication {

	private static final Logger log = LogManager.getLogger(PostmanApplication.class);

	public static void main(String[] args) {
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml");
		// The port is resolved through the context's property placeholders, so it comes from the
		// same properties the beans are configured with.
		String port = context.getBeanFactory().resolveEmbeddedValue("${server.port}");
		// With this property, bean validation errors are written into the response body, which
		// MessageEndpointTest reads for the annotation messages.
		ResourceConfig config = new ResourceConfig().property(ServerProperties.BV_SEND_ERROR_IN_RESPONSE, true);
		// Registering the Spring-built instances rather than classes makes Jersey serve the
		// objects whose fields Spring injected.
		config.registerInstances(context.getBeansWithAnnotation(Path.class).values().toArray());
		JdkHttpServerFactory.createHttpServer(URI.create("http://localhost:" + port + "/"), config);
		log.info("postman 服务已启动，端口: " + port);
	}
}
