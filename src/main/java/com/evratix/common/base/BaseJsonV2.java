/*
 * Serializable holder for a message and data, with a toString for readable logging.
 */
package com.evratix.common.base;

import java.io.Serializable;

/**
 * The server's newer answer: a message for the user and the data.
 */
public class BaseJsonV2<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private String message;
    private T data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // data is printed through its own toString; a null message or null data prints as "null".
        return "BaseJsonV2{message='" + message + "', data=" + data + '}';
    }
}
