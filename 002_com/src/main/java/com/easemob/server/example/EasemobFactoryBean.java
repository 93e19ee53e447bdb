/*
 * Spring FactoryBean that maps a configured short key to one Easemob REST API object, created by
 * name through a factory taken from the ClientContext singleton. Spring sets classname from
 * configuration and then calls getObject. Because isSingleton returns true, the container keeps
 * that first result.
 */
package com.easemob.server.example;

import com.easemob.server.example.api.EasemobRestAPI;
import com.easemob.server.example.comm.ClientContext;
import com.easemob.server.example.comm.EasemobRestAPIFactory;

import org.springframework.beans.factory.FactoryBean;

public class EasemobFactoryBean implements FactoryBean<EasemobRestAPI> {

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    /**
     * This runs during field initialisation, so the context is initialised with "FILE" when the
     * bean is constructed, before setClassname or getObject can be called.
     */
    private EasemobRestAPIFactory factory = ClientContext.getInstance().init("FILE").getAPIFactory();

    private String classname;

    @Override
    public EasemobRestAPI getObject() throws Exception {
        // Keys match case-insensitively. "chat" and "message" both yield EasemobChatMessage, and
        // any other key, e.g. "group", throws RuntimeException. classname must be set before this
        // call.
        if (classname.equalsIgnoreCase("user")) {
            return factory.newInstance("EasemobIMUsers");
        } else if (classname.equalsIgnoreCase("chat")) {
            return factory.newInstance("EasemobChatMessage");
        } else if (classname.equalsIgnoreCase("file")) {
            return factory.newInstance("EasemobFile");
        } else if (classname.equalsIgnoreCase("message")) {
            return factory.newInstance("EasemobChatMessage");
        } else if (classname.equalsIgnoreCase("chatgroup")) {
            return factory.newInstance("EasemobChatGroup");
        } else if (classname.equalsIgnoreCase("chatroom")) {
            return factory.newInstance("EasemobChatRoom");
        } else {
            throw new RuntimeException("环信包没有这个工具类哦");
        }
    }

    @Override
    public Class<?> getObjectType() {
        return EasemobRestAPI.class;
    }

    @Override
    public boolean isSingleton() {
        return true;
    }

}
