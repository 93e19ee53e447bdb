/*
 * Holds a third-party account's username and password, set once in the constructor and only read
 * afterwards; the Swagger annotations describe both fields for the API docs.
 */
package com.obneria.postman.common.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 第三方账户
 *
 */
@ApiModel(description = "第三方账户")
public class Account {

	@ApiModelProperty("帐号")
	private String username;

	@ApiModelProperty("密码")
	private String password;

	public Account(String username, String password) {
		this.username = username;
		this.password = password;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}
}
