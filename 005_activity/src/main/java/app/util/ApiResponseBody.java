/*
 * Gson fills the private fields of the update-check reply by name, without setters. Any field
 * missing from the JSON stays null, so callers must check status and data before using them.
 */
package app.util;

/**
 * 升级检查的应答：status.code 为 "000000" 时 data 是最新版本的信息
 */
public class ApiResponseBody {

    private Status status;
    private Data data;

    public Status getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    @Override
    public String toString() {
        // Prints only the status code; data prints through Object's default toString, because Data
        // does not override it.
        return "ApiResponseBody{status=" + (status == null ? null : status.code) + ", data=" + data + "}";
    }

    public static class Status {
        private String code;

        public String getCode() {
            return code;
        }
    }

    public static class Data {
        private String updateMessage;
        private String downloadUrl;
        private String versionName;

        public String getUpdateMessage() {
            return updateMessage;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getVersionName() {
            return versionName;
        }
    }
}
