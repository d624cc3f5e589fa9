package unnamed;

/**
 * The logged-in account: the uid and the login key.
 */
public class RegionItem
{
    
    public String uid;
    public String key;
    
    public String getUid()
    {
        return uid;
    }
    
    public void setUid(String uid)
    {
        this.uid = uid;
    }
    
    public String getKey()
    {
        return key;
    }
    
    public void setKey(String key)
    {
        this.key = key;
    }
    
}
