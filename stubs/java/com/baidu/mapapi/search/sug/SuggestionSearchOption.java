// Stand-in for the Baidu search SDK's SuggestionSearchOption: the keyword and the city to search in.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    String mCity;
    String mKeyword;

    public SuggestionSearchOption city(String city) {
        mCity = city;
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        mKeyword = keyword;
        return this;
    }
}
