/*
 * Orders numeric strings by descending value, using Integer.parseInt, so a non-numeric string
 * throws NumberFormatException.
 */
package cn.com.obrafen.businessweek.zh.one.market.dubao;

import java.util.Comparator;

public class DubaoDescComparator implements Comparator {

    @Override
    public int compare(Object object1, Object object2) {
        String desc1 = (String) object1;
        String desc2 = (String) object2;
        int n1 = Integer.parseInt(desc1);
        int n2 = Integer.parseInt(desc2);
        return n2 - n1;
    }
}
