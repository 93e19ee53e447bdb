/*
 * Confirms that an Easemob user exists through the IM user API. When the lookup answers status
 * 200, it returns that user's account with the password recomputed; any other status gives a
 * failure result.
 */
package com.easemob.server.example.dubbottapi.impl;

import com.easemob.server.example.api.IMUserAPI;
import com.easemob.server.example.comm.wrapper.ResponseWrapper;
import com.easemob.server.example.dubbottapi.AccountAPI;
import com.obneria.core.vo.Result;
import com.obneria.postman.common.vo.Account;

import java.nio.charset.StandardCharsets;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.DigestUtils;

@Service
public class AccountAPIImpl implements AccountAPI {

	@Value("${easemob.password.secret}")
	private String secret;

	@Autowired
	private IMUserAPI imUserAPI;

	@Override
	public Result<Account> getEasemobAccount(String username) {
		ResponseWrapper wrapper = (ResponseWrapper) imUserAPI.getIMUsersByUserName(username);
		if (wrapper.getResponseStatus() == 200) {
			return Result.success(account(username));
		}
		return Result.failure("环信帐号不存在");
	}

	/**
	 * 环信帐号的密码不保存，由帐号加密钥的 MD5 算出
	 */
	Account account(String username) {
		// The password is the 32-character lowercase hex MD5 of the UTF-8 bytes of username plus
		// secret. The same pair always yields the same password, and a different secret yields
		// different passwords for every user.
		return new Account(username, DigestUtils.md5DigestAsHex((username + secret).getBytes(StandardCharsets.UTF_8)));
	}
}
