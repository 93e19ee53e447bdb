/*
 * JAX-RS contract for registering with a third-party service and getting back account information
 * in a keyed map.
 */
package com.easemob.server.example.dubbottapi;

import com.obneria.core.vo.Result;
import com.obneria.postman.common.vo.Account;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

@Path("/registry")
@Produces("application/json")
@Consumes("application/json")
@Api(tags = "第三方服务注册中心")
public interface RegistryAPI {

    /**
     * Serves GET /registry/easemob. The query parameter named "keys" binds to appUserFrom, and a
     * String query parameter that is left out arrives as null.
     */
    @GET
    @Path("/easemob")
    @ApiOperation(value = "注册服务，返回相应账户信息", httpMethod = "GET", response = Account.class)
    Result<Map<String, Account>> register(@QueryParam("usertoken") String usertoken, @QueryParam("keys") String appUserFrom);
}
