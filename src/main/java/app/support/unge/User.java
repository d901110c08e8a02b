/*
 * Holds a user's name, counts of videos shared to and from them, and a registered id, set through
 * the constructor and exposed by getters and setters. The counts are stored as strings, so callers
 * must parse them before doing arithmetic.
 */
package app.support.unge;

public class User
{
    String name;
    String numberOfSharedVideosToHim;
    String numberOfSharedVideosFromHim;
    String registeredId;

    /**
     * Both counts are Strings, so swapping the to-him and from-him arguments compiles without
     * error and silently mixes them up.
     */
    public User(String name, String numberOfSharedVideosToHim, String numberOfSharedVideosFromHim, String registeredId)
    {
        this.name = name;
        this.numberOfSharedVideosToHim = numberOfSharedVideosToHim;
        this.numberOfSharedVideosFromHim = numberOfSharedVideosFromHim;
        this.registeredId = registeredId;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getNumberOfSharedVideosToHim()
    {
        return numberOfSharedVideosToHim;
    }

    public void setNumberOfSharedVideosToHim(String numberOfSharedVideosToHim)
    {
        this.numberOfSharedVideosToHim = numberOfSharedVideosToHim;
    }

    public String getNumberOfSharedVideosFromHim()
    {
        return numberOfSharedVideosFromHim;
    }

    public void setNumberOfSharedVideosFromHim(String numberOfSharedVideosFromHim)
    {
        this.numberOfSharedVideosFromHim = numberOfSharedVideosFromHim;
    }

    public String getRegisteredId()
    {
        return registeredId;
    }

    public void setRegisteredId(String registeredId)
    {
        this.registeredId = registeredId;
    }
}
