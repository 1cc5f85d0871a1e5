/*
 * Checks layered codes with three layers of 2, 3 and 1 characters, so a valid code is 2, 5 or 6
 * characters long, and its parent is the code minus its last layer.
 */
package com.braleria.model.extModel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * 层状编码: 上级编码是去掉最后一层的部分, 长度不在层末尾的编码不符合规则, 自动编码取上级下的下一个
 */
class ColumnLayerRuleTest {
    @Test
    void parentAndNextCodeFollowTheLayers() throws Exception {
        ColumnLayerRule rule = new ColumnLayerRule(2, 0);
        rule.setField("typeCode");
        rule.setMaxLayer(3);
        rule.setOneLength(2);
        rule.setTwoLength(3);
        rule.setThreeLength(1);
        // A two-character code is on the top layer, so its parent is empty.
        assertEquals("", rule.getUpperCode("01"));
        assertEquals("01", rule.getUpperCode("01005"));
        assertEquals("01005", rule.getUpperCode("010052"));
        // Length 4 does not end any layer (2, 5, 6), so it is rejected.
        assertThrows(IllegalArgumentException.class, () -> rule.getUpperCode("0100"));
        rule.setMaxLayer(2);
        // With only two layers, a six-character code is past the last layer and is rejected.
        assertThrows(IllegalArgumentException.class, () -> rule.getUpperCode("010052"));
        assertEquals("04", rule.getNewCode("ProductType", ""));
        // Under parent "01" the next code adds a three-character second layer, giving 01001.
        assertEquals("01001", rule.getNewCode("ProductType", "01"));
    }
}
