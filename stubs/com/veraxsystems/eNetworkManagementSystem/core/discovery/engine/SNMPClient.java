package com.veraxsystems.eNetworkManagementSystem.core.discovery.engine;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.DefaultPDUFactory;
import org.snmp4j.util.TableEvent;
import org.snmp4j.util.TableUtils;

/**
 * Stand-in for the host's SNMP client, over UDP with snmp4j. A target reads "udp:address/port";
 * values come back as snmp4j prints them.
 */
public class SNMPClient {

	private static int timeout = 3000;

	public static void setTimeout(Integer milliseconds) {
		timeout = milliseconds;
	}

	public static String getValue(String target, SNMPCredentialData cd, String oid) {
		String[] values = getValues(target, cd, new String[] { oid }, null);
		return values == null ? null : values[0];
	}

	/**
	 * The values in the order of the OIDs, or null when the device does not answer. The context is
	 * the host's and is not used here.
	 */
	public static String[] getValues(String target, SNMPCredentialData cd, String[] oids, Object context) {
		try (Snmp snmp = open()) {
			PDU pdu = new PDU();
			for (String oid : oids) {
				pdu.add(new VariableBinding(new OID(oid)));
			}
			ResponseEvent<Address> event = snmp.get(pdu, target(target, cd));
			if (event.getResponse() == null || event.getResponse().getErrorStatus() != PDU.noError) {
				return null;
			}
			String[] values = new String[oids.length];
			for (int i = 0; i < values.length; i++) {
				values[i] = event.getResponse().get(i).getVariable().toString();
			}
			return values;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Rows keyed by ".instance", each a map from the column OID as given to its value; empty when
	 * nothing answers. The bounds are row indexes, null for no bound.
	 */
	public static Map getTable(String target, SNMPCredentialData cd, String[] columns, String lowerBound,
			String upperBound, boolean bulk) {
		Map<String, Map<String, String>> rows = new LinkedHashMap<>();
		try (Snmp snmp = open()) {
			OID[] columnOids = new OID[columns.length];
			for (int i = 0; i < columns.length; i++) {
				columnOids[i] = new OID(columns[i]);
			}
			TableUtils tableUtils = new TableUtils(snmp, new DefaultPDUFactory(bulk ? PDU.GETBULK : PDU.GETNEXT));
			for (TableEvent event : tableUtils.getTable(target(target, cd), columnOids,
					lowerBound == null ? null : new OID(lowerBound), upperBound == null ? null : new OID(upperBound))) {
				if (event.getColumns() == null) {
					continue;
				}
				Map<String, String> row = rows.computeIfAbsent("." + event.getIndex(), k -> new HashMap<>());
				for (int i = 0; i < columns.length; i++) {
					if (event.getColumns()[i] != null) {
						row.put(columns[i], event.getColumns()[i].getVariable().toString());
					}
				}
			}
		} catch (IOException e) {
			rows.clear();
		}
		return rows;
	}

	private static Snmp open() throws IOException {
		Snmp snmp = new Snmp(new DefaultUdpTransportMapping());
		snmp.listen();
		return snmp;
	}

	private static CommunityTarget<Address> target(String target, SNMPCredentialData cd) {
		CommunityTarget<Address> communityTarget = new CommunityTarget<>(GenericAddress.parse(target),
				new OctetString(cd.community));
		communityTarget.setVersion(cd.version);
		communityTarget.setTimeout(timeout);
		communityTarget.setRetries(1);
		return communityTarget;
	}
}
