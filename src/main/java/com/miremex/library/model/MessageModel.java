/*
 * Holds one message as strings only: id, receiver and sender id, user name and nickname, content,
 * time, type and read status. Each field has a plain getter and setter. The content setter is the
 * exception: it decodes a few HTML entities and removes whitespace between tags before storing.
 * getMessageContent therefore returns the cleaned text, not what was passed in.
 */
package com.miremex.library.model;

public class MessageModel {

    /**
     * Ids and read status are strings, so comparing them numerically requires the caller to parse
     * them first.
     */
    private String MessageID;
    private String ReceiveUserID;
    private String ReceiveUserName;
    private String ReceiveNickname;
    private String MessageContent;
    private String MessageTime;
    private String MessageType;
    private String SendUserID;
    private String SendUserName;
    private String SendNickname;
    private String ReadStatus;

    public String getMessageID() {
        return MessageID;
    }

    public void setMessageID(String MessageID) {
        this.MessageID = MessageID;
    }

    public String getReceiveUserID() {
        return ReceiveUserID;
    }

    public void setReceiveUserID(String ReceiveUserID) {
        this.ReceiveUserID = ReceiveUserID;
    }

    public String getReceiveUserName() {
        return ReceiveUserName;
    }

    public void setReceiveUserName(String ReceiveUserName) {
        this.ReceiveUserName = ReceiveUserName;
    }

    public String getReceiveNickname() {
        return ReceiveNickname;
    }

    public void setReceiveNickname(String ReceiveNickname) {
        this.ReceiveNickname = ReceiveNickname;
    }

    public String getMessageContent() {
        return MessageContent;
    }

    /**
     * replaceAll treats each pattern as a regular expression. The entity patterns contain no
     * metacharacters and match literally, while in the last one \s+ covers spaces, tabs and line
     * breaks. Whitespace inside text, as in "a  b", is kept. "&amp;nbsp;" first becomes "&nbsp;"
     * and then a single space, because "&nbsp;" is replaced after "&amp;".
     */
    public void setMessageContent(String MessageContent) {
        // The content must not be null. Entities are decoded before tags are joined, so a decoded
        // space can be removed too. For example, "&lt;p&gt;&nbsp;&lt;b&gt;" becomes "<p> <b>" and
        // then "<p><b>". "&amp;" comes after "&quot;", "&lt;" and "&gt;", so "&amp;lt;" stays the
        // text "&lt;".
        this.MessageContent = MessageContent.replaceAll("&quot;", "\"")
                .replaceAll("&lt;", "<")
                .replaceAll("&gt;", ">")
                .replaceAll("&amp;", "&")
                .replaceAll("&nbsp;", " ")
                .replaceAll("(>\\s+<)","><");
    }

    public String getMessageTime() {
        return MessageTime;
    }

    public void setMessageTime(String MessageTime) {
        this.MessageTime = MessageTime;
    }

    public String getMessageType() {
        return MessageType;
    }

    public void setMessageType(String MessageType) {
        this.MessageType = MessageType;
    }

    public String getSendUserID() {
        return SendUserID;
    }

    public void setSendUserID(String SendUserID) {
        this.SendUserID = SendUserID;
    }

    public String getSendUserName() {
        return SendUserName;
    }

    public void setSendUserName(String SendUserName) {
        this.SendUserName = SendUserName;
    }

    public String getSendNickname() {
        return SendNickname;
    }

    public void setSendNickname(String SendNickname) {
        this.SendNickname = SendNickname;
    }

    public String getReadStatus() {
        return ReadStatus;
    }

    public void setReadStatus(String ReadStatus) {
        this.ReadStatus = ReadStatus;
    }
}
