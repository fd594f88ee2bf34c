/*
 * Holds a reply that lists check records. It wraps them in the envelope of row count, error and
 * success flags, combined message text and a raw Gson JsonArray of messages. Each record describes
 * one check: who sent it, when, its type, target and content, the response given and when, and
 * create, update and delete audit fields. Times are kept as Strings and are not parsed here. There
 * is no logic beyond accessors that store and return values unchanged.
 */
package com.altetro.rca.bean;

import com.google.gson.JsonArray;

import java.util.List;

public class CheckBeanRtn {

    private int RowsCount;
    private boolean HasErrors;
    private boolean Success;
    private String AllMessages;
    /**
     * Package-private rather than private, so classes in com.altetro.rca.bean can read and write
     * it directly, bypassing the accessors.
     */
    List<DataBean> Data;
    /**
     * Kept as a Gson JsonArray, so message elements stay untyped JSON nodes that callers must
     * inspect themselves.
     */
    private JsonArray Messages;

    public int getRowsCount() {
        return RowsCount;
    }

    public void setRowsCount(int rowsCount) {
        RowsCount = rowsCount;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> data) {
        Data = data;
    }

    public boolean isHasErrors() {
        return HasErrors;
    }

    public void setHasErrors(boolean hasErrors) {
        HasErrors = hasErrors;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public String getAllMessages() {
        return AllMessages;
    }

    public void setAllMessages(String allMessages) {
        AllMessages = allMessages;
    }

    public JsonArray getMessages() {
        return Messages;
    }

    public void setMessages(JsonArray messages) {
        Messages = messages;
    }

    /**
     * Non-static inner class: creating one in code needs an enclosing instance (outer.new
     * DataBean()), and each record holds a reference to its CheckBeanRtn.
     */
    public class DataBean {

        /**
         * An int id, unlike the String ids used for the audit fields below; it defaults to 0.
         */
        private int Id;
        private String ForwardName;
        /**
         * CheckTime, ResponseTime and the audit timestamps are raw Strings; any sorting or date
         * math must parse them first.
         */
        private String CheckTime;
        /**
         * An int code with no meaning defined here; an absent value reads as 0.
         */
        private int CheckType;
        private String CheckTarget;
        private int MessageId;
        private String CheckContent;
        private String ResponseLoginName;
        private String ResponseTime;
        private String ResponseResult;
        private String ResponseDelay;
        private String ResponseContent;
        private String CreatedById;
        private String CreatedAt;
        private String UpdatedById;
        private String UpdatedAt;
        private String DeletedById;
        private String DeletedAt;
        /**
         * An int flag beside DeletedAt and DeletedById; nothing here keeps the three consistent.
         */
        private int Deleted;
        private String ResponseUserName;
        private String LicenseNo;

        public int getId() {
            return Id;
        }

        /**
         * Setter parameters share the capitalized field names, so "this." is required; without it
         * the assignment would only overwrite the parameter.
         */
        public void setId(int Id) {
            this.Id = Id;
        }

        public String getForwardName() {
            return ForwardName;
        }

        public void setForwardName(String ForwardName) {
            this.ForwardName = ForwardName;
        }

        public String getCheckTime() {
            return CheckTime;
        }

        public void setCheckTime(String CheckTime) {
            this.CheckTime = CheckTime;
        }

        public int getCheckType() {
            return CheckType;
        }

        public void setCheckType(int CheckType) {
            this.CheckType = CheckType;
        }

        public String getCheckTarget() {
            return CheckTarget;
        }

        public void setCheckTarget(String CheckTarget) {
            this.CheckTarget = CheckTarget;
        }

        public int getMessageId() {
            return MessageId;
        }

        public void setMessageId(int MessageId) {
            this.MessageId = MessageId;
        }

        public String getCheckContent() {
            return CheckContent;
        }

        public void setCheckContent(String CheckContent) {
            this.CheckContent = CheckContent;
        }

        public String getResponseLoginName() {
            return ResponseLoginName;
        }

        public void setResponseLoginName(String ResponseLoginName) {
            this.ResponseLoginName = ResponseLoginName;
        }

        public String getResponseTime() {
            return ResponseTime;
        }

        public void setResponseTime(String ResponseTime) {
            this.ResponseTime = ResponseTime;
        }

        public String getResponseResult() {
            return ResponseResult;
        }

        public void setResponseResult(String ResponseResult) {
            this.ResponseResult = ResponseResult;
        }

        public String getResponseDelay() {
            return ResponseDelay;
        }

        public void setResponseDelay(String ResponseDelay) {
            this.ResponseDelay = ResponseDelay;
        }

        public String getResponseContent() {
            return ResponseContent;
        }

        public void setResponseContent(String ResponseContent) {
            this.ResponseContent = ResponseContent;
        }

        public String getCreatedById() {
            return CreatedById;
        }

        public void setCreatedById(String CreatedById) {
            this.CreatedById = CreatedById;
        }

        public String getCreatedAt() {
            return CreatedAt;
        }

        public void setCreatedAt(String CreatedAt) {
            this.CreatedAt = CreatedAt;
        }

        public String getUpdatedById() {
            return UpdatedById;
        }

        public void setUpdatedById(String UpdatedById) {
            this.UpdatedById = UpdatedById;
        }

        public String getUpdatedAt() {
            return UpdatedAt;
        }

        public void setUpdatedAt(String UpdatedAt) {
            this.UpdatedAt = UpdatedAt;
        }

        public String getDeletedById() {
            return DeletedById;
        }

        public void setDeletedById(String DeletedById) {
            this.DeletedById = DeletedById;
        }

        public String getDeletedAt() {
            return DeletedAt;
        }

        public void setDeletedAt(String DeletedAt) {
            this.DeletedAt = DeletedAt;
        }

        public int getDeleted() {
            return Deleted;
        }

        public void setDeleted(int Deleted) {
            this.Deleted = Deleted;
        }

        public String getResponseUserName() {
            return ResponseUserName;
        }

        public void setResponseUserName(String ResponseUserName) {
            this.ResponseUserName = ResponseUserName;
        }

        public String getLicenseNo() {
            return LicenseNo;
        }

        public void setLicenseNo(String LicenseNo) {
            this.LicenseNo = LicenseNo;
        }
    }
}
