/*
 * Wraps a list of book items, each exposing only its author field through a getter.
 */
package com.teltevex.rrt.bean;

import java.util.List;

public class MyBooks {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String book_author;

        public String getBook_author() {
            return book_author;
        }
    }
}
