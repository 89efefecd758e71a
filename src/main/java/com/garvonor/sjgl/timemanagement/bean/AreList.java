/*
 * Tree node for a region list that can feed a pickerview. getPickerViewText returns name as the
 * label shown, and childList holds the next level of nodes, which can nest further.
 */
package com.garvonor.sjgl.timemanagement.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class AreList implements IPickerViewData {

    public String id;
    public String parentId;
    public String parentIds;
    public String name;
    public String type;
    public String delFlag;
    public String createBy;
    public Object createDate;
    public String updateBy;
    public String remarks;
    public String fLetter;
    public String code;
    /**
     * Same type as the node itself, so levels nest to any depth.
     */
    public List<AreList> childList;

    public String getName(){
        return name;
    }
    public void setName(String name){
        this.name=name;
    }
    public List<AreList> getChildList(){
        return childList;
    }
    public void setChildList(List<AreList> childList){
        this.childList=childList;
    }
    @Override
    public String getPickerViewText() {
        return name;
    }
}
