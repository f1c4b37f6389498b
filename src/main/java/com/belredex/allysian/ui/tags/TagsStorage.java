package com.belredex.allysian.ui.tags;

import com.belredex.allysian.data.database.homedata.Tags;

import java.util.List;

/**
 * In-memory copies of the user's tag lists for the session; null means not loaded (or cleared).
 */
public class TagsStorage {

    private static TagsStorage sInstance;

    private List<Tags> tempList;
    private List<Tags> tempIdentityList;
    private List<Tags> tempLocalList;
    private List<Tags> tempBehaviorList;

    public static synchronized TagsStorage getsInstance() {
        if (sInstance == null) sInstance = new TagsStorage();
        return sInstance;
    }

    public List<Tags> getTempList() {
        return tempList;
    }

    public void setTempList(List<Tags> tempList) {
        this.tempList = tempList;
    }

    public List<Tags> getTempIdentityList() {
        return tempIdentityList;
    }

    public void setTempIdentityList(List<Tags> tempIdentityList) {
        this.tempIdentityList = tempIdentityList;
    }

    public List<Tags> getTempLocalList() {
        return tempLocalList;
    }

    public void setTempLocalList(List<Tags> tempLocalList) {
        this.tempLocalList = tempLocalList;
    }

    public List<Tags> getTempBehaviorList() {
        return tempBehaviorList;
    }

    public void setTempBehaviorList(List<Tags> tempBehaviorList) {
        this.tempBehaviorList = tempBehaviorList;
    }
}
