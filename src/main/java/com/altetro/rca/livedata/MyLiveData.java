package com.altetro.rca.livedata;

import androidx.lifecycle.MutableLiveData;

/**
 * One app-wide message channel between screens: a screen posts a text (e.g. "refresh") and every
 * observer of getInfo receives it.
 */
public class MyLiveData {

    private static MyLiveData instance;
    private final MutableLiveData<String> info = new MutableLiveData<>();

    private MyLiveData() {
    }

    public static synchronized MyLiveData getInstance() {
        if (instance == null) {
            instance = new MyLiveData();
        }
        return instance;
    }

    public MutableLiveData<String> getInfo() {
        return info;
    }
}
