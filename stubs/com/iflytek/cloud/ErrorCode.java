// Stand-in for the iFlytek speech SDK (not available here): only the result code the app checks.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
}
