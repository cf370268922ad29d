package affiliate;

/**
 * One affiliate entry of the sync reply, kept whole in the affiliate_config preference.
 */
public class Affiliate {
}
