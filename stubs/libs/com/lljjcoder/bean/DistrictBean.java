/*
 * Stands in for DistrictBean of CityPickerView (com.lljjcoder), which no registry serves: a
 * district. The stand-in's data has no districts, so the picker hands on none.
 */
package com.lljjcoder.bean;

public class DistrictBean {
}
