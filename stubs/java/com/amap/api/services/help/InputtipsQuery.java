// Stand-in for AMap's search SDK (com.amap.api.services.help.InputtipsQuery): typed text and the city to look in.
package com.amap.api.services.help;

public class InputtipsQuery {

    final String keyword, city;
    boolean cityLimit;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword == null ? "" : keyword;
        this.city = city;
    }

    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }
}
