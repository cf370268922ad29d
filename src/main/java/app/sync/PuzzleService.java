/*
 * Declares the single data fetch: the user id, two timestamps and the app version fill the path
 * segments of a GET that returns MainDataResponse.
 */
package app.sync;

import app.data.MainDataResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PuzzleService {

    @GET("/main/data/{userId}/{timestamp}/{campaign_timestamp}/Android/{appVersion}")
    Call<MainDataResponse> fetchData(
            @Path("userId") String userId,
            @Path("timestamp") long timestamp,
            @Path("campaign_timestamp") long campaignTimestamp,
            @Path("appVersion") String appVersion
    );
}
