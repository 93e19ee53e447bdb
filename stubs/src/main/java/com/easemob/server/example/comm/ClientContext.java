package com.easemob.server.example.comm;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Properties;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PropertiesLoaderUtils;

/**
 * Stand-in for the Easemob server SDK's client context: reads where the Easemob REST server is
 * (easemob.url) and the client id/secret from a properties file, and fetches the bearer token.
 */
public class ClientContext {

	private static final ClientContext INSTANCE = new ClientContext();

	private final Properties properties = new Properties();

	private String token;

	public static ClientContext getInstance() {
		return INSTANCE;
	}

	/**
	 * @param type "FILE": 读取类路径上的 easemob.properties
	 */
	public ClientContext init(String type) {
		return init(type, new ClassPathResource("easemob.properties"));
	}

	public synchronized ClientContext init(String type, Resource resource) {
		try {
			PropertiesLoaderUtils.fillProperties(properties, resource);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return this;
	}

	public EasemobRestAPIFactory getAPIFactory() {
		return new EasemobRestAPIFactory();
	}

	public String getSeriveURL() {
		return properties.getProperty("easemob.url");
	}

	/**
	 * 用 client id/secret 向服务器的 /token 换取令牌
	 */
	public synchronized String getAuthToken() {
		if (token == null) {
			HttpPost post = new HttpPost(getSeriveURL() + "/token");
			post.setEntity(new StringEntity(JsonNodeFactory.instance.objectNode()
					.put("grant_type", "client_credentials")
					.put("client_id", properties.getProperty("easemob.clientId"))
					.put("client_secret", properties.getProperty("easemob.clientSecret")).toString(),
					ContentType.APPLICATION_JSON));
			try (CloseableHttpClient client = HttpClients.createDefault()) {
				token = new ObjectMapper().readTree(EntityUtils.toString(client.execute(post).getEntity()))
						.path("access_token").textValue();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return token;
	}
}
