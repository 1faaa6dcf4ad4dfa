/*
 * Orders contacts by their sort-letter string. Entries whose sort letter is "#" come after all
 * others and compare equal to each other.
 */
package com.pelvolin.meihaojiayuanlt.widget;

import com.pelvolin.meihaojiayuanlt.bean.PhoneListResult;

import java.util.Comparator;

/**
 * 按首字母排序，"#" 排在最后
 */
public class PinyinComparator implements Comparator<PhoneListResult.DataBean> {

    @Override
    public int compare(PhoneListResult.DataBean o1, PhoneListResult.DataBean o2) {
        boolean other1 = "#".equals(o1.getSortLetters());
        boolean other2 = "#".equals(o2.getSortLetters());
        if (other1 && other2) {
            return 0;
        } else if (other1) {
            return 1;
        } else if (other2) {
            return -1;
        }
        // Uses plain String ordering, so uppercase sorts before lowercase. A null sort letter that
        // is not "#" throws here.
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
