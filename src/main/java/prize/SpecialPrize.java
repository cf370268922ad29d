package prize;

/**
 * A special prize; the series list shows these before the regular prizes.
 */
public class SpecialPrize extends PrizeItem {
}
