package lottery;

/**
 * Reply of GET /prizes/lotterylist; the app reads no member of it yet.
 */
public class LotteryList {
}
