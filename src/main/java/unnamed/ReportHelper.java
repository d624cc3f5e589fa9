package unnamed;

/**
 * Held by the detail and comment screens; none of their code asks anything of it.
 */
public class ReportHelper {
}
