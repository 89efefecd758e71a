/*
 * Stands in for CityConfig of CityPickerView (com.lljjcoder), which no registry serves: the
 * province and city a pick starts on and the colour of its confirm button. The stand-in offers
 * province and city (PRO_CITY) and shows lists, which do not wrap around, so the wheel type and
 * the cyclic options change nothing.
 */
package com.lljjcoder.citywheel;

public class CityConfig {

    public enum WheelType {
        PRO_CITY
    }

    private final String province;
    private final String city;
    private final String confirmTextColor;

    private CityConfig(Builder builder) {
        province = builder.province;
        city = builder.city;
        confirmTextColor = builder.confirmTextColor;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getConfirmTextColor() {
        return confirmTextColor;
    }

    public static class Builder {
        private String province;
        private String city;
        private String confirmTextColor;

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder confirTextColor(String color) {
            confirmTextColor = color;
            return this;
        }

        public Builder setCityWheelType(WheelType wheelType) {
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
