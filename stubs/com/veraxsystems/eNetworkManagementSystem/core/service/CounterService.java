package com.veraxsystems.eNetworkManagementSystem.core.service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.veraxsystems.eNetworkManagementSystem.core.dto.CounterDTO;

/**
 * Stand-in for the host's counter store, kept in memory: saved counters get ids and are what
 * PerformanceCounterDelegate reads back.
 */
public class CounterService {

	private static final List<CounterDTO> savedCounters = new ArrayList<>();

	public void saveCounterList(Collection<CounterDTO> counters, boolean update, boolean notify) {
		synchronized (savedCounters) {
			for (CounterDTO counter : counters) {
				counter.setId((long) savedCounters.size() + 1);
				savedCounters.add(counter);
			}
		}
	}

	public static List<CounterDTO> getSavedCounters() {
		synchronized (savedCounters) {
			return new ArrayList<>(savedCounters);
		}
	}
}
