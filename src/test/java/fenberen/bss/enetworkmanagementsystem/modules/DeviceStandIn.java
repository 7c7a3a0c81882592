/*
 * Gives tests a DeviceDTO for an snmpsimd agent serving stubs/device, started on the first
 * device() call and shared afterwards, and one for a loopback port where nothing listens.
 */
package fenberen.bss.enetworkmanagementsystem.modules;

import com.veraxsystems.eNetworkManagementSystem.core.discovery.engine.SNMPClient;
import com.veraxsystems.eNetworkManagementSystem.core.discovery.engine.SNMPCredentialData;
import com.veraxsystems.eNetworkManagementSystem.core.dto.DeviceDTO;
import com.veraxsystems.eNetworkManagementSystem.enums.CredentialType;

import java.io.File;
import java.io.IOException;
import java.net.DatagramSocket;

import fenberen.bss.enetworkmanagementsystem.example.HostExample;

/**
 * Starts snmpsimd once for all tests, on a free loopback port, serving stubs/device; it stops with
 * the test JVM.
 */
public class DeviceStandIn {

	/**
	 * Zero means the agent is not started yet; afterwards it holds the agent's port, and because
	 * device() is synchronized only one call can start it.
	 */
	private static int port;

	public static synchronized DeviceDTO device() throws IOException, InterruptedException {
		if (port == 0) {
			port = freePort();
			// Output goes to target/snmpsimd.log, so that directory must exist for start() to
			// succeed.
			Process process = new ProcessBuilder("snmpsimd", "--data-dir=" + new File("stubs/device").getAbsolutePath(),
					"--agent-udpv4-endpoint=127.0.0.1:" + port, "--process-user=nobody", "--process-group=nogroup")
					.redirectErrorStream(true).redirectOutput(new File("target/snmpsimd.log")).start();
			Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
			DeviceDTO device = HostExample.device("127.0.0.1", String.valueOf(port), "public");
			SNMPCredentialData cd = new SNMPCredentialData(device.getDefaultCredentialByType(CredentialType.SNMP));
			// Polls sysObjectID up to 60 times, 500 ms apart plus each SNMP timeout, until the
			// agent answers; after the last try the device is returned either way.
			for (int i = 0; i < 60 && SNMPClient.getValue("udp:127.0.0.1/" + port, cd, "1.3.6.1.2.1.1.2.0") == null; i++) {
				if (!process.isAlive()) {
					throw new IllegalStateException("snmpsimd stopped, see target/snmpsimd.log");
				}
				Thread.sleep(500);
			}
		}
		return HostExample.device("127.0.0.1", String.valueOf(port), "public");
	}

	/**
	 * A device on a loopback port where nothing answers.
	 */
	public static DeviceDTO silentDevice() throws IOException {
		return HostExample.device("127.0.0.1", String.valueOf(freePort()), "public");
	}

	/**
	 * Port 0 lets the system choose a free UDP port; the socket is closed before the number is
	 * returned.
	 */
	private static int freePort() throws IOException {
		try (DatagramSocket socket = new DatagramSocket(0)) {
			return socket.getLocalPort();
		}
	}
}
