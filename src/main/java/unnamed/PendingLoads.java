/*
 * Holds a private, initially empty HashMap of loads and has no other members.
 */
package unnamed;

import java.util.HashMap;

public class PendingLoads {
	private HashMap loads = new HashMap();

	public PendingLoads() {

	}
}
