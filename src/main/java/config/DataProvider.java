/*
 * Supplies the layout config used as the template for drawing column rows.
 */
package config;

/**
 * What a column list is drawn with: the layout config whose item template draws each column row.
 */
public interface DataProvider {
    LayoutConfig getTemplate();
}
