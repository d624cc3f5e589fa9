package unnamed;

/**
 * Public name and code pair that also has accessors.
 */
public class RegionItem
{
    
    public String name;
    public String code;
    
    public String getName()
    {
        return name;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    public String getCode()
    {
        return code;
    }
    
    public void setCode(String code)
    {
        this.code = code;
    }

    // The logged-in account: name is the uid, code the login key.
    public void setUid(String uid)
    {
        this.name = uid;
    }

    public void setKey(String key)
    {
        this.code = key;
    }
    
}
