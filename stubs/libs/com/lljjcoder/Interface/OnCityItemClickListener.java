/*
 * Stands in for OnCityItemClickListener of CityPickerView (com.lljjcoder), which no registry
 * serves: told the picked province and city, or that the pick was cancelled.
 */
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public abstract class OnCityItemClickListener {

    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    public void onCancel() {
    }
}
