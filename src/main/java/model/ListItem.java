package model;

/**
 * One row of a list: the base of every item that the list adapters hold.
 */
public class ListItem {
}
