/*
 * Implemented by the game to receive messages: an id, JSON data and an extra string.
 */
package com.ucweb.db.xlib.bean;

/**
 * 发送消息给游戏的接口，由游戏实现
 */
public interface MessageSender {

	void send(String msgID, String jsonMsgData, String msgExt);
}
