package com.altetro.rca.bean;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Paged list request: {"paging":{"PageIndex","PageSize","Filters":[{"Field","Op","Term"}]},
 * "entity":roleInfo}. Field names are the request keys. The term is text (a response label or a check time).
 */
public class NoticeListBeanReq2 {

    private PagingBean paging;
    /**
     * The stored role information, sent back unchanged.
     */
    private JsonObject entity;

    public void setPaging(PagingBean paging) {
        this.paging = paging;
    }

    public void setEntity(JsonObject entity) {
        this.entity = entity;
    }

    public static class PagingBean {

        private int PageIndex;
        private int PageSize;
        /**
         * Left out of the request when never set.
         */
        private List<FiltersBean> Filters;

        public void setPageIndex(int pageIndex) {
            PageIndex = pageIndex;
        }

        public void setPageSize(int pageSize) {
            PageSize = pageSize;
        }

        public void setFilters(List<FiltersBean> filters) {
            Filters = filters;
        }
    }

    public static class FiltersBean {

        private String Field;
        /**
         * eq, nu, gt, lt ...
         */
        private String Op;
        private String Term;

        public void setField(String field) {
            Field = field;
        }

        public void setOp(String op) {
            Op = op;
        }

        public void setTerm(String term) {
            Term = term;
        }
    }
}
