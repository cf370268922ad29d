package app.api;

import static org.junit.Assert.assertEquals;

import java.io.File;

import apiserver.ApiStandInServer;
import app.response.AccountResponse;
import changelog.ChangeLog;
import reward.RewardCheckResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private ApiStandInServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take a free port, which getPort reads back.
        server = new ApiStandInServer(0, new File("stubs/apiserver/puzzles.json"));
        server.start();
        // Cleared first, since init keeps an earlier base URL; without this a previous test's
        // client would survive.
        ApiClient.instance = null;
        ApiClient.init("http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared again so the next test's init is not ignored.
        ApiClient.instance = null;
    }

    @Test
    public void callsReachTheServerAndRepliesAreReadIntoTheirTypes() throws Exception {
        ChangeLog changeLog = ApiClient.getService().getChangelog("1.0.0").execute().body();
        assertEquals("New puzzles every week.", changeLog.content);

        AccountResponse account = ApiClient.getService().checkAccountExists("nobody").execute().body();
        assertEquals("", account.uuid);
        assertEquals("not_registered", account.error);

        RewardCheckResponse reward = ApiClient.getService().checkRewardStatus("daily_bonus", "u1").execute().body();
        assertEquals(5, reward.remainingCount);
        assertEquals(1, reward.rewardAmount);
    }

    @Test
    public void laterInitKeepsTheFirstBaseUrl() throws Exception {
        ApiClient.init("http://127.0.0.1:1/");
        Response<ChangeLog> response = ApiClient.getService().getChangelog("9.9.9").execute();
        assertEquals(200, response.code());
        assertEquals("", response.body().content);
    }
}
