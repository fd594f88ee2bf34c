package com.altetro.rca.home.bean;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Request of the forward/reverse turn list: {"entity":roleInfo,"paging":{"filters","pageIndex",
 * "pageSize","sort"}}. Field names are the request keys.
 */
public class ForwardAndReverseRequestBean {

    /**
     * The stored role information, sent back unchanged.
     */
    private JsonObject entity;
    private Paging paging;

    public void setEntity(JsonObject entity) {
        this.entity = entity;
    }

    public void setPaging(Paging paging) {
        this.paging = paging;
    }

    public static class Paging {

        private List<Filters> filters;
        private int pageIndex;
        private int pageSize;
        private List<Sort> sort;

        public void setFilters(List<Filters> filters) {
            this.filters = filters;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setSort(List<Sort> sort) {
            this.sort = sort;
        }

        /**
         * One condition: field, operator (eq, gt, lt ...) and the value it is compared with.
         */
        public static class Filters {

            private String field;
            private String op;
            private String term;

            public void setField(String field) {
                this.field = field;
            }

            public void setOp(String op) {
                this.op = op;
            }

            public void setTerm(String term) {
                this.term = term;
            }
        }

        /**
         * One sort key. sortOder (the key is spelt so) is "ASC" or "DESC".
         */
        public static class Sort {

            private String field;
            private String sort;
            private String sortOder;

            public void setField(String field) {
                this.field = field;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public void setSortOder(String sortOder) {
                this.sortOder = sortOder;
            }
        }
    }
}
