/*
 * Receives a request's outcome, an error message or the response body, tagged with the request id
 * given when sending.
 */
package com.altetro.rca.api;

public interface NetCallBack {
     void onErr(String msg, int id);
     void onSuccess(String response, int id);
}
