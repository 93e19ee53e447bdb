package com.obneria.postman.common.vo;

import io.swagger.annotations.ApiModel;

/**
 * 微信拓展体
 *
 */
@ApiModel(description = "微信拓展体")
public class WechatExtend {
}
