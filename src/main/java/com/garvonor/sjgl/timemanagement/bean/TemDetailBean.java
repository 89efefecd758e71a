/*
 * Holds a template as parsed from the reply. Being Serializable, the whole tree of items goes into
 * an Intent in one piece.
 */
package com.garvonor.sjgl.timemanagement.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A schedule template in full (user/agendaTemplateDetail/{id}); handed to the template editor as a
 * Serializable extra.
 */
public class TemDetailBean implements Serializable {
    /**
     * The template's own title, kept apart from name, which is the name of the schedule the
     * template produces.
     */
    private String title;
    private String name;
    private String startDate;
    private String endDate;
    private String isRepeat;
    /**
     * FirstAgenda's transient select flag is dropped when the bean is serialized into an extra, so
     * every item arrives unselected on the editor screen.
     */
    private List<FirstAgenda> firstAgendaList;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getIsRepeat() {
        return isRepeat;
    }

    public List<FirstAgenda> getFirstAgendaList() {
        return firstAgendaList;
    }
}
