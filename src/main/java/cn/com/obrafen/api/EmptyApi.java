/*
 * Holds one method whose body is empty, so calling it has no effect.
 */
package cn.com.obrafen.api;

public class EmptyApi {
    /**
     * 用于不执行任何逻辑
     */
    public void doNothing() {
    }
}
