package unnamed;

/**
 * Stand-in for the statistics SDK's session object, which the tab screen only holds.
 */
public class StatHelper {
}
