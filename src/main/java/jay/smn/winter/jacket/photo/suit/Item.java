package jay.smn.winter.jacket.photo.suit;

/**
 * One cell of the grid; the grid shows assets by position, so it carries no data of its own.
 */
public class Item {
}
