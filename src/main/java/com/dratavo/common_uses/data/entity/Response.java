/*
 * Generic reply envelope. Gson fills the private result, message and data by reflection, and
 * setData replaces all three together. Because of type erasure, deserializing needs the full
 * parameterized type, such as a TypeToken, for data to become T.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Response<T> {

    @Expose
    @SerializedName("result")
    private boolean result;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private T data;

    public boolean isSuccessful() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setData(boolean result, String message, T data) {
        this.result = result;
        this.message = message;
        this.data = data;
    }
}
