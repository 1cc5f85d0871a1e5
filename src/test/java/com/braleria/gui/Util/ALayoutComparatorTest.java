/*
 * Sorts two buttons that have tab indexes and two labels that have none, and checks that
 * ALayoutComparator puts the tab-indexed components first, ordered by index, and the rest after
 * them by position.
 */
package com.braleria.gui.Util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.gui.element.editElement.CommButton;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.JLabel;
import org.junit.jupiter.api.Test;

/**
 * 焦点顺序: 有tab index的按tab index, 否则先上后下, 同一行从左到右
 */
class ALayoutComparatorTest {
    @Test
    void tabIndexFirstThenPosition() {
        CommButton second = new CommButton("b");
        // Index 2 sits above index 1 on screen, so the expected order must come from the index and
        // not from y.
        second.setTabIndex(2);
        second.setBounds(0, 0, 10, 10);
        CommButton first = new CommButton("a");
        first.setTabIndex(1);
        first.setBounds(0, 100, 10, 10);
        JLabel left = new JLabel("l");
        left.setBounds(0, 200, 10, 10);
        JLabel right = new JLabel("r");
        right.setBounds(50, 203, 10, 10);
        // The input order matches neither rule, so the comparator alone decides the result.
        List list = new ArrayList(Arrays.asList(right, second, left, first));
        list.sort(new ALayoutComparator());
        assertEquals(Arrays.asList(first, second, left, right), list);
    }
}
