/*
 * A Gson model of a change-log reply with a title and a message. Each field starts as an empty
 * string, so a key absent from the JSON does not leave null.
 */
package changelog;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of GET /changelog/show/android/{version}; an empty content means there is nothing to show.
 */
public class ChangeLog {
    @SerializedName("content") public String content = "";
    @SerializedName("title") public String title = "";
    @SerializedName("message") public String message = "";
}
