/*
 * Runs the card number export into a temp folder and checks the .HEXW file it writes: a six-byte
 * header, then each card number packed two decimal digits per byte.
 */
package com.braleria.gui.action.actionGui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braleria.gui.main.LoginWindows;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * F8 卡号导出: 系统报表 3 的第 0 栏写入 .HEXW 文件, 开头 AA 00 00 00 00 01, 每两位数字一个字节 (如 "25" 为 0x25)
 */
class ACardNoOutTest {
    @Test
    void cardNumbersArePackedTwoDigitsAByte() throws Exception {
        File dir = Files.createTempDirectory("cards").toFile();
        SwingUtilities.invokeLater(() -> new ACardNoOut(null));
        // The chosen name ends in .txt, but the output is read back as cards.HEXW in the same
        // folder.
        LoginWindows.chooseFile(new File(dir, "cards.txt"));
        assertEquals("提示信息|成功导出4条!", LoginWindows.closeMessage());
        byte[] head = { (byte) 0xAA, 0, 0, 0, 0, 1 };
        // Four cards of four bytes each, after a 6-byte header, give 22 bytes; for example, the
        // last card's bytes 20 25 98 76 come from the digits 20259876.
        int[] cards = { 0x20, 0x25, 0x00, 0x01, 0x20, 0x25, 0x00, 0x02, 0x20, 0x25, 0x00, 0x13, 0x20, 0x25, 0x98, 0x76 };
        byte[] expected = Arrays.copyOf(head, 22);
        for (int i = 0; i < cards.length; i++)
            expected[6 + i] = (byte) cards[i];
        assertArrayEquals(expected, Files.readAllBytes(new File(dir, "cards.HEXW").toPath()));
    }
}
