/*
 * Holds the cookie key names the server reads. The patient, doctor and admin sides each have a
 * viewId key and a token key, and there are two shared keys for openid and tenantId.
 */
package com.tormeria.chat.server.common;

public class Constants {

    /**
     * 就诊人cookie中存放的viewId key
     */
    public static final String COOKIE_PATIENT_VIEWID = "patientViewId";
    /**
     * 就诊人cookie中存放的token key
     */
    public static final String COOKIE_PATIENT_TOKEN = "patientToken";
    /**
     * Cookie key for the openid value.
     */
    public static final String COOKIE_OPENID = "openid";

    /**
     * Cookie key for the tenant id.
     */
    public static final String COOKIE_TENANT_ID = "tenantId";

    /**
     * 医生cookie中存放的viewId
     */
    public static final String COOKIE_DOCTOR_VIEWID = "doctorViewId";

    /**
     * 医生cookie中存放的token
     */
    public static final String COOKIE_DOCTOR_TOKEN = "doctorToken";

    /**
     * 资源端cookie中存放的viewId
     */
    public static final String COOKIE_ADMIN_VIEWID = "adminViewId";

    /**
     * 资源端cookie中存放的token
     */
    public static final String COOKIE_ADMIN_TOKEN = "adminToken";
}
