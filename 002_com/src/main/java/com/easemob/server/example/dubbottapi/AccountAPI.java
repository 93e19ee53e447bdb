/*
 * JAX-RS contract, documented with Swagger, for looking up account data by Easemob username, with
 * JSON in and out.
 */
package com.easemob.server.example.dubbottapi;

import com.obneria.core.vo.Result;
import com.obneria.postman.common.vo.Account;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

@Path("/account")
@Produces("application/json")
@Consumes("application/json")
@Api(tags = "账户模块", description = "提供账户查询功能")
public interface AccountAPI {

    @GET
    @Path("/easemob/{username}")
    @ApiOperation(value = "根据环信账户获取环信密码", httpMethod = "GET", response = Account.class)
    Result<Account> getEasemobAccount(@PathParam("username") @ApiParam(name = "username", value = "username", required = true) @NotNull(message = "环信帐号不能为空") String username);
}
