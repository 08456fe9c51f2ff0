/*
 * Nests a picker-ready category whose name is the text shown by the picker wheel through
 * getPickerViewText.
 */
package com.teltevex.rrt.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 学段及其下的教材版本
 */
public class Phase {

    public static class DataBean {

        public static class CategoriesBean implements IPickerViewData {
            private String name;

            @Override
            public String getPickerViewText() {
                return name;
            }
        }
    }
}
