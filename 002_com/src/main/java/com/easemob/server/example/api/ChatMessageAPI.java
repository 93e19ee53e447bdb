package com.easemob.server.example.api;

/**
 * Returns null on failure instead of throwing.
 */
public interface ChatMessageAPI {

    /**
     * 拉取聊天记录
     *
     * @param limit  条数
     * @param cursor 游标
     * @param query  查询语句
     * @return 聊天记录，失败时为 null
     */
    Object exportChatMessages(String limit, String cursor, String query);

}
