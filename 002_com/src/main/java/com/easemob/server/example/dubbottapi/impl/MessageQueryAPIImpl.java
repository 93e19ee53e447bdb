/*
 * Turns the optional sender, recipient and time bounds of a QueryParam into a query string. It
 * then pages through the chat message export 1000 at a time, following each reply's cursor until
 * it reaches the page that holds the requested index. It returns that page's entities, the cursor
 * after it and the index just past them, or a failure result when a page cannot be fetched.
 */
package com.easemob.server.example.dubbottapi.impl;

import com.easemob.server.example.api.ChatMessageAPI;
import com.easemob.server.example.dubbottapi.MessageQueryAPI;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obneria.core.vo.Result;
import com.obneria.postman.common.vo.QueryParam;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class MessageQueryAPIImpl implements MessageQueryAPI {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	@Resource(name = "chatMessageAPI")
	private ChatMessageAPI chatMessageAPI;

	@Override
	public Result<Map<String, Object>> recordQuery(QueryParam param) {
		List<String> where = new ArrayList<>();
		if (param.getFrom() != null) {
			where.add("from='" + user(param.getFromSourceType(), param.getFrom()) + "'");
		}
		if (param.getTo() != null) {
			where.add("to='" + user(param.getToSourceType(), param.getTo()) + "'");
		}
		if (param.getTimeBegin() != null) {
			where.add("timestamp>=" + param.getTimeBegin());
		}
		if (param.getTimeEnd() != null) {
			where.add("timestamp<=" + param.getTimeEnd());
		}
		// For example, from 5 with source type 1 and timeBegin 100 gives select * where from='1_5'
		// and timestamp>=100; with no filters the query is just select *.
		String ql = "select *" + (where.isEmpty() ? "" : " where " + String.join(" and ", where));
		// 每页1000条，跳过 index/1000 页
		int skip = param.getIndex() == null ? 0 : param.getIndex() / 1000;
		String cursor = null;
		JsonNode entities = MAPPER.createArrayNode();
		try {
			// Index 2500 gives skip 2, so pages 0 to 2 are read and only page 2's entities are
			// kept. If a page comes back without a cursor before then, the loop stops and the
			// empty array created above is returned.
			for (int page = 0; page <= skip && (page == 0 || cursor != null); page++) {
				// 拉取失败时 exportChatMessages 返回 null，解析为 NullNode
				JsonNode json = MAPPER.readTree(String.valueOf(chatMessageAPI.exportChatMessages("1000", cursor, ql)));
				if (json.isNull()) {
					return Result.failure("拉取环信消息记录失败");
				}
				entities = page == skip ? json.path("entities") : entities;
				cursor = json.path("cursor").textValue();
			}
		} catch (IOException e) {
			return Result.failure("拉取环信消息记录失败");
		}
		Map<String, Object> data = new HashMap<>();
		data.put("entities", entities);
		data.put("cursor", cursor);
		// With index 2500 and 300 entities on the final page this reports 2300, the position just
		// after the returned entities.
		data.put("index", skip * 1000 + entities.size());
		return Result.success(data);
	}

	private static String user(Integer sourceType, String userKey) {
		// Source type 2 and key a give 2_a, the same prefix form RegistryAPIImpl uses for account
		// names; a null type leaves the key unchanged.
		return sourceType == null ? userKey : sourceType + "_" + userKey;
	}
}
