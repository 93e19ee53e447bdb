/*
 * Channel-neutral request body for sending one message. messageType picks the channel, targets and
 * targetType say who receives it, and the optional Easemob, JPush and WeChat extensions add
 * per-channel settings. The constraint annotations on its fields are what @Valid checks when a
 * Message arrives through the send endpoint.
 */
package com.obneria.postman.common.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Map;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

/**
 * 抽象消息体
 *
 */
@ApiModel("抽象消息体")
public class Message {

    /**
     * These accessors belong to the wechatExtend field, which is declared further down after
     * targetType and jpushExtend.
     */
    public WechatExtend getWechatExtend() {
        return wechatExtend;
    }

    public void setWechatExtend(WechatExtend wechatExtend) {
        this.wechatExtend = wechatExtend;
    }

    /**
     * The value is in milliseconds, so 5000 means five seconds. As a Long it may also be null.
     */
    @ApiModelProperty("延迟发送时间, 以毫秒为单位")
    private Long delayTime;             // 消息延迟时间

    public Long getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(Long delayTime) {
        this.delayTime = delayTime;
    }

    @ApiModelProperty("环信消息拓展，没有需求可不必填写")
    private EasemobExtend easemobExtend;        // 环信消息拓展

    /**
     * Validation does not require this field, although its description makes it required when
     * sending through Easemob.
     */
    @ApiModelProperty("消息发送者的帐号（如极光帐号，环信帐号等），选填，发送环信时必填")
    private String from;                // 消息发送者的帐号
    @ApiModelProperty(value = "消息接受者的帐号，使用数组接收，就算只有一个, 必填, 极光预发布以及测试环境中，请在帐号前加Beta_ ", required = true)
    @NotNull(message = "targets 不能为空")
    private List<String> targets;       // 消息接受者的帐号
    @ApiModelProperty(value = "发送消息类型，1、环信 2、极光", required = true)
    @NotNull(message = "messageType 不能为空")
    @Min(value = 1, message = "messageType不在可选范围内")
    @Max(value = 3, message = "messageType不在可选范围内")
    private Integer messageType;        // 消息类型, 1、环信 2、极光
    @ApiModelProperty("拓展字段，map格式, 选填")
    private Map<String, Object> extras; // 拓展字段，map格式
    /**
     * The field may be null here, and no default is applied in this class.
     */
    @ApiModelProperty("消息内容, 为空则默认空字符串")
    private String message;             // 消息内容

    /**
     * This field is required, but no range is declared, so any integer passes validation,
     * including values outside the seven listed.
     */
    @ApiModelProperty(value = "消息接收者的App类型 1、房产销冠 2、销冠经纪 3、销冠管家 4、房产销冠企业版 5、销冠经纪企业版 6、销冠研究院 7、销冠管家企业版", required = true)
    @NotNull(message = "targetType 不能为空")
    private Integer targetType;         // 用于定位推送的App

    @ApiModelProperty("极光消息拓展，没有需求可不必填写")
    private JpushExtend jpushExtend;    // 极光拓展

    @ApiModelProperty("微信消息拓展，没有需求可不必填写")
    private WechatExtend wechatExtend;

    public Integer getTargetType() {
        return targetType;
    }

    public void setTargetType(Integer targetType) {
        this.targetType = targetType;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public List<String> getTargets() {
        return targets;
    }

    public void setTargets(List<String> targets) {
        this.targets = targets;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public JpushExtend getJpushExtend() {
        return jpushExtend;
    }

    public void setJpushExtend(JpushExtend jpushExtend) {
        this.jpushExtend = jpushExtend;
    }

    public EasemobExtend getEasemobExtend() {
        return easemobExtend;
    }

    public void setEasemobExtend(EasemobExtend easemobExtend) {
        this.easemobExtend = easemobExtend;
    }
}
