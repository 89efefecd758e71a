package com.garvonor.sjgl.timemanagement.bean;

/**
 * One row of the template list (user/agendaTemplate); select marks the picked row.
 */
public class TemplateBean {
    private long id;
    private String title;
    private boolean select;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
