package prize;

/**
 * Reply of the prize and campaign apply calls; the app reads no member of it yet.
 */
public class PrizeEvent {
}
