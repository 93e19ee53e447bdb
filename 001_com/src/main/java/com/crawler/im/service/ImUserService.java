package com.crawler.im.service;

/**
 * 环信用户接口
 * @see com.easemob.server.example.api.IMUserAPI
 */
public interface ImUserService
{
    /**
     * 注册
     * @param userName 用户名,标识IM用户的唯一登录账号
     * @param password 密码,设置IM用户的登录密码
     * @param nickName 昵称
     * @return true表示注册成功,false表示已注册过，其他的失败抛出异常
     */
    boolean register(String userName, String password, String nickName);
    
    /**
     * 获取IM用户
     * @param userName
     * @return 用户信息，获取失败返回null
     */
    Object getUser(String userName);
    
    /**
     * 删除IM用户
     * @param userName
     */
    void delete(String userName);
    
    /**
     * 改密码
     * @param userName
     * @param password
     */
    void changePwd(String userName, String password);
}
