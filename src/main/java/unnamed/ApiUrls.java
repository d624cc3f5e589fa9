/*
 * Builds the server API request URLs as plain strings, each starting with ApiConfig.baseUrl and
 * followed by a short fixed path with the caller's arguments as path segments. Methods that take a
 * RegionItem pass it to buildUserKey and append the resulting key as the u query parameter. A null
 * region is handled in four ways: some methods return null, some return the path without the
 * query, some return an empty string, and buildQueryUrl keeps an empty u. No state is kept between
 * calls, and each method reads only ApiConfig and its own arguments.
 */
package unnamed;

/**
 * Arguments are appended as given, with no URL encoding, so each must already be fit for a path
 * segment or query value. A null argument becomes the text "null" through string concatenation.
 */
public class ApiUrls {
    /**
     * Example: a partUrl of "x" gives baseUrl + "/v/" + apiVersion + "/x". No user key is added
     * here.
     */
    protected static String buildVersionUrl(String partUrl) {
        StringBuilder builder = new StringBuilder();
        builder.append(ApiConfig.baseUrl).append("/v/")
                .append(ApiConfig.apiVersion)
                .append("/" + partUrl);
        return builder.toString();
    }

    /**
     * After uid the segments are 1, pos, 10 and 2, so the caller controls only pos. The slot that
     * buildMessageUrl fills with count is fixed at 10 here.
     */
    protected static String buildUserNoteUrl(String uid, String pos) {
        StringBuilder builder = new StringBuilder();
        builder.append(ApiConfig.baseUrl).append("/u/n/" + uid)
                .append("/1")
                .append("/" + pos)
                .append("/10")
                .append("/2");
        return builder.toString();
    }

    /**
     * Uses the same uid/1/pos/count/2 layout as buildUserNoteUrl but under /m/n/, and the caller
     * chooses count. For example, uid "7", pos "0" and count "20" give baseUrl/m/n/7/1/0/20/2.
     */
    protected static String buildMessageUrl(String uid, String pos,
            String count) {
        StringBuilder builder = new StringBuilder();
        builder.append(ApiConfig.baseUrl).append("/m/n/")
                .append(uid + "/1")
                .append("/" + pos)
                .append("/" + count)
                .append("/2");
        return builder.toString();
    }

    /**
     * Segment order here is type, pos, count: the cursor comes before the page size, as in most
     * other builders.
     */
    protected static String buildCommentUrl(String nid, String type, String pos,
            String count) {
        // Unlike most list builders, this adds neither a trailing /2 nor a user key. For example,
        // nid "5", type "1", pos "0" and count "10" give baseUrl/n/cm/5/1/0/10.
        StringBuilder builder = new StringBuilder();
        builder.append(ApiConfig.baseUrl).append("/n/cm/").append(nid)
                .append("/" + type)
                .append("/" + pos)
                .append("/" + count);
        return builder.toString();
    }

    /**
     * Precondition: region is non-null, because region.name is read directly, and every caller in
     * this class checks for null first. The key joins name, a dash, then the token's second, third
     * and first parts in that order. For example, name "r" with first "A", second "B" and third
     * "C" gives "r-BCA".
     */
    protected static String buildUserKey(RegionItem region) {
        StringTriple triple = TokenUtil.createToken(region);
        return region.name + "-" + triple.second + triple.third
                + triple.first;

    }

    /**
     * Returns null rather than a URL when region is null, so the caller must check before sending
     * a request. Otherwise the result is baseUrl/n/fs/a/<feedId>?u=<key>.
     */
    protected static String buildFsAddUrl(RegionItem region, String feedId) {
        StringBuilder builder = new StringBuilder();
        String result = null;
        if (region == null) {
            result = null;
        } else {
            String key = buildUserKey(region);
            builder.append(ApiConfig.baseUrl).append("/n/fs/a/").append(feedId)
                    .append("?u=" + key);
            result = builder.toString();
        }
        return result;
    }

    /**
     * Without a region the URL stops at /d/u/<catId> and pos is ignored. The segments 1, pos, 10
     * and 2 are added only together with the key: catId "3" and pos "20" give
     * baseUrl/d/u/3/1/20/10/2?u=<key>.
     */
    protected static String buildUserDirUrl(RegionItem region, String catId,
            String pos) {
        StringBuilder builder = new StringBuilder();
        if (region == null) {
            builder.append(ApiConfig.baseUrl).append("/d/u/"
                    + catId);
        } else {
            String key = buildUserKey(region);
            builder.append(ApiConfig.baseUrl).append("/d/u/" + catId)
                    .append("/1")
                    .append("/" + pos)
                    .append("/10")
                    .append("/2")
                    .append("?u=" + key);
        }
        return builder.toString();
    }

    /**
     * Both branches build the same /s/<cartoonId>/<commentId>/<chatId> path. A null region only
     * drops the ?u= query.
     */
    protected static String buildSendUrl(RegionItem region, String cartoonId,
            String commentId, String chatId) {
        StringBuilder builder = new StringBuilder();
        String result = null;
        if (region == null) {
            builder.append(ApiConfig.baseUrl).append("/s/")
                    .append(cartoonId)
                    .append("/" + commentId)
                    .append("/" + chatId);
            result = builder.toString();
        } else {
            String key = buildUserKey(region);
            builder.append(ApiConfig.baseUrl).append("/s/")
                    .append(cartoonId)
                    .append("/" + commentId)
                    .append("/" + chatId)
                    .append("?u=" + key);
            result = builder.toString();
        }
        return result;
    }

    /**
     * Unlike the other builders that take a region, this always appends ?u=. With a null region
     * the key stays empty, so the URL ends in "?u=" with no value, as in
     * baseUrl/q/cm/<entityId>/<type>/<pos>/<count>/2?u=.
     */
    protected static String buildQueryUrl(RegionItem region, String entityId,
            String type, String pos, String count) {
        StringBuilder builder = new StringBuilder();
        String key = "";
        if (region != null) {
            key = buildUserKey(region);
        }
        builder.append(ApiConfig.baseUrl).append("/q/cm/").append(entityId)
                .append("/"
                        + type)
                .append("/" + pos)
                .append("/" + count)
                .append("/2")
                .append("?u=" + key);
        return builder.toString();
    }

    /**
     * Takes uid and then oid as two consecutive path segments, with no key and no paging segments.
     */
    protected static String buildUserInfoUrl(String uid, String oid) {
        StringBuilder builder = new StringBuilder();
        builder.append(ApiConfig.baseUrl).append("/u/info/")
                .append(uid)
                .append("/" + oid);
        return builder.toString();
    }

    /**
     * Has the same pos/count/2 tail as buildNoteUrl but never carries a user key.
     */
    protected static String buildFindUrl(String nid, String pos, String count) {
        StringBuilder builder = new StringBuilder();
        builder.append(ApiConfig.baseUrl).append("/n/find/")
                .append(nid)
                .append("/" + pos)
                .append("/" + count)
                .append("/2");
        return builder.toString();

    }

    /**
     * Like buildQfsUrl, buildFeedbackUrl and buildAddUrl, this falls back to the bare path
     * (baseUrl/m/fs) instead of returning null when region is null.
     */
    protected static String buildFsUrl(RegionItem region) {
        StringBuilder builder = new StringBuilder();
        if (region == null) {
            builder.append(ApiConfig.baseUrl).append("/m/fs");
        } else {
            String key = buildUserKey(region);
            builder.append(ApiConfig.baseUrl).append("/m/fs")
                    .append("?u=" + key);
        }
        return builder.toString();
    }

    /**
     * Has the same null contract as buildFsAddUrl. Only the path differs: /n/fs/r/ instead of
     * /n/fs/a/.
     */
    protected static String buildFsReplyUrl(RegionItem region, String feedId) {
        StringBuilder builder = new StringBuilder();
        String result = null;
        if (region == null) {
            result = null;
        } else {
            String key = buildUserKey(region);
            builder.append(ApiConfig.baseUrl).append("/n/fs/r/").append(feedId)
                    .append("?u=" + key);
            result = builder.toString();
        }
        return result;
    }

    /**
     * A null region still yields a usable path. For example, type "t", pos "0" and count "10" give
     * baseUrl/n/t/0/10/2, with ?u=<key> appended only when a region is given.
     */
    protected static String buildNoteUrl(RegionItem region, String type,
            String pos, String count) {
        StringBuilder builder = new StringBuilder();
        String result = null;
        if (region == null) {
            builder.append(ApiConfig.baseUrl).append("/n/").append(type)
                    .append("/" + pos)
                    .append("/" + count)
                    .append("/2");
            result = builder.toString();
        } else {
            String key = buildUserKey(region);
            builder.append(ApiConfig.baseUrl).append("/n/").append(type)
                    .append("/" + pos)
                    .append("/" + count)
                    .append("/2")
                    .append("?u=" + key);
            result = builder.toString();
        }
        return result;
    }

    /**
     * Returns an empty string, not null, when region is null, because the builder is filled only
     * inside the region check, so a null test by the caller misses that case. Otherwise oid,
     * conversation, since and numRequested follow /u/sms/conv/info/ in that order.
     */
    protected static String buildConvInfoUrl(RegionItem region, String oid,
            String conversation, String since, String numRequested) {
        StringBuilder builder = new StringBuilder();
        String key = null;
        if (region != null) {
            key = buildUserKey(region);
            builder.append(ApiConfig.baseUrl).append("/u/sms/conv/info/")
                    .append(oid)
                    .append("/").append(conversation).append("/").append(since)
                    .append("/")
                    .append(numRequested).append("?u=" + key);
        }
        return builder.toString();
    }

    /**
     * Returns null for a null region. The 2 here is a fixed part of the path, not a parameter.
     */
    protected static String buildFs2Url(RegionItem region) {
        StringBuilder builder = new StringBuilder();
        String result = null;
        if (region == null) {
            result = null;
        } else {
            String key = buildUserKey(region);
            builder.append(ApiConfig.baseUrl).append("/n/fs/2")
                    .append("?u=" + key);
            result = builder.toString();
        }
        return result;
    }

    /**
     * Uses the same null-returning contract as buildFsAddUrl, under /n/cm/a/<feedId>.
     */
    protected static String buildCmAddUrl(RegionItem region, String feedId) {
        StringBuilder builder = new StringBuilder();
        String result = null;
        if (region == null) {
            result = null;
        } else {
            String key = buildUserKey(region);
            builder.append(ApiConfig.baseUrl).append("/n/cm/a/").append(feedId)
                    .append("?u=" + key);
            result = builder.toString();
        }
        return result;
    }

    /**
     * Puts the arguments into the path in the order isNew, sortByDate, pageNum. For example, "1",
     * "0" and "2" give baseUrl/m/ls/1/0/2, and ?u=<key> is added only with a region.
     */
    protected static String buildListUrl(RegionItem region, String isNew,
            String sortByDate, String pageNum) {
        StringBuilder builder = new StringBuilder();
        if (region == null) {
            builder.append(ApiConfig.baseUrl).append("/m/ls/").append(isNew)
                    .append("/" + sortByDate)
                    .append("/" + pageNum);
        } else {
            String key = buildUserKey(region);
            builder.append(ApiConfig.baseUrl).append("/m/ls/").append(isNew)
                    .append("/" + sortByDate)
                    .append("/" + pageNum)
                    .append("?u=" + key);
        }
        return builder.toString();
    }

    // QFS
    protected static String buildQfsUrl(RegionItem region) {
        // A null region gives the bare baseUrl/q/fs; otherwise ?u=<key> follows.
        StringBuilder builder = new StringBuilder();
        if (region == null) {
            builder.append(ApiConfig.baseUrl).append("/q/fs");
        } else {
            String key = buildUserKey(region);
            builder.append(ApiConfig.baseUrl).append("/q/fs")
                    .append("?u=" + key);
        }
        return builder.toString();
    }

    /**
     * Mirrors buildFsAddUrl under /q/fs/a/ instead of /n/fs/a/, including the null result for a
     * missing region.
     */
    protected static String buildQfsAddUrl(RegionItem region, String feedId) {
        StringBuilder builder = new StringBuilder();
        String result = null;
        if (region == null) {
            result = null;
        } else {
            String key = buildUserKey(region);
            builder.append(ApiConfig.baseUrl).append("/q/fs/a/").append(feedId)
                    .append("?u=" + key);
            result = builder.toString();
        }
        return result;
    }

    /**
     * Gives the same empty-string result as buildConvInfoUrl when region is null. Otherwise oid,
     * since and numRequested follow /u/sms/conv/ov/ in that order.
     */
    protected static String buildConvOverviewUrl(RegionItem region, String oid,
            String since, String numRequested) {
        StringBuilder builder = new StringBuilder();
        if (region != null) {
            String key = buildUserKey(region);
            builder.append(ApiConfig.baseUrl).append("/u/sms/conv/ov/")
                    .append(oid)
                    .append("/").append(since).append("/").append(numRequested)
                    .append("?u=" + key);
        }
        return builder.toString();
    }

    /**
     * The path /u/fb/2 is the same in both branches, and only the ?u= query depends on region.
     */
    protected static String buildFeedbackUrl(RegionItem region) {
        StringBuilder builder = new StringBuilder();
        if (region == null) {
            builder.append(ApiConfig.baseUrl).append("/u/fb/2");
        } else {
            String key = buildUserKey(region);
            builder.append(ApiConfig.baseUrl).append("/u/fb/2")
                    .append("?u=" + key);
        }
        return builder.toString();
    }

    /**
     * Returns null without a region, matching buildFsReplyUrl but under /q/fs/r/.
     */
    protected static String buildQfsReplyUrl(RegionItem region, String feedId) {
        StringBuilder builder = new StringBuilder();
        String result = null;
        if (region == null) {
            result = null;
        } else {
            String key = buildUserKey(region);
            builder.append(ApiConfig.baseUrl).append("/q/fs/r/").append(feedId)
                    .append("?u=" + key);
            result = builder.toString();
        }
        return result;
    }

    /**
     * Falls back to the key-less baseUrl/d/add when region is null.
     */
    protected static String buildAddUrl(RegionItem region) {
        StringBuilder builder = new StringBuilder();
        if (region == null) {
            builder.append(ApiConfig.baseUrl).append("/d/add");
        } else {
            String key = buildUserKey(region);
            builder.append(ApiConfig.baseUrl).append("/d/add")
                    .append("?u=" + key);
        }
        return builder.toString();
    }

    /**
     * Returns null without a region, like buildCmAddUrl but under /q/cm/a/.
     */
    protected static String buildQCmAddUrl(RegionItem region, String feedId) {
        StringBuilder builder = new StringBuilder();
        String result = null;
        if (region == null) {
            result = null;
        } else {
            String key = buildUserKey(region);
            builder.append(ApiConfig.baseUrl).append("/q/cm/a/").append(feedId)
                    .append("?u=" + key);
            result = builder.toString();
        }
        return result;
    }

    /**
     * Produces no URL at all without a user key: a null region gives null.
     */
    protected static String buildAvatarUrl(RegionItem region) {
        StringBuilder builder = new StringBuilder();
        String result = null;
        if (region == null) {
            result = null;
        } else {
            String key = buildUserKey(region);
            builder.append(ApiConfig.baseUrl).append("/u/up/avatar")
                    .append("?u=" + key);
            result = builder.toString();
        }
        return result;
    }

    /**
     * param is appended as one raw segment after /u/ky/, and the key is added only when region is
     * set.
     */
    protected static String buildKyUrl(RegionItem region, String param) {
        StringBuilder builder = new StringBuilder();
        if (region == null) {
            builder.append(ApiConfig.baseUrl).append("/u/ky/").append(param);
        } else {
            String key = buildUserKey(region);
            builder.append(ApiConfig.baseUrl).append("/u/ky/").append(param)
                    .append("?u=" + key);
        }
        return builder.toString();
    }

    /**
     * Like buildAvatarUrl, this returns null for a null region and otherwise appends the key to
     * /u/up/info.
     */
    protected static String buildInfoUploadUrl(RegionItem region) {
        StringBuilder builder = new StringBuilder();
        String result = null;
        if (region == null) {
            result = null;
        } else {
            String key = buildUserKey(region);
            builder.append(ApiConfig.baseUrl).append("/u/up/info")
                    .append("?u=" + key);
            result = builder.toString();
        }
        return result;
    }

    /**
     * For example, param "9" gives baseUrl/n/zan/a/9, with ?u=<key> appended only when region is
     * set.
     */
    protected static String buildZanUrl(RegionItem region, String param) {
        StringBuilder builder = new StringBuilder();
        if (region == null) {
            builder.append(ApiConfig.baseUrl).append("/n/zan/a/")
                    .append(param);
        } else {
            String key = buildUserKey(region);
            builder.append(ApiConfig.baseUrl).append("/n/zan/a/")
                    .append(param)
                    .append("?u=" + key);
        }
        return builder.toString();
    }

    /**
     * Gives an empty string for a null region, like the two conversation builders, because nothing
     * is appended outside the region check.
     */
    protected static String buildSmsUrl(RegionItem region,
            String id) {
        StringBuilder builder = new StringBuilder();
        if (region != null) {
            String key = buildUserKey(region);
            builder.append(ApiConfig.baseUrl).append("/u/sms/a/").append(id)
                    .append("?u=" + key);
        }
        return builder.toString();
    }

}
