/*
 * Registers one Easemob account for each comma-separated app key in appUserFrom. Each account is
 * named key_usertoken, and its password is derived by AccountAPIImpl. The accounts are returned
 * keyed by app key in input order.
 */
package com.easemob.server.example.dubbottapi.impl;

import com.crawler.im.service.ImUserService;
import com.easemob.server.example.dubbottapi.RegistryAPI;
import com.obneria.core.vo.Result;
import com.obneria.postman.common.vo.Account;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RegistryAPIImpl implements RegistryAPI {

	@Autowired
	private ImUserService imUserService;

	@Autowired
	private AccountAPIImpl accountAPI;

	@Override
	public Result<Map<String, Account>> register(String usertoken, String appUserFrom) {
		Map<String, Account> accounts = new LinkedHashMap<>();
		// 每个 App 一个环信帐号：<app key>_<user key>，已注册过也照常返回
		for (String key : appUserFrom.split(",")) {
			// Keys 1,2 with token u7 give accounts 1_u7 and 2_u7. A repeated key registers twice
			// but leaves a single map entry.
			Account account = accountAPI.account(key + "_" + usertoken);
			imUserService.register(account.getUsername(), account.getPassword(), usertoken);
			accounts.put(key, account);
		}
		return Result.success(accounts);
	}
}
