package prize;

/**
 * One prize of a series' prize list (GET /prizes/prize); the list rows read no member of it yet.
 */
public class PrizeItem {
}
