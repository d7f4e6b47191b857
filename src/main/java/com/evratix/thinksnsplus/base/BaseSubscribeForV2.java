package com.evratix.thinksnsplus.base;

import com.evratix.common.utils.log.LogUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Subscriber for the server's answers: a value goes to onSuccess; an HTTP error response goes to
 * onFailure with the message of its body and the status code; anything else (no network, a
 * timeout, a parse error) goes to onException.
 */
public abstract class BaseSubscribeForV2<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T data) {
        onSuccess(data);
    }

    @Override
    public void onError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            onFailure(getErrorMessage(httpException), httpException.code());
        } else {
            onException(throwable);
        }
    }

    protected abstract void onSuccess(T data);

    /**
     * The server refused: its message (may be null) and the HTTP status code.
     */
    protected void onFailure(String message, int code) {
        LogUtils.e("onFailure " + code + ": " + message);
    }

    protected void onException(Throwable throwable) {
        LogUtils.e(throwable, "onException");
    }

    /**
     * The message of an error body: "message" as a text or its first entry when a list, else the
     * first entry of "errors"; null when the body has none.
     */
    public static String getErrorMessage(HttpException httpException) {
        try {
            if (httpException.response() == null || httpException.response().errorBody() == null) {
                return null;
            }
            JsonElement body = JsonParser.parseString(httpException.response().errorBody().string());
            if (!body.isJsonObject()) {
                return null;
            }
            JsonObject json = body.getAsJsonObject();
            String message = firstText(json.get("message"));
            if (message == null && json.has("errors") && json.get("errors").isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("errors").entrySet()) {
                    message = firstText(entry.getValue());
                    if (message != null) {
                        break;
                    }
                }
            }
            return message;
        } catch (Exception e) {
            return null;
        }
    }

    private static String firstText(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonArray()) {
            return element.getAsJsonArray().size() == 0 ? null : firstText(element.getAsJsonArray().get(0));
        }
        return element.isJsonPrimitive() ? element.getAsString() : null;
    }
}
