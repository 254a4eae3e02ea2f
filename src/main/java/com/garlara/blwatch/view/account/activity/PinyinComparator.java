/*
 * Orders country entries by their letters value: "#" sorts first, "@" sorts last, and the rest
 * compare as plain strings, so "A", "@", "#", "B" sort to "#", "A", "B", "@".
 */
package com.garlara.blwatch.view.account.activity;

import com.garlara.blwatch.model.bean.GetCountryListBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<GetCountryListBean.DataBean> {

    @Override
    public int compare(GetCountryListBean.DataBean o1, GetCountryListBean.DataBean o2) {
        // Equal letters are checked first, so two "@" or two "#" entries compare as equal instead
        // of taking the special branches.
        if (o1.getLetters().equals(o2.getLetters())) {
            return 0;
        } else if (o1.getLetters().equals("@")
                || o2.getLetters().equals("#")) {
            return 1;
        } else if (o1.getLetters().equals("#")
                || o2.getLetters().equals("@")) {
            return -1;
        } else {
            return o1.getLetters().compareTo(o2.getLetters());
        }
    }

}
