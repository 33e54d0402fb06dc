/*
 * Holds a status code, its message and a longer detail text. All three are set once in the
 * constructor and read only through getters.
 */
package app.sdk.model;

public class ApiStatus {

    /**状态码*/
    private int code;
    /**状态码描述*/
    private String message;
    /**详细描述*/
    private String detail;

    public ApiStatus(int code, String message, String detail) {
        this.code = code;
        this.message = message;
        this.detail = detail;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDetail() {
        return detail;
    }
}
