package unnamed;

/**
 * Splits the login key (KY) into three parts; ApiUrls.buildUserKey sends them reordered.
 */
public class TokenUtil {

    public static StringTriple createToken(RegionItem account) {
        String key = account.code;
        // a is a third of the length, rounded down, and the remainder goes to the third part. For
        // example, length 10 gives 3, 3 and 4.
        int a = key.length() / 3;
        StringTriple triple = new StringTriple();
        triple.setFirst(key.substring(0, a));
        triple.setSecond(key.substring(a, 2 * a));
        triple.setThird(key.substring(2 * a));
        return triple;
    }
}
