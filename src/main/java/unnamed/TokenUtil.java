package unnamed;

/**
 * Splits the login key (KY) into three parts; ApiUrls.buildUserKey sends them reordered.
 */
public class TokenUtil {

    public static StringTriple createToken(RegionItem account) {
        String key = account.key;
        int partLength = key.length() / 3;
        StringTriple triple = new StringTriple();
        triple.setFirst(key.substring(0, partLength));
        triple.setSecond(key.substring(partLength, 2 * partLength));
        triple.setThird(key.substring(2 * partLength));
        return triple;
    }
}
