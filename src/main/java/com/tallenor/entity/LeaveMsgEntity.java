/*
 * Models the message list reply: a code and a list of GroupEntity, where each message carries its
 * own list of ChatBeansEntity lines. The outer class and the messages have only getters, apart
 * from input, so their values come from parsing. Chat lines have a setter for every field, so they
 * can also be built or changed in code.
 */
package com.tallenor.entity;

import java.util.ArrayList;
import java.util.List;

/** The reply of FETCH_CHURCH_LEAVE_MSG_LIST: the members' messages, each with its chat. */
public class LeaveMsgEntity {
    private int code;
    /**
     * object has no initializer, so it stays null when the reply carries no list.
     */
    private List<GroupEntity> object;

    public int getCode() {
        return code;
    }

    public List<GroupEntity> getObject() {
        return object;
    }

    /** One message; input keeps the reply being typed under it. */
    public static class GroupEntity {
        private int msId;
        private String msgContent;
        private String createDate;
        private int hasRead;
        private int hasAnswer;
        private String picPath;
        private String picName;
        /**
         * Starts as an empty list, so a message without chat lines still returns a non-null list
         * unless something assigns null. getChatBeans returns this same list, so adding to it
         * changes the message itself.
         */
        private List<ChatBeansEntity> chatBeans = new ArrayList<>();
        /**
         * Null until setInput is called.
         */
        private String input;

        public int getMsId() {
            return msId;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public String getCreateDate() {
            return createDate;
        }

        public int getHasRead() {
            return hasRead;
        }

        public int getHasAnswer() {
            return hasAnswer;
        }

        public String getPicPath() {
            return picPath;
        }

        public String getPicName() {
            return picName;
        }

        public List<ChatBeansEntity> getChatBeans() {
            return chatBeans;
        }

        public String getInput() {
            return input;
        }

        public void setInput(String input) {
            this.input = input;
        }

        /** One line of the chat: an answer (anContent) sent by sendUserId. */
        public static class ChatBeansEntity {
            /**
             * A line built in code keeps chatId 0 until setChatId is called.
             */
            private int chatId;
            private int sendUserId;
            private String anContent;
            /**
             * picPath and picName hold an image location split into the same two parts as the
             * other beans.
             */
            private String picPath;
            private String picName;

            public int getChatId() {
                return chatId;
            }

            public void setChatId(int chatId) {
                this.chatId = chatId;
            }

            public int getSendUserId() {
                return sendUserId;
            }

            public void setSendUserId(int sendUserId) {
                this.sendUserId = sendUserId;
            }

            public String getAnContent() {
                return anContent;
            }

            public void setAnContent(String anContent) {
                this.anContent = anContent;
            }

            public String getPicPath() {
                return picPath;
            }

            public void setPicPath(String picPath) {
                this.picPath = picPath;
            }

            public String getPicName() {
                return picName;
            }

            public void setPicName(String picName) {
                this.picName = picName;
            }
        }
    }
}
