/*
 * JAX-RS contract through which server-side callers send one message by POSTing a JSON Message to
 * /message.
 */
package com.easemob.server.example.dubbottapi;

import com.obneria.core.vo.Result;
import com.obneria.postman.common.vo.Message;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Map;

import javax.validation.Valid;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("/message")
@Produces("application/json")
@Consumes("application/json")
@Api(value = "发送消息", description = "暴露给服务端调用的统一接口", tags = "公共消息")
public interface MessageServiceAPI {

    @POST
    @ApiOperation(value = "发送消息", httpMethod = "POST", response = Map.class)
    Result<Map<String, String>> sendMessage(@Valid Message message);
}
