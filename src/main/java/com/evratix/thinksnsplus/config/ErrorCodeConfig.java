/*
 * Named integer constants for error handling: a group of application error codes whose names
 * repeat their numbers, followed by standard HTTP status codes. All members are public static
 * final ints, so callers compile the values in directly.
 */
package com.evratix.thinksnsplus.config;

public class ErrorCodeConfig {
    /**
     * The names give only the number, so the meaning of each code depends on where it is compared.
     */
    public static final int ERROR_CODE_1012 = 1012;
    public static final int ERROR_CODE_1013 = 1013;
    public static final int ERROR_CODE_1014 = 1014;
    public static final int ERROR_CODE_1015 = 1015;
    public static final int ERROR_CODE_1016 = 1016;

    public static final int ERROR_CODE_1099 = 1099;
    public static final int ERROR_CODE_2002 = 2002;

    public static final int ERROR_CODE_3002 = 3002;
    public static final int ERROR_CODE_3005 = 3005;
    public static final int ERROR_CODE_3008 = 3008;
    public static final int ERROR_CODE_3009 = 3009;
    public static final int ERROR_CODE_3012 = 3012;
    public static final int ERROR_CODE_3013 = 3013;
    public static final int ERROR_CODE_3014 = 3014;

    /**
     * From here on are standard HTTP statuses: 401 Unauthorized, 404 Not Found, 403 Forbidden, 422
     * Unprocessable Entity, 503 Service Unavailable, 500 Internal Server Error, 406 Not
     * Acceptable.
     */
    public static final int HTTP_UNAUTHORIZED = 401;//未授权
    public static final int HTTP_NOT_FOUND = 404;//页面不存在
    public static final int HTTP_FORBIDDEN = 403;//服务器拒绝请求
    public static final int HTTP_UNPROCESSABLE = 422;
    public static final int HTTP_SERVICE_UNAVAILABLE = 503;
    public static final int HTTP_SERVER_ERROR = 500;
    public static final int HTTP_NOT_ACCEPTABLE = 406;

}
