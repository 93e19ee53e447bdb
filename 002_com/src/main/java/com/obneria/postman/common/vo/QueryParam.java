/*
 * Body of a chat-history query. It holds optional sender and receiver keys, a time window, a
 * source type for each side and a paging position. No field carries a validation constraint, so
 * every field may be null.
 */
package com.obneria.postman.common.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * @description 消息查询参数
 */
@ApiModel("消息记录查询参数")
public class QueryParam {

    @ApiModelProperty("消息发送方uk")
    private String from;
    @ApiModelProperty("消息接收方uk")
    private String to;
    /**
     * Times are kept as plain strings, so no date format is checked when the body is bound.
     */
    @ApiModelProperty("聊天记录起始时间")
    private String timeBegin;
    @ApiModelProperty("聊天记录截止时间")
    private String timeEnd;
    /**
     * Both source types are nullable Integers, documented as 1, 2 or 3.
     */
    @ApiModelProperty("来源类型  1：房产销冠 2：销冠经纪 3：销冠管家")
    private Integer fromSourceType;
    @ApiModelProperty("目标类型  1：房产销冠 2：销冠经纪 3：销冠管家")
    private Integer toSourceType;

    /**
     * This is documented as the position already consumed, in steps of 1000. For instance, after
     * two full pages it would be 2000.
     */
    @ApiModelProperty("消息上次消费到的位置,因为每次返回1000条记录,所以index一般为1000的倍数")
    private Integer index;

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Integer getFromSourceType() {
        return fromSourceType;
    }

    public void setFromSourceType(Integer fromSourceType) {
        this.fromSourceType = fromSourceType;
    }

    public Integer getToSourceType() {
        return toSourceType;
    }

    public void setToSourceType(Integer toSourceType) {
        this.toSourceType = toSourceType;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getTimeBegin() {
        return timeBegin;
    }

    public void setTimeBegin(String timeBegin) {
        this.timeBegin = timeBegin;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }
}
