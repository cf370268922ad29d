package prize;

/**
 * Request body of POST /campaign/apply; the app sets no member of it yet.
 */
public class CampaignApplyRequest {
}
