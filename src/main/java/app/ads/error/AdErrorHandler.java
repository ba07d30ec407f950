/*
 * Models an ad failure as an outcome, an error code, a message derived from that code and optional
 * JSON data, and declares an abstract callback that receives it. toString flattens the error into
 * a one-line JSON string for reporting.
 */
package app.ads.error;

import app.ads.model.ErrorCode;
import app.ads.model.EventResult;
import com.google.gson.JsonObject;

public abstract class AdErrorHandler {

    public abstract void onError(AdError error);

    public static class AdError {
        private EventResult result = EventResult.FAIL;
        private String message = "";
        private ErrorCode errorCode = ErrorCode.NO_ERROR;
        private JsonObject data = null;

        public AdError(EventResult result, ErrorCode errorCode) {
            // Goes through update so the message is derived from the code in one place.
            this.update(result, errorCode);
        }

        public int getErrorCode() {
            return this.errorCode.getCode();
        }

        public void setData(JsonObject data) {
            this.data = data;
        }

        public void setErrorCode(ErrorCode errorCode) {
            this.errorCode = errorCode;
            // Keeps the message in step with the code, using the enum name, e.g. "error
            // code:LOAD_LOAD_FAIL".
            this.message = "error code:" + errorCode;
        }

        public void update(EventResult result, ErrorCode errorCode) {
            this.result = result;
            this.errorCode = errorCode;
            this.message = "error code:" + errorCode;
        }

        @Override
        public String toString() {
            JsonObject json = new JsonObject();
            // Both "type" and "code" carry the outcome string, while "err_code" carries the
            // numeric code, e.g. 1103 for LOAD_LOAD_FAIL.
            json.addProperty("type", this.result.getValue());
            json.addProperty("desc", message);
            json.addProperty("code", this.result.getValue());
            json.addProperty("msg", message);
            json.addProperty("err_code", this.errorCode.getCode());
            json.add("data", this.data);
            return json.toString();
        }
    }
}
