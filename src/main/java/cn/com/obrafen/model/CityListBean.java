/*
 * A type with no members of its own beyond what Entry gives.
 */
package cn.com.obrafen.model;

import cn.com.drararel.model.Entry;

public class CityListBean extends Entry {
}
