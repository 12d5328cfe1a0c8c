/*
 * Collects name-and-type pairs and joins them into one statement; addColumn returns the builder so
 * calls can be chained.
 */
package app.cardcache;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the "create table" statement of a card cache table, columns in the order added.
 */
public class TableSchemaBuilder {

	private final String table;
	private final List<String> columns = new ArrayList<String>();

	public TableSchemaBuilder(String table) {
		this.table = table;
	}

	public TableSchemaBuilder addColumn(String name, String type) {
		columns.add(name + " " + type);
		return this;
	}

	public String toCreateSql() {
		// For table card with columns id INTEGER and uid TEXT, this yields: create table if not
		// exists card (id INTEGER, uid TEXT).
		StringBuilder sb = new StringBuilder("create table if not exists ").append(table).append(" (");
		for (int i = 0; i < columns.size(); i++) {
			if (i > 0) {
				sb.append(", ");
			}
			sb.append(columns.get(i));
		}
		return sb.append(")").toString();
	}
}
