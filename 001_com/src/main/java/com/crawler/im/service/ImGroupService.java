package com.crawler.im.service;

/**
 * 环信群接口
 * @see com.easemob.server.example.api.ChatGroupAPI
 */
public interface ImGroupService
{
    /**
     * 创建群
     * @param groupName 群名
     * @param desc 备注
     * @param owner 群主
     * @return 群ID，创建失败返回null
     */
    String createGroup(String groupName, String desc, String owner);

    /**
     * 删除群
     * @param groupId
     */
    void delete(String groupId);
    
    /**
     * 增加群成员
     * @param groupId
     * @param loginName
     */
    void addMember(String groupId, String loginName);
	
	/**
     * 移除群成员
     * @param groupId
     * @param loginName
     */
    void removeMember(String groupId, String loginName);

    /**
     * 群转让
     * @param groupId 群ID
     * @param oldOwner 群主
     * @param newOwner 新群主
     */
    void changeOwner(String groupId, String oldOwner, String newOwner);
}
