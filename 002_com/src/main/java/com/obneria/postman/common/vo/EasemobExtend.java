/*
 * Easemob-specific options for a message. It carries only the message type, documented as 1 for
 * text and 2 for image, and the type may be null.
 */
package com.obneria.postman.common.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 环信拓展体
 *
 */
@ApiModel(description = "环信拓展体")
public class EasemobExtend {

    @ApiModelProperty("发送环信的消息类型 1、文本 2、图片")
    private Integer type;          // 消息类型

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
