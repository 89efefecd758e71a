/*
 * Stands in for ProvinceBean of CityPickerView (com.lljjcoder), which no registry serves: a
 * province the city picker offers.
 */
package com.lljjcoder.bean;

public class ProvinceBean {

    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
