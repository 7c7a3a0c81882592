package com.veraxsystems.eNetworkManagementSystem.core.discovery.engine;

import java.util.Map;

import com.veraxsystems.eNetworkManagementSystem.core.dto.SNMPPagingTableDTO;

/**
 * Stand-in for the host's paging-table translator: turns one row into values in the table's OID
 * order.
 */
public class SNMPTranslator {

	private final SNMPPagingTableDTO table;

	public SNMPTranslator(SNMPPagingTableDTO table) {
		this.table = table;
	}

	/**
	 * The row's value for each of the table's OIDs, null where the row has none.
	 */
	public String[] parse(String key, Map row) {
		String[] values = new String[table.getOids().size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = (String) row.get(table.getOids().get(i));
		}
		return values;
	}

	public String[] translate(String key, Map row) {
		return parse(key, row);
	}
}
