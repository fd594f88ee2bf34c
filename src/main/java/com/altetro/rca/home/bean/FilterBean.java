package com.altetro.rca.home.bean;

/**
 * One list condition of the fuel statistics requests: field, operator (eq, ge, le ...) and the
 * value it is compared with. Field names are the request keys.
 */
public class FilterBean {

    private String field;
    private String op;
    private String term;

    public FilterBean(String field, String op, String term) {
        this.field = field;
        this.op = op;
        this.term = term;
    }
}
