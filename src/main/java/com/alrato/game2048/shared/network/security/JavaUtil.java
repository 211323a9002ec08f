/*
 * Turns bytes into lowercase hex, two digits per byte, padding values below 16 with a leading 0;
 * for example {0x0A, (byte) 0xFF} gives "0aff", and null gives null.
 */
package com.alrato.game2048.shared.network.security;

import androidx.annotation.Keep;

@Keep
public class JavaUtil {

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        String temp = "";
        for(byte b : bytes) {
            if ((b&0xFF)<16) temp += "0" + Integer.toHexString(b&0xFF);
            else temp += Integer.toHexString(b&0xFF);
        }
        return temp;
    }
}
