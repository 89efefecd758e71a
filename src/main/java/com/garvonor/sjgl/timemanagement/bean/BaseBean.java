package com.garvonor.sjgl.timemanagement.bean;

import java.util.List;

/**
 * One page of a paged list; pages is the total page count.
 */
public class BaseBean<T> {
    private int pages;
    private List<T> list;

    public int getPages() {
        return pages;
    }

    public List<T> getList() {
        return list;
    }
}
