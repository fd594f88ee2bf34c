/*
 * Serializable holder of two double coordinates named as latitude and longitude, each reading 0.0
 * until set.
 */
package com.altetro.rca.home.bean;

import java.io.Serializable;

public class LocationBean implements Serializable {
    private double BaiduLat;

    public double getBaiduLat() {
        return BaiduLat;
    }

    public void setBaiduLat(double baiduLat) {
        BaiduLat = baiduLat;
    }

    public double getBaiduLng() {
        return BaiduLng;
    }

    public void setBaiduLng(double baiduLng) {
        BaiduLng = baiduLng;
    }

    private double BaiduLng;
}
