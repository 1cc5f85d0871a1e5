/*
 * Identifies the local machine by its host name and by the hardware addresses of its network
 * cards, written as upper-case hex pairs joined by colons. isCanDesign requires both the name
 * (ignoring case) and one card's address to match. Lookup failures are logged and turn into an
 * empty name, an empty address or false.
 */
package com.braleria.model.define;

import com.braleria.model.Util.Log;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 本机识别: 网卡地址和机器名
 */
public class AMyWork {
    /**
     * 本机是否是指定的机器: 有一块网卡的地址是 mac (如 00:00:5E:00:53:01) 并且机器名是 host
     */
    public static boolean isCanDesign(String mac, String host) {
        // The host is checked first, so a name mismatch skips enumerating the cards. A null host
        // throws NullPointerException.
        return host.equalsIgnoreCase(getHostName()) && hasMac(mac);
    }

    /**
     * 本机的机器名
     */
    public static String getHostName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
            Log.error("getHostName", e);
            return "";
        }
    }

    /**
     * 本机第一块有地址的网卡的地址 (不是回环网卡), 没有时为空
     */
    public static String getMac() {
        try {
            Enumeration cards = NetworkInterface.getNetworkInterfaces();
            while (cards.hasMoreElements()) {
                // A card without a hardware address, such as loopback, gives empty text and is
                // skipped. The first card in enumeration order that has an address wins.
                String mac = toText(((NetworkInterface) cards.nextElement()).getHardwareAddress());
                if (mac.length() > 0) {
                    return mac;
                }
            }
        } catch (Exception e) {
            Log.error("getMac", e);
        }
        return "";
    }

    private static boolean hasMac(String mac) {
        try {
            Enumeration cards = NetworkInterface.getNetworkInterfaces();
            while (cards.hasMoreElements()) {
                // The comparison ignores case, so "0a:ff" matches the text "0A:FF".
                if (mac.equalsIgnoreCase(toText(((NetworkInterface) cards.nextElement()).getHardwareAddress()))) {
                    return true;
                }
            }
        } catch (Exception e) {
            Log.error("hasMac", e);
        }
        return false;
    }

    private static String toText(byte[] address) {
        if (null == address || address.length == 0) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < address.length; i++) {
            if (i > 0) {
                text.append(':');
            }
            // The & 0xff turns the signed byte into 0–255 before formatting. For example, byte -1
            // gives "FF", and {10, -1} becomes "0A:FF".
            text.append(String.format("%02X", address[i] & 0xff));
        }
        return text.toString();
    }
}
