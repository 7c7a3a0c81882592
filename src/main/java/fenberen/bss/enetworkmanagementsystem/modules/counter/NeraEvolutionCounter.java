package fenberen.bss.enetworkmanagementsystem.modules.counter;

import com.veraxsystems.eNetworkManagementSystem.core.dto.DeviceDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.ProbingObjectDefinitionDTO;
import com.veraxsystems.eNetworkManagementSystem.core.dto.ProbingObjectParameterDefinitionDTO;
import com.veraxsystems.eNetworkManagementSystem.core.exception.VxGeneralException;
import com.veraxsystems.eNetworkManagementSystem.enums.CredentialType;
import com.veraxsystems.eNetworkManagementSystem.probing.SelfDescribing;
import com.veraxsystems.eNetworkManagementSystem.probing.counter.CounterProbingModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Example of Counter Implementation
 */
public class NeraEvolutionCounter implements CounterProbingModule,
		SelfDescribing {
	
	/**
	 * Used as both name and type in getDefinition, so changing it changes how the counter is
	 * identified.
	 */
	private static final String counterName = "NeraEvolution Counter";
	
	/** Unifies module identifiers for serialization */
	private static final long serialVersionUID = 1L;

	/** Log4j logger */
	private static final Logger logger = Logger
			.getLogger(NeraEvolutionCounter.class);

	/**
	 * Default Constructor
	 */
	public NeraEvolutionCounter() {
		//
	}

	/**
	 * Get module name
	 * 
	 * @return the module name
	 */
	public static String getName() {
		return counterName;
	}

	/**
	 * @param managedObjectId
	 * @param queryContext
	 * @return always null
	 */
	public Map<String, Object> getParams(Long managedObjectId, Map<String, Object> queryContext){
		return null;
	}

	/**
	 * @return credential type needed by this counter
	 */
	public CredentialType getCredentialType() {
		return CredentialType.NO_CREDENTIAL;
	}

	/**
	 * @param device
	 * @param managedObjectId
	 * @param params
	 * @param timeout
	 */
	public String[] probeStatisticsGroup(DeviceDTO device, Long managedObjectId,
			Map<String, Object> params, Integer timeout)
			throws Throwable {
		throw new RuntimeException("not implemented");
	}

	/**
	 * @param device
	 * @param managedObjectId
	 * @param params
	 * @param timeout
	 * @return a random sample value
	 * @throws Throwable
	 */
	public String probeStatistics(DeviceDTO device, Long managedObjectId,
			Map<String, Object> params, Integer timeout)
			throws Throwable {
		String value = null;
		try {
			String query = (String) params.get("query");
			logger.info("NeraEvolution counter started");
			// The sample is Math.random() as text, always in [0.0, 1.0), such as "0.4172...".
			value = String.valueOf(Math.random());
			logger.info("NeraEvolution counter finished");
			return value;
		} catch (Throwable t) {
			// Any failure, including a null params map, surfaces as VxGeneralException with the
			// original message.
			throw new VxGeneralException(t.getMessage(),
					t.getCause());
		}
	}

	/**
	 * @param lang
	 * @param managedObjectId
	 * @param address
	 * @param populateParameters
	 * @return the counter definition
	 */
	public ProbingObjectDefinitionDTO getDefinition(String lang, Long managedObjectId, String address, boolean populateParameters) {
		ProbingObjectDefinitionDTO result = new ProbingObjectDefinitionDTO();
		result.setCredentialType(getCredentialType());
		
		result.setName(getName());
		result.setType(getName());
		
		// Parameters are set only on request; otherwise the DTO keeps its default parameter list.
		if (populateParameters) {
			Collection<ProbingObjectParameterDefinitionDTO> params = new ArrayList<ProbingObjectParameterDefinitionDTO>();
			// "query" must stay the same key that probeStatistics reads and validateParam checks.
			params.add(new ProbingObjectParameterDefinitionDTO("query", "String", "", false));
			result.setParameters(params);
		}

		return result;
	}

	/**
	 * @param paramName
	 * @param paramValue
	 * @return empty string if the parameter is valid
	 */
	public String validateParam(String paramName, Object paramValue) {
		String result = "";
		// An empty result means valid. A null or empty "query" returns its own name as the error.
		// Any other name returns its hash code as text, which is never empty, so it always fails.
		if (paramName.compareTo("query") == 0) {
			if (paramValue == null || paramValue.toString().length() == 0) {
				result = paramName;
			}
		} else {
			result = String.valueOf(paramName.hashCode());// not retrievable
		}
		return result;
	}

}
