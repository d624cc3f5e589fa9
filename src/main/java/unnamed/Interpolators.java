/*
 * Cubic ease-out with p = time/duration: time 0 gives start and time = duration gives start + end,
 * and halfway gives start plus 87.5% of end.
 */
package unnamed;

public class Interpolators {
	public static float easeOut(float time, float start, float end, float duration) {
		return ((time / duration - 1) * (time / duration - 1) * (time / duration - 1) + 1) * end + start;
	}
}
