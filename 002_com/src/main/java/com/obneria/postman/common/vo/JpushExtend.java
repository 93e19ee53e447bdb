/*
 * JPush-specific push options nested in a message: an iOS badge, tags and the APNs environment.
 */
package com.obneria.postman.common.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

/**
 * 极光拓展体
 *
 */
@ApiModel(description = "极光拓展体")
public class JpushExtend {

    /**
     * badge is a primitive int, so an omitted badge reads as 0.
     */
    @ApiModelProperty("ios角标 默认为0")
    private int badge;

    @ApiModelProperty("极光tags, 如果没有请不要添加该字段, 最多添加20个")
    private List<String> tags;

    @ApiModelProperty("apns 环境，0、开发环境，1、生产环境")
    @Min(value = 0, message = "非法的apns")
    @Max(value = 1, message = "非法的apns")
    private Integer apns;

    public Integer getApns() {
        return apns;
    }

    public void setApns(Integer apns) {
        this.apns = apns;
    }

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
