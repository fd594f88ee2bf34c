/*
 * Holds a reply about a single check record rather than a list. It uses the envelope of error and
 * success flags, combined message text and a raw Gson JsonArray of messages. The nested Data type
 * has the same fields as CheckBeanRtn.DataBean, including sender, timing, type, target, content,
 * response and audit fields, all stored as given. Accessors only store and return values.
 */
package com.altetro.rca.bean;

import com.google.gson.JsonArray;

public class CheckBeanRtn2 {

    private boolean HasErrors;
    private boolean Success;
    private String AllMessages;
    /**
     * The field and its type share the name Data; Java tells them apart by context, so in this
     * class Data means the type where a type is expected and the field otherwise.
     */
    private Data Data;
    /**
     * Untyped JSON nodes; callers inspect each element themselves.
     */
    private JsonArray Messages;

    /**
     * Declared to return Object, so reading any record field needs a cast to CheckBeanRtn2.Data.
     * Check for null first, because Data stays null until it is set.
     */
    public  Object getData() {
        return Data;
    }

    /**
     * The parameter named Data shadows the field, so "this." is what makes the assignment reach
     * the field.
     */
    public void setData( Data Data) {
        this.Data = Data;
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
     * Non-static inner class, so code that creates one needs an enclosing CheckBeanRtn2 instance
     * (outer.new Data()), and each record keeps a reference to it.
     */
    public class Data {

        /**
         * Defaults to 0 when absent; the audit ids below are Strings instead.
         */
        private int Id;
        private String ForwardName;
        /**
         * Times stay raw Strings; parse them before comparing or doing date math.
         */
        private String CheckTime;
        /**
         * An int code with no meaning defined in this class.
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
         * An int flag that sits beside DeletedAt and DeletedById, with no check that they agree.
         */
        private int Deleted;
        private String ResponseUserName;
        private String LicenseNo;

        public int getId() {
            return Id;
        }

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
