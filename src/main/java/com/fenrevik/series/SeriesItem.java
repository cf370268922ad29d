/*
 * Wraps one prize as a list row and tags it with a view type taken from the prize's class.
 */
package com.fenrevik.series;

import prize.PrizeItem;
import prize.SpecialPrize;
import model.ListItem;

public class SeriesItem extends ListItem {
    public final int type;
    public PrizeItem prize;

    SeriesItem(PrizeItem prize) {
        // 2: special prize, 1: regular prize
        this.type = prize instanceof SpecialPrize ? 2 : 1;
        this.prize = prize;
    }
}
