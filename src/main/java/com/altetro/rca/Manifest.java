package com.altetro.rca;

public final class Manifest {
    /**
     * Permission names carry the package prefix com.altetro.rca, which keeps them unique across
     * installed apps.
     */
    public static final class permission {
        /**
         * 极光推送权限
         */
        public static final String JPUSH_MESSAGE = "com.altetro.rca.permission.JPUSH_MESSAGE";

    }
}
