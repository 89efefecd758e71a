/*
 * Stands in for CityBean of CityPickerView (com.lljjcoder), which no registry serves: a city the
 * city picker offers.
 */
package com.lljjcoder.bean;

public class CityBean {

    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
