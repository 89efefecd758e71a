package com.garvonor.sjgl.timemanagement.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A first-level schedule item with its second-level items; select only marks the item being
 * edited on screen and is never sent.
 */
public class FirstAgenda implements Serializable {
    private String name;
    private List<SecondAgenda> secondAgendaList;
    private transient boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SecondAgenda> getSecondAgendaList() {
        return secondAgendaList;
    }

    public void setSecondAgendaList(List<SecondAgenda> secondAgendaList) {
        this.secondAgendaList = secondAgendaList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
