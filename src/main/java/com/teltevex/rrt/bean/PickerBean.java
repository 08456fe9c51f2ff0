/*
 * Supplies picker entries: each holds a display name and an id, and getPickerViewText gives
 * IPickerViewData the text to show.
 */
package com.teltevex.rrt.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class PickerBean implements IPickerViewData {

    public PickerBean(String name, String selectid) {
        this.name = name;
        this.selectid = selectid;
    }

    private String name;//展示文字
    private String selectid;//选中的id

    public String getName() {
        return name==null?"":name;
    }

    public void setName(String name) {
        this.name = name==null?"":name;
    }

    public String getSelectid() {
        return selectid==null?"":selectid;
    }

    public void setSelectid(String selectid) {
        this.selectid = selectid==null?"":selectid;
    }

    @Override
    public String getPickerViewText() {
        // Returns the raw field, so a null name from the constructor shows as null here while
        // getName gives "".
        return name;
    }
}
