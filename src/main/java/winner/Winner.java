package winner;

/**
 * One row of GET /prizes/winner; the app reads no member of it yet.
 */
public class Winner {
}
