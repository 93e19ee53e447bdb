/*
 * Wraps the Easemob IM user REST client behind ImUserService. One IMUserAPI instance, created when
 * Spring wires the bean, is shared by all four operations. register and getUser turn the response
 * status into a result, while delete and changePwd forward the call and return nothing.
 */
package com.crawler.im.service.impl;

import com.crawler.im.service.ImUserService;
import com.easemob.exception.IMException;
import com.easemob.server.example.api.IMUserAPI;
import com.easemob.server.example.comm.ClientContext;
import com.easemob.server.example.comm.EasemobRestAPIFactory;
import com.easemob.server.example.comm.body.IMUserBody;
import com.easemob.server.example.comm.body.ResetPasswordBody;
import com.easemob.server.example.comm.wrapper.BodyWrapper;
import com.easemob.server.example.comm.wrapper.ResponseWrapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ImUserServiceImpl implements ImUserService
{
    private IMUserAPI userApi;

    /**
     * Spring calls this no-argument method during injection, taking the "EasemobIMUsers" client
     * from the context initialised with "FILE"; userApi stays null until then.
     */
    @Autowired
    public void initUserApi()
    {
        ClientContext cc = ClientContext.getInstance().init("FILE");
        EasemobRestAPIFactory factory = cc.getAPIFactory();
        userApi = (IMUserAPI) factory.newInstance("EasemobIMUsers");
    }

    @Override
    public boolean register(String userName, String password, String nickName)
    {
        BodyWrapper body = new IMUserBody(userName, password, nickName);
        ResponseWrapper wrapper = (ResponseWrapper) userApi.createNewIMUserSingle(body);
        // A non-200 status is classified by the body's error field: the duplicate-property code,
        // which the interface treats as already registered, returns false; every other error
        // becomes an unchecked IMException.
        if (wrapper.getResponseStatus() != 200) 
        {
            ObjectNode node = (ObjectNode) wrapper.getResponseBody();
            System.out.println(node.asText());
            if ("duplicate_unique_property_exists".equals(node.get("error").textValue()))
            {
                // 已经存在不抛出异常，返回表示已经注册过了
                return false;
            }
            else 
            {
                throw new IMException("环信注册失败");
            }
        }
        return true;
    }

    @Override
    public Object getUser(String userName)
    {
        ResponseWrapper wrapper = (ResponseWrapper) userApi.getIMUsersByUserName(userName);
        // A 200 response body is re-parsed from its text into a net.sf.json JSONObject; other
        // statuses yield null, as the interface promises.
        if (wrapper.getResponseStatus() == 200) 
        {
            Object res = wrapper.getResponseBody();
            return JSONObject.fromObject(res.toString());
        }
        else
        {
            return null;
        }
    }

    @Override
    public void delete(String userName)
    {
        userApi.deleteIMUserByUserName(userName);
    }


	@Override
	public void changePwd(String userName, String password) {
		BodyWrapper pswd = new ResetPasswordBody(password);
		// The new password travels in a ResetPasswordBody, while the user name selects the
		// account.
		userApi.modifyIMUserPasswordWithAdminToken(userName, pswd);
	}
}
