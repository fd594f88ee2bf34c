package com.altetro.rca.home.bean;

import java.util.List;

/**
 * Request of the refuelling and the oil-leakage lists: {"order":"ASC|DESC","pagingOptions":
 * {"filters","pageIndex","pageSize","sort"}}. Field names are the request keys.
 */
public class RefuelingStatisticsRequestBean {

    private String order;
    private PagingOptions pagingOptions;

    public void setOrder(String order) {
        this.order = order;
    }

    public void setPagingOptions(PagingOptions pagingOptions) {
        this.pagingOptions = pagingOptions;
    }

    public static class PagingOptions {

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
         * One condition: field, operator (eq, ge, le ...) and the value it is compared with.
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
         * One sort key; order is "asc" or "desc". The screens send an empty sort list and use the
         * top-level order instead.
         */
        public static class Sort {

            private String field;
            private String order;
        }
    }
}
