/*
 * Sends a Message either at once or, when it carries a positive delay, later on one background
 * thread. Dispatch goes by messageType. Type 1 builds an Easemob message body and posts it through
 * the SendMessageAPI created once at injection. Type 2 builds a JPush notification and pushes it
 * with the app key and master secret picked by targetType. Any other type yields a failure result.
 * A non-200 Easemob reply and a JPush connection or request exception both become failure results
 * carrying a fixed message.
 */
package com.easemob.server.example.dubbottapi.impl;

import cn.jiguang.common.ClientConfig;
import cn.jiguang.common.resp.APIConnectionException;
import cn.jiguang.common.resp.APIRequestException;
import cn.jpush.api.JPushClient;
import cn.jpush.api.push.PushResult;
import cn.jpush.api.push.model.Options;
import cn.jpush.api.push.model.Platform;
import cn.jpush.api.push.model.PushPayload;
import cn.jpush.api.push.model.audience.Audience;
import cn.jpush.api.push.model.audience.AudienceTarget;
import cn.jpush.api.push.model.notification.AndroidNotification;
import cn.jpush.api.push.model.notification.IosNotification;
import cn.jpush.api.push.model.notification.Notification;

import com.easemob.server.example.api.SendMessageAPI;
import com.easemob.server.example.comm.wrapper.ResponseWrapper;
import com.easemob.server.example.dubbottapi.MessageServiceAPI;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obneria.core.vo.Result;
import com.obneria.postman.common.vo.JpushExtend;
import com.obneria.postman.common.vo.Message;
import com.obneria.postman.easemob.TopsEasemobAPIFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class MessageServiceAPIImpl implements MessageServiceAPI {

	private static final Logger log = LogManager.getLogger(MessageServiceAPIImpl.class);

	/**
	 * A single thread runs every delayed send, so delayed messages go out one after another and a
	 * slow send holds back the ones due after it.
	 */
	private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

	private SendMessageAPI sendMessageAPI;

	@Value("${jpush.host}")
	private String jpushHost;

	@Value("${jpush.appKeys}")
	private String[] appKeys;

	@Value("${jpush.masterSecrets}")
	private String[] masterSecrets;

	@Autowired
	public void setFactory(TopsEasemobAPIFactory factory) {
		sendMessageAPI = (SendMessageAPI) factory.getFactory().newInstance("EasemobSendMessage");
	}

	@Override
	public Result<Map<String, String>> sendMessage(Message message) {
		if (message.getDelayTime() != null && message.getDelayTime() > 0) {
			// 延迟发送：到时再发，立即返回成功
			scheduler.schedule(() -> log.info("延迟消息发送结果: {}", send(message).getMessage()),
					message.getDelayTime(), TimeUnit.MILLISECONDS);
			// Success here only means the send was scheduled. Data is null, and a later failure
			// shows up only in the log.
			return Result.success(null);
		}
		return send(message);
	}

	private Result<Map<String, String>> send(Message message) {
		String text = message.getMessage() == null ? "" : message.getMessage();
		if (message.getMessageType() == 1) {
			return easemob(message, text);
		} else if (message.getMessageType() == 2) {
			return jpush(message, text);
		}
		return Result.failure("暂不支持发送微信消息");
	}

	private Result<Map<String, String>> easemob(Message message, String text) {
		// Only an Easemob extend whose type equals 2 sends an image, with the text used as its
		// URL. A missing extend or a null type sends plain text, and the equals call keeps a null
		// type from failing.
		boolean image = message.getEasemobExtend() != null && Integer.valueOf(2).equals(message.getEasemobExtend().getType());
		Map<String, Object> msg = new HashMap<>();
		msg.put("type", image ? "img" : "txt");
		msg.put(image ? "url" : "msg", text);
		Map<String, Object> body = new HashMap<>();
		body.put("target_type", "users");
		body.put("target", message.getTargets());
		body.put("msg", msg);
		body.put("from", message.getFrom());
		body.put("ext", message.getExtras());
		ResponseWrapper wrapper = (ResponseWrapper) sendMessageAPI.sendMessage(body);
		// Only status 200 counts as sent. The data node of the reply becomes a map from target to
		// text, such as 2_b to success, which MessageEndpointTest checks.
		if (wrapper.getResponseStatus() != 200) {
			return Result.failure("环信消息发送失败");
		}
		return Result.success(new ObjectMapper().convertValue(wrapper.getResponseBody().path("data"),
				new TypeReference<Map<String, String>>() {}));
	}

	private Result<Map<String, String>> jpush(Message message, String alert) {
		JpushExtend extend = message.getJpushExtend() == null ? new JpushExtend() : message.getJpushExtend();
		Map<String, String> extras = new HashMap<>();
		if (message.getExtras() != null) {
			// Every extra value is turned into text because the JPush notification extras are
			// added as a string map; a null value becomes the text null.
			message.getExtras().forEach((key, value) -> extras.put(key, String.valueOf(value)));
		}
		Audience.Builder audience = Audience.newBuilder().addAudienceTarget(AudienceTarget.alias(message.getTargets()));
		if (extend.getTags() != null) {
			audience.addAudienceTarget(AudienceTarget.tag(extend.getTags()));
		}
		PushPayload payload = PushPayload.newBuilder().setPlatform(Platform.all()).setAudience(audience.build())
				.setNotification(Notification.newBuilder().setAlert(alert)
						.addPlatformNotification(AndroidNotification.newBuilder().addExtras(extras).build())
						.addPlatformNotification(IosNotification.newBuilder().setBadge(extend.getBadge()).addExtras(extras).build())
						.build())
				.setOptions(Options.newBuilder().setApnsProduction(Integer.valueOf(1).equals(extend.getApns())).build())
				.build();
		ClientConfig config = ClientConfig.getInstance();
		config.setPushHostName(jpushHost);
		// targetType 1 selects the first configured key pair and 3 the third, so targetType must
		// lie between 1 and the number of configured keys.
		int app = message.getTargetType() - 1;
		// A new client is built for each push and closed in finally, whether the push succeeds or
		// throws.
		JPushClient client = new JPushClient(masterSecrets[app], appKeys[app], null, config);
		try {
			PushResult result = client.sendPush(payload);
			Map<String, String> data = new HashMap<>();
			data.put("msg_id", String.valueOf(result.msg_id));
			data.put("sendno", String.valueOf(result.sendno));
			return Result.success(data);
		} catch (APIConnectionException | APIRequestException e) {
			log.error("极光推送失败", e);
			return Result.failure("极光推送失败");
		} finally {
			client.close();
		}
	}
}
