/*
 * Checks the sample action, sensor and counter modules, mostly with null devices. It covers the
 * web console action's URL handling, and for the sensor and counter their self-description of one
 * "query" parameter, its validation and their probe results.
 */
package fenberen.bss.enetworkmanagementsystem.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.veraxsystems.eNetworkManagementSystem.core.dto.ProbingObjectDefinitionDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.ProbingObjectParameterDefinitionDTO;
import com.veraxsystems.eNetworkManagementSystem.probing.SelfDescribing;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import fenberen.bss.enetworkmanagementsystem.modules.action.NeraEvolutionActions;
import fenberen.bss.enetworkmanagementsystem.modules.counter.NeraEvolutionCounter;
import fenberen.bss.enetworkmanagementsystem.modules.sensor.NeraEvolutionSensor;

public class SampleModulesTest {

	/**
	 * An instance field, so each test method gets its own modifiable copy.
	 */
	private final Map<String, Object> query = new HashMap<>(Map.of("query", "status"));

	@Test
	public void webConsoleReturnsTheUrlAndRefusesNone() {
		NeraEvolutionActions actions = new NeraEvolutionActions(null);
		assertEquals("http://127.0.0.1/", actions.openWebConsole("http://127.0.0.1/", "127.0.0.1"));
		try {
			actions.openWebConsole(null, "127.0.0.1");
			fail();
		} catch (RuntimeException e) {
			assertEquals("Cannot obtain Web Management Interface address.", e.getMessage());
		}
	}

	@Test
	public void sensorDeclaresQueryAndProbesElapsedTime() throws Exception {
		NeraEvolutionSensor sensor = new NeraEvolutionSensor();
		assertDescribesQuery(sensor, "NeraEvolution Sensor");
		// Runs with a null device and must report at least 1 ms elapsed.
		assertTrue(sensor.probe(null, null, query, 1000, false, false) >= 1f);
	}

	@Test
	public void counterDeclaresQueryAndSamplesBelowOne() throws Throwable {
		NeraEvolutionCounter counter = new NeraEvolutionCounter();
		assertDescribesQuery(counter, "NeraEvolution Counter");
		// The sample comes back as a string and must parse to a number from 0 up to but not
		// including 1.
		double sample = Double.parseDouble(counter.probeStatistics(null, null, query, 1000));
		assertTrue(sample >= 0 && sample < 1);
		try {
			counter.probeStatisticsGroup(null, null, query, 1000);
			fail();
		} catch (RuntimeException e) {
			assertEquals("not implemented", e.getMessage());
		}
	}

	/**
	 * Shared rules for both modules: the definition name, "query" as the first parameter, and
	 * validateParam results. validateParam must give the parameter name for an empty value, "" for
	 * a non-empty one, and for the parameter "other" that name's hashCode as a string.
	 */
	private static void assertDescribesQuery(SelfDescribing module, String name) {
		ProbingObjectDefinitionDTO definition = module.getDefinition("en", null, null, true);
		assertEquals(name, definition.getName());
		ProbingObjectParameterDefinitionDTO parameter = definition.getParameters().iterator().next();
		assertEquals("query", parameter.getName());
		assertEquals("query", module.validateParam("query", ""));
		assertEquals("", module.validateParam("query", "status"));
		assertEquals(String.valueOf("other".hashCode()), module.validateParam("other", "x"));
	}
}
