/*
 * Holds the body of a fuel statistics list request: a top-level order and one paging block with
 * filters, page index and page size. Callers fill it only through setters, as the class has no
 * getters.
 */
package com.altetro.rca.home.bean;

import java.util.List;

/**
 * Request of the three fuel statistics lists: {"order":"ASC|DESC","pagingOptions":{"filters",
 * "pageIndex","pageSize"}}. Field names are the request keys.
 */
public class OilStatisticsKeyBean {

    private String order;
    private OilStatisticsOptions pagingOptions;

    public void setOrder(String order) {
        this.order = order;
    }

    public void setPagingOptions(OilStatisticsOptions pagingOptions) {
        this.pagingOptions = pagingOptions;
    }

    /**
     * Unlike RefuelingStatisticsRequestBean.PagingOptions this block has no sort list, so ordering
     * comes only from the top-level order.
     */
    public static class OilStatisticsOptions {

        private List<FilterBean> filters;
        /**
         * Primitive ints, so an unset page index or size stays 0, never null.
         */
        private int pageIndex;
        private int pageSize;

        public void setFilters(List<FilterBean> filters) {
            this.filters = filters;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
