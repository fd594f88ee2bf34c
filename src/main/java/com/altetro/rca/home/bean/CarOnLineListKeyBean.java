package com.altetro.rca.home.bean;

import java.util.List;

/**
 * Request parts of the online-rate list: the "paging" object with its sort and filter entries.
 * Field names are the request keys.
 */
public class CarOnLineListKeyBean {

    public static class Paging {

        private int PageIndex;
        private int PageSize;
        private List<Sort> Sort;
        private List<Filters> Filters;

        public void setPageIndex(int pageIndex) {
            PageIndex = pageIndex;
        }

        public void setPageSize(int pageSize) {
            PageSize = pageSize;
        }

        public void setSort(List<Sort> sort) {
            Sort = sort;
        }

        public void setFilters(List<Filters> filters) {
            Filters = filters;
        }

        /**
         * One sort key; Order is "asc" or "desc".
         */
        public static class Sort {

            private String Field;
            private String Order;

            public Sort(String field, String order) {
                Field = field;
                Order = order;
            }
        }

        /**
         * One condition: Field, operator (eq, cn, ge, le ...) and the value it is compared with.
         */
        public static class Filters {

            private String Field;
            private String Op;
            private String Term;

            public Filters(String field, String op, String term) {
                Field = field;
                Op = op;
                Term = term;
            }
        }
    }
}
