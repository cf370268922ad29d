/*
 * Holds what is known about one ad placement: the app id and placement name, plus a session token,
 * network name and priority. The class has no setters, and the two-argument constructor leaves the
 * last three values null.
 */
package ads.model;

public class AdInfo {
    private String appId;
    private String placementName;
    private String sessionToken;
    private String networkName;
    private Integer priority;

    public AdInfo(String appId, String placementName) {
        // Chains to the full constructor, so getSessionToken, getNetworkName and getPriority then
        // return null.
        this(appId, placementName, null, null, null);
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getAppId() {
        return appId;
    }

    public String getPlacementName() {
        return placementName;
    }

    public Integer getPriority() {
        return priority;
    }

    public AdInfo(String appId, String placementName, String sessionToken, String networkName, Integer priority) {
        this.appId = appId;
        this.placementName = placementName;
        this.sessionToken = sessionToken;
        this.networkName = networkName;
        this.priority = priority;
    }
}
