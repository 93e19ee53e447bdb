/*
 * JAX-RS contract for querying Easemob chat history. A JSON QueryParam body is POSTed to /record,
 * and a map-shaped Result comes back.
 */
package com.easemob.server.example.dubbottapi;

import com.obneria.core.vo.Result;
import com.obneria.postman.common.vo.QueryParam;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Map;

import javax.validation.Valid;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("/record")
@Consumes({"application/json"})
@Produces("application/json")
@Api(value = "环信消息记录查询接口", description = "用于查询拉取环信聊天记录内容", tags = "环信消息记录")
public interface MessageQueryAPI {

    // The method declares no sub-path, so it answers POST /record itself. @Valid asks for bean
    // validation of the body.
    @POST
    @ApiOperation(value = "环信消息记录查询", httpMethod = "POST", response = Map.class)
    Result<Map<String,Object>> recordQuery(@Valid QueryParam param);
}
