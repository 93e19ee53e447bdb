/*
 * Wraps the Easemob chat-group REST client behind ImGroupService. One ChatGroupAPI instance is
 * built when Spring wires the bean and is shared by every method, so initGroupApi must run before
 * any call. Only createGroup reads the response status; the other operations forward their
 * arguments and return nothing.
 */
package com.crawler.im.service.impl;

import com.crawler.im.service.ImGroupService;
import com.easemob.server.example.api.ChatGroupAPI;
import com.easemob.server.example.comm.ClientContext;
import com.easemob.server.example.comm.EasemobRestAPIFactory;
import com.easemob.server.example.comm.body.ChatGroupBody;
import com.easemob.server.example.comm.body.GroupOwnerTransferBody;
import com.easemob.server.example.comm.wrapper.BodyWrapper;
import com.easemob.server.example.comm.wrapper.ResponseWrapper;

import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class ImGroupServiceImpl implements ImGroupService
{

    private ChatGroupAPI chatgroup;
    
    /**
     * Spring calls this no-argument method during injection, taking the "EasemobChatGroup" client
     * from the factory of the context initialised with "FILE".
     */
    @Autowired
    public void initGroupApi()
    {
        ClientContext cc = ClientContext.getInstance().init("FILE");
        EasemobRestAPIFactory factory = cc.getAPIFactory();
        chatgroup = (ChatGroupAPI) factory.newInstance("EasemobChatGroup");
    }

    @Override
    public String createGroup(String groupName, String desc, String owner)
    {   
        // A null or empty description falls back to the group name, so ("Team", "", "alice") sends
        // "Team" as both.
        if (StringUtils.isEmpty(desc))
        {
            desc = groupName;
        }
        BodyWrapper body = new ChatGroupBody(groupName, desc, false, 2000L, true,
                owner, null);

        ResponseWrapper wrapper = (ResponseWrapper) chatgroup.createChatGroup(body);
        
        // On status 200 the body text is parsed and data.groupid returned, so
        // {"data":{"groupid":"g1"}} yields "g1"; any other status gives null.
        if (wrapper.getResponseStatus() == 200) 
        {
            JSONObject resData = JSONObject.fromObject(wrapper.getResponseBody().toString());
            return resData.getJSONObject("data").getString("groupid");
        }
        else 
        {
            return null;
        }
    }

    @Override
    public void delete(String groupId)
    {
        chatgroup.deleteChatGroup(groupId);
    }
	
	@Override
    public void addMember(String groupId, String loginName)
    {
        chatgroup.addSingleUserToChatGroup(groupId, loginName);
    }
	
	@Override
    public void removeMember(String groupId, String loginName)
    {
        chatgroup.removeSingleUserFromChatGroup(groupId, loginName);
    }

    @Override
    public void changeOwner(String groupId, String oldOwner, String newOwner)
    {
        // 群主变更
        BodyWrapper ownerbody = new GroupOwnerTransferBody(newOwner);
        // The transfer body carries only newOwner; oldOwner is used solely by the add call that
        // runs after the transfer.
        chatgroup.transferChatGroupOwner(groupId, ownerbody);
        
        // 原群主重新加入为群成员
        chatgroup.addSingleUserToChatGroup(groupId, oldOwner);
    }
}
