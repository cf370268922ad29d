/*
 * A Gson model of an account lookup reply whose fields all start non-null. A key absent from the
 * reply keeps that initial value instead of becoming null. Each series app has its own id field,
 * mapped from a uuid_ key.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of GET /account/exist/{userId}: the registered account and its id in each series app.
 */
public class AccountResponse {
    @SerializedName("uuid") public String uuid = "";
    @SerializedName("error") public String error = "";
    @SerializedName("email") public String email = "";
    /**
     * Kept as the raw string from the reply; no date parsing happens here.
     */
    @SerializedName("expiration_datetime") public String expirationDatetime = "";
    @SerializedName("uuid_numpl") public String uuidNumpl = "";
    @SerializedName("uuid_logic") public String uuidLogic = "";
    @SerializedName("uuid_cross") public String uuidCross = "";
    @SerializedName("uuid_link") public String uuidLink = "";
    @SerializedName("uuid_coloring") public String uuidColoring = "";
    @SerializedName("uuid_jigsaw") public String uuidJigsaw = "";
}
