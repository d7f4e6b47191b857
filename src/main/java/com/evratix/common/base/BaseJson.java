/*
 * Serializable holder with only plain getters and setters; fields never set stay false, 0 or null.
 */
package com.evratix.common.base;

import java.io.Serializable;

/**
 * The server's wrapped answer: status, a code, a message for the user and the data.
 */
public class BaseJson<T> implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private boolean status;
    private int code;
    private String message;
    private T data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Java serialization of the whole object succeeds only if the data value is itself
     * serializable.
     */
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
