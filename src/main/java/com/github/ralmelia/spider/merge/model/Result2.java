package com.github.ralmelia.spider.merge.model;

/** A result with its data, or an error with its message; code 0 is success. */
public class Result2<T> {
    private int code;
    private String message;
    private T data;

    public static <T> Result2<T> success(T data) {
        Result2<T> result = new Result2<>();
        result.data = data;
        return result;
    }

    public static <T> Result2<T> error(String message) {
        Result2<T> result = new Result2<>();
        result.code = -1;
        result.message = message;
        return result;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
